/*
 * Panel model that polls an address through a PollingController and keeps a display name and a
 * license status from the replies. handleEvent fills each request with two entries, handleArgs
 * turns the answer into the name and status, and handle resets both on error. Each of these paths
 * then refreshes the view and notifies listeners, while start, onStop and refresh drive the
 * controller.
 */
package unnamed;

public final class AlarmSource extends AbstractModelPanel implements EventHandler, Handler, ChannelObserver{
	private final PollingController presenter;
  private String name = null;
  private LicenseStatus status;
  
	public AlarmSource(ModuleContext context, MonitorHost monitor, Address address)
	{
		super(context);
		presenter = new PollingController(this, this, monitor, address);
	}
	public final void setRefreshInterval(int interval) {
		presenter.setInterval(interval);
	}
	public final void setEnabled(boolean on)
	{
		presenter.persistent = on;
	}
	public final void start()
	{
		presenter.start();
	}
	public final void onStop()
	{
		presenter.stop();
		super.onStop();
	} 
	public final void handleEvent(Transaction tx)
	{
		// handleArgs casts args[0] to DisplayString and args[1] to IntegerDataItem, which matches
		// the order in which these two entries are added.
		tx.addEntry(new DisplayString(presenter.getView(), AlarmKind.DISPLAY_NAME, 0));
		tx.addEntry(new IntegerDataItem(presenter.getView(), AlarmKind.STATUS_CODE, 0));
	}
	public final void handleArgs(Object args[])
	{
    DisplayString text = (DisplayString) args[0];
    
    String s;
    // A null or empty text falls back to "Unknown", so setDisplayName is never passed null from
    // here.
    if (((s = text.text) == null) || (s.length() <= 0))
    {
      s = "Unknown";
    }

    IntegerDataItem state = (IntegerDataItem) args[1];

    LicenseStatus status;
    try
    {
      status = LicenseStatus.fromCode(state.value);
    }
    catch (Exception x)
    {
      // Any exception while decoding the code is turned into FAILED instead of being thrown to the
      // caller.
      status = LicenseStatus.FAILED;
    }

    setDisplayName(s);
    this.status = status;
    
    refreshView();
    notifyChanged();
  }
	public final void handle(Transaction tx, Labeled error)
	{
    // On error the name becomes "Unknown" and the status becomes null, so getStatus can return
    // null after a failed poll.
    setDisplayName("Unknown");
    this.status = null;

		refreshView();
    notifyChanged();
	}
	public final LicenseStatus getStatus()
	{
		return status;
	}
  public final String getDisplayName()
  {
    return name;
  }
  private void setDisplayName(final String s)
  {
    if (s == null) {
      throw new NullPointerException();
    }
    name = s;
  }
  
  public final void refresh()
  {
    presenter.reconnect();
  }
}
