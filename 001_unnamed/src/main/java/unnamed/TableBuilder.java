package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Builds the table models of the table views.
 */
public final class TableBuilder {

	private TableBuilder() {
	}

	/**
	 * The model's cells are read, written and guarded through the access; it keeps the rows added
	 * as stored values (which the access may read back), the columns with name, editable flag and
	 * info, and a row selection.
	 */
	public static RowModel build(GridCellAccess access) {
		return new Table(access);
	}

	/**
	 * Rows are lists kept by the model; cell reads and writes go through the access.
	 */
	private static final class Table extends AbstractTableModel implements RowModel {
		private final GridCellAccess access;
		private final List names = new ArrayList();
		private final List editable = new ArrayList();
		private final List infos = new ArrayList();
		private final List rows = new ArrayList();
		private final ListSelectionModel selection = new DefaultListSelectionModel();
		private boolean active = true;
		private boolean pending;

		Table(GridCellAccess access) {
			this.access = access;
		}

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return names.size();
		}

		public String getColumnName(int column) {
			return (String) names.get(column);
		}

		/** The class of the column's value in the first row, so Boolean columns show check boxes. */
		public Class getColumnClass(int column) {
			// With no rows there is no value to look at, and a null first value has no class, so
			// both give Object.
			final Object value = rows.isEmpty() ? null : access.valueAt(0, column);
			return value == null ? Object.class : value.getClass();
		}

		public Object getValueAt(int row, int column) {
			return access.valueAt(row, column);
		}

		public void setValueAt(Object value, int row, int column) {
			access.setValueAt(value, row, column);
			fireTableRowsUpdated(row, row);
		}

		public boolean isCellEditable(int row, int column) {
			// isRowEditable is indexed by column: the column's flag and the access must both allow
			// the edit.
			return isRowEditable(column) && access.isCellEditable(row, column);
		}

		/** Adds a column with its name, whether its cells may be edited, and its info. */
		public void addEntry(String label, boolean checked, Keyed row) {
			names.add(label);
			editable.add(Boolean.valueOf(checked));
			infos.add(row);
			fireTableStructureChanged();
		}

		public void setLabel(int index, String label) {
			names.set(index, label);
			fireTableStructureChanged();
		}

		/** The info of the column. */
		public Keyed getRow(int rowIdx) {
			return (Keyed) infos.get(rowIdx);
		}

		/** Whether the cells of the column may be edited. */
		public boolean isRowEditable(int rowIdx) {
			return ((Boolean) editable.get(rowIdx)).booleanValue();
		}

		public void addRow(Object[] rowItems) {
			insertRow(rows.size(), rowItems);
		}

		public void addRows(int count, Object[] rowItems) {
			for (int i = 0; i < count; i++)
				addRow(rowItems);
		}

		public void insertRow(int rowIdx, Object[] rowItems) {
			// The copy matters because addRows passes the same array several times. Without it,
			// setCellValue would write through to the caller's array and to every row built from
			// it.
			rows.add(rowIdx, new ArrayList(Arrays.asList(rowItems)));
			fireTableRowsInserted(rowIdx, rowIdx);
		}

		/** Removes the rows from startIdx up to but not including endIdx. */
		public void removeRange(int startIdx, int endIdx) {
			// An empty or reversed range changes nothing and fires no event. The event's last row
			// is inclusive: removeRange(2, 5) removes rows 2 to 4 and reports 2 to 4.
			if (startIdx >= endIdx)
				return;
			rows.subList(startIdx, endIdx).clear();
			fireTableRowsDeleted(startIdx, endIdx - 1);
		}

		/** Removes all rows. */
		public void clearAll() {
			selection.clearSelection();
			removeRange(0, rows.size());
		}

		/** Removes all columns and rows. */
		public void resetView() {
			selection.clearSelection();
			rows.clear();
			names.clear();
			editable.clear();
			infos.clear();
			fireTableStructureChanged();
		}

		public Object getCellValue(int row, int column) {
			return ((List) rows.get(row)).get(column);
		}

		public void setCellValue(Object newValue, int row, int column) {
			((List) rows.get(row)).set(column, newValue);
			fireTableCellUpdated(row, column);
		}

		/** Selects the row, or nothing when there is no such row. */
		public void selectRow(int rowIdx) {
			// Any out-of-range index, including -1, clears the selection.
			if (rowIdx >= 0 && rowIdx < rows.size())
				selection.setSelectionInterval(rowIdx, rowIdx);
			else
				selection.clearSelection();
		}

		public void setSelectedRow(int rowIndex) {
			selectRow(rowIndex);
		}

		/** The lowest selected row, or -1. */
		public int getSelectedRow() {
			return selection.getMinSelectionIndex();
		}

		/** Selects the row after the selected one, staying on the last row. */
		public void selectNext() {
			// With nothing selected, -1 + 1 selects row 0. With 5 rows and row 4 selected, min(5,
			// 4) keeps row 4. With no rows the index is -1, which clears.
			selectRow(Math.min(getSelectedRow() + 1, rows.size() - 1));
		}

		/** Selects the row, or the last row when there are fewer rows. */
		public void scrollToRow(int index) {
			selectRow(Math.min(index, rows.size() - 1));
		}

		/** Tells the views that the cells of all rows may have changed; kept back while inactive. */
		public void refreshRows() {
			// Any number of calls while inactive leave one pending refresh, sent on activate.
			if (!active)
				pending = true;
			else if (!rows.isEmpty())
				fireTableRowsUpdated(0, rows.size() - 1);
		}

		public void fireChanged() {
			fireTableStructureChanged();
		}

		public void activate() {
			// Set before the pending refresh runs, or refreshRows would only mark it pending
			// again.
			active = true;
			if (pending) {
				pending = false;
				refreshRows();
			}
		}

		public void deactivate() {
			active = false;
		}

		public TableModel getTableModel() {
			return this;
		}

		public ListSelectionModel getSelectionModel() {
			return selection;
		}
	}
}
