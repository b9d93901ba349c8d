package unnamed;

/**
 * Reads, writes and guards the cells of a table for the model that shows them.
 */
public interface GridCellAccess {
	/**
	 * Rows and columns are indexed as in the table model that shows them.
	 */
	Object valueAt(int row, int column);

	void setValueAt(Object value, int row, int column);

	boolean isCellEditable(int row, int column);
}
