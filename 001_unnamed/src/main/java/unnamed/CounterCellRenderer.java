/*
 * Draws each table cell as a TipComponent that comes from looking up item info for the cell's
 * TimeSeriesRange value and the row's ChannelBinding from the model. The component is sized to the
 * cell, highlighted when the cell is selected, and given an accessible description from its tip
 * key.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class CounterCellRenderer implements TableCellRenderer
{
	private final DataModel model;
	private final boolean showSelection;

	public CounterCellRenderer(DataModel model, boolean showSelection)
	{
		if (model == null)
			throw new NullPointerException();

		this.model = model;
		this.showSelection = showSelection;
	}


	
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The cell value must be a TimeSeriesRange, or this cast throws ClassCastException.
		TimeSeriesRange v = (TimeSeriesRange) value;
		Rectangle cellRect = table.getCellRect(row, column, false);
		ChannelBinding binding = model.getBinding(row);

		ItemInfo itemInfo = ReportLookup.lookup(v, binding);
		TipComponent comp = itemInfo.getIcon(binding);

		comp.highlighted = isSelected;
		comp.setSize(cellRect.getSize());

		// Comes from the constructor flag, so it is the same for every cell, whatever that cell's
		// selection state.
		comp.customTip = showSelection;

		AccessibleContext context = comp.getAccessibleContext();

		context.setAccessibleDescription(describe(comp));

		return comp;
	}


	private static String describe(TipComponent comp)
	{
		return comp.getTipKey();
	}
}
