package unnamed;

/**
 * The terminal's current index of a table (its change count), with notice when it changes.
 */
public interface IndexSource {
    /**
     * The current index as last known to the implementation.
     */
    int readValue();

    void addListener(ValueChangeListener listener);
}
