package unnamed;

/**
 * The terminal's NTP update status, polled; refresh asks the terminal to update its clock from the
 * time server at once (Synchronize Now).
 */
public class ConfigPanel extends AbstractModelPanel implements RefreshHandler, EventHandler, Sink
{
	public NtpStatus model = NtpStatus.IDLE;
	private final PollingController poller;
	private final RadioDataHandler syncCommand;
	private final Address address;
	
	public ConfigPanel( ModuleContext ls, MonitorHost host, Address address )
	{
		super( ls );
		poller = new PollingController( this, connection, host, address );
		syncCommand = new RadioDataHandler( host, address );
		syncCommand.setSink( this );
		this.address = address;
	}

	public final void setRefreshInterval( int interval )
	{
		poller.setInterval( interval );
	}

	public final void start()
	{
		poller.start();
	}

	public final void onStop()
	{
		poller.stop();
		super.onStop();
	}

	public final void handleEvent( Transaction transaction )
	{
		transaction.addEntry( new IntegerDataItem( poller.getView(), AlarmKind.NTP_STATUS, 0 ) );
	}

	/**
	 * An unknown status code leaves the last status.
	 */
	public final void handleArgs( Object args[] )
	{
		try
		{
			model = NtpStatus.fromIndex( ((IntegerDataItem) args[0]).value );
		}
		catch ( IllegalArgumentException e )
		{
		}
		refreshView();
		updateView();
	}

	public final void fillRequest( Transaction request )
	{
		IntegerDataItem item = new IntegerDataItem( PortContext.parse( address.getLocator().getLabel(), false ), AlarmKind.NTP_SYNC, 0 );
		item.value = 1;
		request.addEntry( item );
	}

	public final void onFinished()
	{
		model = NtpStatus.RUNNING;
		updateView();
	}

	public final void onReply( Transaction reply )
	{
		model = NtpStatus.fromIndex( 3 );
		updateView();
	}

	public final NtpStatus getModel()
	{
		return model;
	}
	
	/**
	 * Asks the terminal to update its clock from the time server now; the poll shows the outcome.
	 */
	public void refresh()
	{
		syncCommand.start();
	}
	
	public void onShow()
	{
	}

	public void onSelect( int label )
	{
	}

	public void reload()
	{
		clearView();
	}
	
	public void setEditable( boolean editable )
	{
	}
}
