/*
 * Abstract Swing table model adding spreadsheet-letter column names and a one-column update
 * signal.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

public abstract class ColumnLetterTableModel extends AbstractTableModel {
	// Turns a zero-based column index into spreadsheet letters: A..Z, AA, AB, ...
	public String columnName(int column) {
		int count;
		int remainder;
		String newName;

		newName = "";
		// Example: 27 gives remainder 1 ('B'), then 27/26-1 = 0 gives 'A', so "AB"; a negative
		// column returns an empty string.
		while (column >= 0) {
			count = column / 26 - 1;
			remainder = column % 26;
			newName = new StringBuffer(String.valueOf((char) (65 + (char) remainder))).append(newName).toString();
			column = count;
		}
		return newName;
	}

	/**
	 * Listeners are told only about the cell at row 0 of the column.
	 */
	public final void fireColumnUpdated(int column) {
		fireTableCellUpdated(0, column);
	}
}
