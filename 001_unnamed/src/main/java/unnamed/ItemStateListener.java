package unnamed;

/**
 * Told of an entry of a list whose choice changed: its 1-based number and chosen value.
 */
public interface ItemStateListener {
    /**
     * Numbering starts at 1, so the first entry is 1.
     */
    void onStateChanged(int item, Object value);
}
