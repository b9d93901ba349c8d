package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.rmi.UnexpectedException;
import java.util.ArrayList;
import java.util.List;

/**
 * Controls a software load over FTP.
 */
public final class FtpSoftwareLoader extends BaseModelController implements
  SoftwareLoader
{
  private final ComponentModelManager plugin;
  private final LoadSession session;
  private final ComponentStatusModel loadable;
  private SoftwareBundle listener = null;

  /**
   * Listener that passes the events of the session on to this loader.
   */
  private final EventChangeListener refreshListener;

  /**
   * Indicates if the loader is currently busy with a load.
   */
  public boolean loading = false;
  private FtpServerLauncher ftpSession;
  private List messages;
  private PhysicalComponent[] selectedItems;

  /**
   * @pre plugin!=null
   * @param loadable
   */
  public FtpSoftwareLoader(ComponentModelManager plugin, LoadSession session,
    ComponentStatusModel loadable, ModuleContext context)
  {
    super(context);
    // -- Conditions --------------------------------------------------
    Preconditions.checkAllNotNull(plugin, session, loadable);
    // ----------------------------------------------------------------

    messages = new ArrayList();
    this.plugin = plugin;
    this.session = session;
    this.loadable = loadable;
    // The session is told of this loader before any listener is attached; refreshListener is added
    // only in start.
    this.session.setLoader(this);
    this.refreshListener = new EventChangeListener()
    {
      public final void eventOccurred(PropertyEvent arg0)
      {
        FtpSoftwareLoader.dispatchEvent(FtpSoftwareLoader.this, arg0);
      }
    };

    addDependent(plugin);
    addDependent(this.session);
    addDependent(this.loadable);
  }

  /**
   * @param items the components to load.
   * @param history the action to perform.
   * @return boolean, true iff not loading and any of the items is allowed.
   */
  public final synchronized boolean canLoad(PhysicalComponent[] items,
    ConfigAction history)
  {
    // Guard against sending any more until the current activity is cancelled.
    if (loading) return false;

    // Get the allowed set of components.
    PhysicalComponent[] allowedItems = loadable.getAllowedComponents(items,
      history);

    if (allowedItems.length > 0) return true;
    else return false;
  }

  /**
   * Loads the available ones of the given components.
   * 
   * @param items the components to load, must be non null.
   * @param history the action to perform
   * @pre items!=null
   */
  public final void load(PhysicalComponent[] items, ConfigAction history)
  {
    selectItems(items);
    // If none of the items is available nothing is sent and loading stays as it was.
    if (selectedItems.length == 0) return;

    // Prepare the mode and enter loading mode.
    messages.clear();
    // Set before the server starts so canLoad refuses further loads meanwhile.
    loading = true;
    notifyChanged();
    try
    {
      // Loading actions need the FTP server to be started first.
      if (history == ConfigAction.LOAD_AND_ACTIVATE
        || history == ConfigAction.LOAD)
      {
        // Starts the FTP server; on failure it ends the load and throws, which skips sendCommand.
        getState();
      }

      session.sendCommand(history);
    }
    catch (UnexpectedException xe)
    {
      // The failure has already been recorded.
    }
  }

  /**
   * Starts a new FTP server for the software file.
   */
  private void getState() throws UnexpectedException
  {
    // Only one server runs at a time; the previous one is stopped first.
    if (ftpSession != null) ftpSession.stop();
    ftpSession = new FtpServerLauncher(getFileName(), listener);
    try
    {
      // resolveHost may return null when no connection is made.
      ftpSession.start(resolveHost());
    }
    catch (ResolveException xe)
    {
      addMessages(new String[]
      {
        xe.getDetails().toString()
      });
      finishLoad();
      throw new UnexpectedException(xe.getMessage());
    }
  }

  public final synchronized void abort()
  {
    // Sets loading, not clears it; it is cleared later by finishLoad or by a sending event.
    loading = true;
    notifyChanged();

    session.cancel();
  }

  public final synchronized String[] getMessages()
  {
    return (String[]) messages.toArray(new String[messages.size()]);
  }

  public final synchronized boolean hasMessages()
  {
    if (getMessages().length > 0) return true;
    else return false;
  }

  public final synchronized boolean isLoading()
  {
    return loading;
  }

  /**
   * @return boolean, true if the model is busy or the loader is loading.
   */
  public final synchronized boolean isReady()
  {
    // Returns true while either the model is busy or a load runs.
    if (!loadable.isBusy() && !loading) return false;
    else return true;
  }

  /**
   * @param items
   * @return boolean, as reported by the model for the items.
   */
  public final synchronized boolean isLoadable(PhysicalComponent[] items)
  {
    return loadable.allClear(items);
  }

  /**
   * Set the software bundle that the FTP server will serve.
   * 
   * @param listener SoftwareBundle
   */
  public final synchronized void setListener(SoftwareBundle listener)
  {
    // -- Conditions --------------------------------------------------
    if (listener == null) throw new NullPointerException();
    // ----------------------------------------------------------------

    this.listener = listener;

    notifyChanged();
  }

  /**
   * @return the selected items, or all components of the model if none were
   *         selected yet.
   */
  public final synchronized PhysicalComponent[] getSelectedItems()
  {
    if (selectedItems != null) return selectedItems;
    else return loadable.getComponents();
  }

  /**
   * Always FTP.
   */
  public final String getProtocol()
  {
    return "ftp";
  }

  /**
   * Always 'anonymous'.
   */
  public final String getUserName()
  {
    return "anonymous";
  }

  /**
   * The name of the file fetched.
   */
  public final String getFileName()
  {
    return "bdf";
  }

  public final synchronized String getDirectory()
  {
    // Throws if setListener has not been called yet.
    return listener.bdfFileName;
  }

  /**
   * The address and port of the FTP server.
   */
  public final synchronized InetSocketAddress getRemoteAddress()
  {
    // Valid only after a load has started the FTP server.
    return new InetSocketAddress(ftpSession.getAddress(), ftpSession.getPort());
  }

  /**
   * Resolves the local address the FTP server is reached on.
   * 
   * @return InetAddress the resolved address, or null.
   */
  private InetAddress resolveHost()
  {
    try
    {
      // A fixed module address is answered with its fixed peer address.
      if (plugin.getKeyString()
        .equals("192.168.255.225"))
        return InetAddress.getByName("192.168.255.226");

      // The local address of the terminal connection is the one the module can reach.
      ConnectionManager2 m = ConnectionManager2.getInstance();
      TerminalConnection c = m.connect(plugin.getMonitor());
      if (c == null) return null;
      return c.getLocalAddress();
    }
    catch (UnknownHostException xe)
    {
      xe.printStackTrace(System.out);
      return null;
    }
  }

  /**
   * Keeps the items whose status is available.
   * 
   * @pre items!=null
   * @param items
   */
  private synchronized void selectItems(PhysicalComponent[] items)
  {
    List passed = new ArrayList();
    for (int i = 0; i < items.length; i++)
    {
      PhysicalComponent item = items[i];
      // Only items whose status reports available are loaded.
      if (loadable.getStatus(item).isAvailable())
        passed.add(item);
    }
    selectedItems = (PhysicalComponent[]) passed.toArray(new PhysicalComponent[passed
      .size()]);
  }

  public final void start()
  {
    // Listening starts only while the loader runs and stops in onStop.
    session.itemAdded(refreshListener);
    super.start();
  }

  public final void onStop()
  {
    session.itemRemoved(refreshListener);
    super.onStop();
  }

  private void onEvent2(PropertyEvent event)
  {
    if (event.get("CommitSending") != null)
    {
      // The loading flag follows the session's sending state.
      loading=session.isSending();
      return;
    }
    
    if (event.get("CommitCompletion") != null)
    {
      // Success and failure both end here; failure first records messages.
      if (session.hasFailed()) onLoadFailed();
      else onLoadComplete();
      return;
    }
  }

  private void onLoadComplete()
  {
    finishLoad();
  }

  /**
   * Report a failure in any phase of the load.
   */
  private void onLoadFailed()
  {
    // A failed start or activate aborts; a failed cancel only ends loading. Other actions record
    // nothing.
    if (session.getAction() == ConfigAction.LOAD_AND_ACTIVATE)
    {
      addMessages(new String[]
      {
        "Software loading failed to start.","" });
      addMessages(session.getMessages());
      abort();
    }
    else if (session.getAction() == ConfigAction.ACTIVATE)
    {
      addMessages(new String[]
      {
        "Software loading failed to activate.","" });
      addMessages(session.getMessages());
      abort();
    }
    else if (session.getAction() == ConfigAction.CANCEL)
    {
      addMessages(new String[]
      {
        "Software loading failed to stop.","" });
      addMessages(session.getMessages());
      finishLoad();
    }
  }

  private void finishLoad()
  {
    loading = false;
    notifyChanged();
  }

  /**
   * Add messages to the stored ones.
   * 
   * @pre messages!=null
   */
  private void addMessages(String[] messages)
  {
    for (int i = 0; i < messages.length; i++)
    {
      String m = messages[i];
      this.messages.add(m);
    }
  }

  public static void dispatchEvent(FtpSoftwareLoader loader, PropertyEvent event)
  {
    loader.onEvent2(event);
  }
}
