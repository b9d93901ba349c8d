/*
 * Cell value holding display text, a highlight flag and a tooltip; toString returns the text and
 * getDescription returns the tooltip.
 */
package unnamed;

public final class CellText implements TooltipProvider
{
	public String text;
	public boolean highlighted;
	public String tooltip;

	public final String toString()
	{
		return text;
	}

	@Override
	public final String getDescription()
	{
		return tooltip;
	}

}
