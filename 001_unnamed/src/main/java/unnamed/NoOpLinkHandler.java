/*
 * Menu item whose panel, load, visibility and refresh hooks do nothing. bind shows its component
 * in the main frame under its lookup names, and unbind removes that component.
 */
package unnamed;

import java.awt.Component;

public class NoOpLinkHandler extends ComponentItem
{
	public NoOpLinkHandler(String name, MenuSection section, Component component)
	{
		super(name, section, component);
	}

	public final void setPanel(DataListener listener)
	{
	}
	

	public final void load()
	{
	}

	public final void setVisible(boolean toEnable)
	{
	}

	public final void refresh()
	{
	}


	public final void bind(MainFrame frame, ScreenIdentifier ids)
	{
		// The frame must be non-null; the assertion checks this only when assertions are enabled.
		assert frame != null;
		frame.showContent(component, getLookupNames());
	}


	public final void unbind(MainFrame frame)
	{
		assert frame != null;
		frame.removeContent(component);
	}
}
