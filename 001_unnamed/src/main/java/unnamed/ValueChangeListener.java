package unnamed;

/**
 * Told when a value changes; the event says whether the value now differs from the device.
 */
public interface ValueChangeListener {
    /**
     * The event tells whether the value now differs from the device.
     */
    void onEvent(ValueChangeEvent event);
}
