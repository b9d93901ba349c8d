package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Plain table model: each row is a list of cells, and each column holds name, editable, sortable
 * and renderer.
 */
public class RouteTableModel extends AbstractTableModel {

	/**
	 * Column information.
	 */
	private final ArrayList columns = new ArrayList();

	/**
	 * Rows values.
	 */
	private final ArrayList rows = new ArrayList();

	/**
	 * Add a new column to Table Model.
	 *
	 * @param name A string which contains column name.
	 * @param editable A flag is set if points out if this column is editable
	 * @param sortable A flag is set if points out if this column is sortable.
	 * @param renderer Cell renderer.
	 */
	public final void addColumn(final String name, final boolean editable, final boolean sortable, final Keyed renderer) {
		ColumnInfo info = new ColumnInfo();
		info.title = name;
		info.editable = editable;
		info.sortable = sortable;
		info.renderer = renderer;
		columns.add(info);
		// A column is sortable exactly when it has a renderer.
		assert (sortable && renderer != null) || (!sortable && renderer == null);
		fireTableStructureChanged();
	}

	/**
	 * Add new row to table.
	 * Adds in the Array of rows and notify.
	 *
	 * @param row Row values.
	 */
	public final void addRow(final Object[] row) {

		// Each row must have exactly one value per column.
		assert
				row.length == getColumnCount() : "column count error " + row.length + " != " + getColumnCount();
		// The values are copied into a fresh list, so each row has its own list even when addRows
		// passes the same array many times.
		List tmp = new ArrayList();
		for (int i = 0; i < row.length; i++) {
			tmp.add(row[i]);
		}
		rows.add(tmp);
		fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}

	/**
	 * Clear table rows.
	 */
	public final void clearRows() {
		int rowCount = getRowCount();
		rows.clear();
		// No delete event is fired for an empty table, because the range 0..-1 would be invalid.
		if (rowCount > 0) fireTableRowsDeleted(0, rowCount - 1);
	}

	/**
	 * Clear columns and rows.
	 */
	public final void clearAll() {
		rows.clear();
		columns.clear();
		fireTableStructureChanged();
	}

	/**
	 * {@inheritDoc}
	 */
	public int getColumnCount() {
		return columns.size();
	}

	/**
	 * {@inheritDoc}
	 */
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		return getCell(rowIndex, columnIndex);
	}

	public final Object getCellValue(final int row, final int column) {
		return getCell(row, column);
	}

	public final void setCell(final Object value, final int row, final int column) {
		((List) rows.get(row)).set(column, value);
		fireTableCellUpdated(row, column);
	}

	/**
	 * Get row count.
	 * Calculate from rows list (= rows.Size())
	 */
	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Returns the class of the first row's value in a column.
	 * @return the value's class, or null if there is no such value.
	 */
	public Class getColumnClass(final int c) {
		// Class of the first row's cell, or null when there are no rows or that cell is null.
		if (getRowCount() > 0) {
			Object cell = getValueAt(0, c);
			if (cell != null) {
				return cell.getClass();
			}
		}
		return null;
	}

	/**
	 * get column name.
	 *
	 * @return the column name, or null for an unknown index.
	 */
	public String getColumnName(final int index) {
		// Unknown indexes return null instead of throwing.
		try {
			return ((ColumnInfo) columns.get(index)).title;
		} catch (IndexOutOfBoundsException e) {
		}
		return null;
	}

	/**
	 * Sets the name of a column.
	 * @param index column index.
	 */
	public final void setColumnName(final int index, final String name) {
		try {
			((ColumnInfo) columns.get(index)).title = name;
		} catch (IndexOutOfBoundsException e) {
		}
	}

	/**
	 * IsColumnSortable.
	 * @return column.sortable at this index.
	 */
	public final boolean isColumnSortable(final int index) {
		try {
			return ((ColumnInfo) columns.get(index)).sortable;
		} catch (IndexOutOfBoundsException e) {
		}
		return false;
	}

	public final Keyed getColumnRenderer(final int index) {
		try {
			return ((ColumnInfo) columns.get(index)).renderer;
		} catch (IndexOutOfBoundsException e) {
		}
		return null;
	}

	/**
	 * IsCellEditable.
	 * @return true if cell is editable.
	 */
	public boolean isCellEditable(final int row, final int column) {
		try {
			return ((ColumnInfo) columns.get(column)).editable;
		} catch (IndexOutOfBoundsException e) {
		}
		return false;
	}

	/**
	 * Returns the value of a cell.
	 */
	private Object getCell(final int rowIndex, final int columnIndex) {
		List row = (List) rows.get(rowIndex);
		return row.get(columnIndex);
	}

	/**
	 * Add rows to table.
	 * Call public row addRow to do it.
	 * @param count (number of rows)
	 * @param value (row value).
	 */
	public final void addRows(final int count, final Object[] value) {
		Preconditions.checkNotNull(value, false);
		assert value.length == getColumnCount();
		for (int i = 0; i < count; i++)
			addRow(value);
	}
}
