package unnamed;

/**
 * Told of each item whose selection state changed.
 */
public interface ChangeListener2 {
    /**
     * Called once for each item, whether it was selected or deselected.
     */
    void itemChanged(Object item);
}
