package unnamed;

import javax.swing.table.TableModel;

/**
 * Provides methods common to table models that perform sorting.
 *
 */
public interface SortableTableModel extends TableModel
{

	/**
	 * Returns the column currently used to sort the model.
	 * @see #setSortColumn(int)
	 */
	public int getSortColumn();

	/**
	 * Returns <code>true</code> if the model is currently set to sort in ascending order.
	 *
	 */
	public boolean isSortAscending();

	/**
	 * Sorts the model by the specified column.
	 * Specifying the current sorting column toggles the sort order.
	 *
	 */
	public void setSortColumn(int col);

}
