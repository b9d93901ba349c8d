package unnamed;

/** The number of instances of one element in a CollectionBase. */
public abstract class CountEntry {
    /**
     * A plain public field, read and written directly by users of the entry.
     */
    public int count;
}
