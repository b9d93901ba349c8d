package unnamed;

/**
 * Hears the change events of the models it is linked to.
 */
public interface PropertyEventListener {
    /**
     * Called with each change event of the linked models.
     */
    void onEvent(PropertyEvent event);
}
