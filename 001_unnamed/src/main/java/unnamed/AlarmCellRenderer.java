/*
 * Swing table cell renderer: the default renderer first sets up this label for the cell, then
 * PhysicalLocationRenderer adjusts it from the cell value before the same instance is returned.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class AlarmCellRenderer
	extends	DefaultTableCellRenderer
{
	public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		// ------------
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		PhysicalLocationRenderer.render( this, value );
		return this;
	}
}
