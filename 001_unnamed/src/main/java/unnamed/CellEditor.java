package unnamed;

/**
 * Tells whether one table cell may be edited.
 */
public interface CellEditor {
	/**
	 * Asked for each cell, so one column may mix editable and fixed cells.
	 */
	boolean isEditable(int row, int column);
}
