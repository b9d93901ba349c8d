package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shades unselected rows in bands: every other band of rows gets the
 * stripe colour, the rest the table background.
 */
public class BaseCellRenderer extends DefaultTableCellRenderer {
	private final Color stripe;
	private final int band;

	public BaseCellRenderer() {
		this(PaletteManager.getColor("Highlight"), 1);
	}

	public BaseCellRenderer(Color stripe, int band) {
		this.stripe = stripe;
		this.band = band;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The superclass first sets the text, colours and selection background. Only unselected
		// rows are then re-shaded.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected)
			setBackground(rowBackground(row, table));
		return this;
	}

	public final Color rowBackground(int row, JTable table) {
		// For example, with band 2, rows 0 and 1 are plain and rows 2 and 3 striped. A band of 0
		// throws ArithmeticException.
		return (row / band) % 2 == 0 ? table.getBackground() : stripe;
	}
}
