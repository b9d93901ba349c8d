package unnamed;

/**
 * Ignores listeners, reset, enabling and stop; it only shows and removes its component.
 */
public class NoOpLinkHandler extends ComponentItem
{
	public final void setDataListener(DataListener listener)
	{
	}
	

	public final void reset()
	{
	}

	public final void setEnabled(boolean toEnable)
	{
	}

	public final void stop()
	{
	}


	public final void bind(MainFrame frame, ScreenIdentifier ids)
	{
		assert frame != null;
		// The frame must not be null. The ids argument is not used.
		frame.showContent(component, getLookupNames());
	}


	public final void unbind(MainFrame frame)
	{
		assert frame != null;
		frame.removeContent(component);
	}
}
