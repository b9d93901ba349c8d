/*
 * Shows Number values right-aligned as plain decimals rounded half-up to the range's decimal
 * places, with a tooltip naming whichever bounds are set.
 */
package unnamed;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JTable;

/**
 * Shows numbers right-aligned with the decimals of their range, and the set bounds as tooltip.
 */
public class NumericCellRenderer extends BaseCellRenderer {
	private final DecimalRangeValue range;

	public NumericCellRenderer(DecimalRangeValue range) {
		this.range = range;
		setHorizontalAlignment(RIGHT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Going through toString keeps the printed digits: with 2 decimal places, 2.345 becomes
		// "2.35" and 7 becomes "7.00". Other values pass unchanged.
		if (value instanceof Number)
			value = new BigDecimal(value.toString()).setScale(range.decimalPlaces, RoundingMode.HALF_UP).toPlainString();
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setToolTipText((range.minimumValue != null ? "Minimum: " + range.minimumValue + "  " : "")
				+ (range.maxValue != null ? "Maximum: " + range.maxValue : ""));
		return this;
	}
}
