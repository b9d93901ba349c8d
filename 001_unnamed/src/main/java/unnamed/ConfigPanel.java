package unnamed;

public class ConfigPanel extends AbstractModelPanel implements TextMarker
{
	public NtpStatus model;
	
	public ConfigPanel( ModuleContext ls )
	{
		super( ls );
	}

	public final NtpStatus getModel()
	{
		return model;
	}
	
	/**
	 * The model is synced before the view is updated so the view shows current values.
	 */
	public void refresh()
	{
		syncModel();
		updateView();
	}
	
	public void onShow()
	{
	}

	public void onSelect( int label )
	{
	}

	public void reload()
	{
		populate();
	}
	
	public void setEditable( boolean editable )
	{
	}
}
