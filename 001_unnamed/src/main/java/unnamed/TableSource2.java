package unnamed;

/**
 * Interface for a table provider.
 */
public interface TableSource2 {

	/**
	 * Returns the rows for the given range of the table.
	 */
	public abstract Object[] fetchRows(int from, int to);
}
