/*
 * Extends AlarmDetailsVisitor with setters for items, severity level and enabled state.
 */
package unnamed;

public interface HelpFrame extends AlarmDetailsVisitor
{
	public void setItems(IconType[] items);
	public void setLevel(Severity level);
	public void setEnabled(boolean enabled);

}
