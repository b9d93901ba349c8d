/*
 * Supplies the one-column title table beside the detail grid, with one row for each row of the
 * wrapped table. Rows that the panel's data model marks as holding a ValueRange get a shared
 * PageState carrying the row name and, when a range is found, its bounds. Other rows get a plain
 * name string.
 */
package unnamed;

import javax.swing.table.TableModel;

/**
 * This model encapsulates the underlying TableModel and provides extra support for the group cell.
 */
public final class CategoryTitleModel extends AbstractGridTableModel
{

	public CategoryTitleModel(DetailedHistoryPanel historyPanel, TableModel parentModel)
	{
		super();
		tableModel = null;
		pageState = new PageState();
		this.historyPanel = historyPanel;

		assert parentModel instanceof ColumnLetterTableModel;
		tableModel = (ColumnLetterTableModel)parentModel;
		setRowCount(tableModel.getRowCount());
		setColumnCount(1);
	}

	public Object getValueAt(int row, int col)
	{
		assert isValidCell(row, col);
		if(DetailedHistoryPanel.getDataModel(historyPanel).hasValueOfType(row, ValueRange.class))
		{
			pageState.pages = tableModel.columnName(row);
			ChannelBinding request = DetailedHistoryPanel.getDataModel(historyPanel).getBindingAt(row);
			TimeSeriesRange report;
			// The same PageState instance is returned for every such row, so a caller must read it
			// before asking for another cell. When no range is found, ratio and level keep
			// whatever the previous row set.
			if((report = findRange(row, request)) != null)
			{
				ValueRange warningLevels = (ValueRange)report.getValue(request.toKey());
				pageState.ratio = warningLevels.upperBound;
				pageState.level = warningLevels.lowerBound;
				pageState.enabled = true;
			}
			else
			{
				pageState.enabled = false;
			}
			return pageState;
		} else
		{
			return tableModel.columnName(row);
		}
	}

	private TimeSeriesRange findRange(int rowIndex, ChannelBinding request)
	{
		for(int colIndex = 0; colIndex < tableModel.getColumnCount(); colIndex++)
		{
			TimeSeriesRange range;
			// Columns are scanned from the left, and the first non-null cell whose range has a
			// value for the binding's key wins. Each cell must be a TimeSeriesRange or null, or
			// the cast fails.
			if((range = (TimeSeriesRange)tableModel.getValueAt(rowIndex, colIndex)) != null && range.getValue(request.toKey()) != null)
				return range;
		}

		return null;
	}

	public ColumnLetterTableModel tableModel;
	public final PageState pageState;
	private final DetailedHistoryPanel historyPanel;
}
