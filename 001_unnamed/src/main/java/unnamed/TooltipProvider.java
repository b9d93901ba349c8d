package unnamed;

/**
 * A value whose description is shown as the tooltip of the cell or list item that displays it.
 */
public interface TooltipProvider {
	String getDescription();
}
