package unnamed;

/**
 * A list of entries that is emptied and refilled one entry at a time, at a given index.
 */
public interface Listed {
    void clear();

    /**
     * Called once per entry after clear, with that entry's index.
     */
    void insert(int index);
}
