package unnamed;

/**
 * The bounds of the value that a table row may take.
 */
public interface RangeProvider {
	/**
	 * Bounds are asked per row index, so each row may differ.
	 */
	int lowerBound(int row);

	int upperBound(int row);
}
