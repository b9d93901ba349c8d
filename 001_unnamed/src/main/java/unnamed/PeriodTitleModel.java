/*
 * Presents the wrapped table's column names as a single row, one cell per column, for the period
 * header above the detail grid.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Single-row model that shows the column names of the underlying TableModel.
 */
public final class PeriodTitleModel extends AbstractGridTableModel
{

	public PeriodTitleModel(TableModel parentModel)
	{
		super();
		tableModel = null;
		assert parentModel instanceof ColumnLetterTableModel;
		tableModel = (ColumnLetterTableModel)parentModel;
		setRowCount(1);
		setColumnCount(tableModel.getColumnCount());
		tableModel.addTableModelListener(new TableModelListener() {

			public void tableChanged(TableModelEvent tableModelEvent)
			{
				// Header events carry first row -1 (TableModelEvent.HEADER_ROW) and are not
				// forwarded. Row changes are re-announced as a full data change.
				if(tableModelEvent.getFirstRow() != -1)
					fireTableDataChanged();
			}
		});
	}

	public Object getValueAt(int row, int col)
	{
		assert isValidCell(row, col);
		return tableModel.getColumnName(col);
	}

	private ColumnLetterTableModel tableModel;
}
