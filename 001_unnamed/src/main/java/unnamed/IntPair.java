package unnamed;

/**
 * Represents a pair of integers.
 */
public final class IntPair {

    /**
     * The pair is immutable; both values are fixed at construction.
     */
    public final int first;
    public final int second;

    /**
     * Creates a pair of integers.
     */
    public IntPair(int first, int second) {
	this.first = first;
	this.second = second;
    }
}
