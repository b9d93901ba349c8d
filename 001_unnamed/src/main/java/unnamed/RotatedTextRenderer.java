/*
 * Acts as a Swing table cell renderer that reuses one component for every cell. Each call stores
 * the cell's text and resizes the component to the cell. Painting then draws that text rotated a
 * quarter turn, so it reads from bottom to top.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
* A class which can render text rotated vertically in a cell of a {@link JTable}.
*/
public final class RotatedTextRenderer extends ThemedComponent implements TableCellRenderer
{
	/**
	 * Kept in step with the component size by setSize.
	 */
	private DoubleRectangle cellBounds = new DoubleRectangle();
	
	private final Font font;
	private final Color color;
	
	private String text = "";
	
	private final int offset;
	
	/**
	* Creates a new <code>RotatedTextRenderer</code> with the given
	* font, color, and offset along the x-axis.
	*/
	public RotatedTextRenderer( Font font, Color color, int x )
	{
		this.font = font;
		this.color = color;
		
		this.offset = x;
	}
	
	public final Component getTableCellRendererComponent(
		JTable table, Object value, boolean selected, boolean focused, int r, int c )
	{
		// Values that are not strings, null included, render as blank.
		text = "";
		if( value instanceof String )
			text = (String)value;
		
		Rectangle cellRect = table.getCellRect( r, c, false );
		setSize( cellRect.width, cellRect.height );
		
		return this;
	}
	
	public final void setSize( int width, int height )
	{
		Dimension s = super.getSize();
		// Resizing, and the update of cellBounds, happen only when the size actually changes.
		if( width != s.width || height != s.height )
		{
			super.setSize( width, height );
			cellBounds.setRect( 0, 0, width, height );
		}
	}
	
	public final void paintComponent( Graphics g )
	{
		int w = getWidth();
		int h = getHeight();
		
		Graphics2D g2 = (Graphics2D)g;
		
		g2.setRenderingHint(
			RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF );
		
		FontMetrics fm = g2.getFontMetrics( font );
		
		Rectangle sb = fm.getStringBounds( text, g2 ).getBounds();
		
		// Shifts right by the cell height minus half the font height plus offset. For a cell 100
		// high, a 14-pixel font and an offset of 2, that is 100 - 7 + 2 = 95 pixels.
		g2.translate( h - fm.getHeight() / 2 +offset, 0 );
		
		//rotate around the bottom left corner
		g2.rotate( - Math.PI / 2, 0, h );
		
		g2.setFont( font );
		g2.setColor( color );
		
		float xx = 0;
		// The baseline sits one string height below the rotated top, so the glyphs stay inside the
		// drawing area.
		float yy = (float)( sb.getHeight() );

		g2.drawString( text, xx, yy );
	}
}
