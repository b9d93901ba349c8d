package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.Timer;

//
// Monitors the value of a sensor.
//
// If a subscription cannot be set up, a timer retries it.
//
public class SensorMonitor extends AbstractModelPanel implements NumericModel, EventHandler, UpdateListener
{

  //
  // Attributes.
  //

  private Packet sensorHandle = null;
  /**
   * Set by subscribe; it stays null when no connection could be made.
   */
  private TerminalConnection sensorFactory = null;
  private Transaction request = new Transaction();

  private final ItemSelectionListener listener;

  /*
   ***********************************************************************
   * Inherited from @see UpdateListener
   */
  public final synchronized void onUpdate(SelectionEvent selection)
  {
    startTimer();
  }

  /**
   * Adds a request for the sensor value to the given transaction.
   */
  public final void handleEvent(Transaction b)
  {
    b.addEntry(new IntegerDataItem(controller.getView(), AlarmKind.SENSOR_REQUEST, sensorType));
  }

  /**
   * Handle sensor response.
   */
  public final void handleArgs(Object[] args)
  {
    IntegerDataItem item = (IntegerDataItem) args[0];
    // The raw reading is divided by precision, so raw 125 with precision 10 gives 12.5. A
    // precision of zero gives positive infinity.
    double newValue = (precision > 0) || (precision < 0) ? (item.value/(double)precision) : Double.POSITIVE_INFINITY;
    refreshView();
    // Compared with < and > rather than !=, so an unchanged value fires no event. A NaN value
    // would fail both tests.
    if ((value < newValue) || (value > newValue))
    {
      value = newValue;
      updateView();
    }
  }

  //
  // Attributes.
  //

  private MonitorHost sensorInfo;
  /**
   * Starts at 0.0, so a first reading of exactly zero fires no change.
   */
  private double value = 0.0;

  private final DecimalFormat fullFormat = new DecimalFormat();
  private final DecimalFormat percentFormat = new DecimalFormat();

  /**
   * Sensor type.
   */
  private int sensorType = 0;

  /**
   * Sensor readout resolution.
   */
  private int precision = 1;

  /**
   * Created in the constructor after the connection is known; start and stop rely on it being
   * non-null.
   */
  private PollingController controller = null;

  /**
   * See @see #startTimer().
   */
  private Timer pollTimer = null;

  /**
   * Flag is set when #start is called and unset by #stop.
   */
  private boolean running = false;

  private Address owner;

  {
    this.listener = new ItemSelectionListener()
    {
      public final void notifyEvent(ItemSelectionEvent event)
      {
        // Only events from the current handle count. Any other event, or a non-zero index, is
        // taken as a failure and starts the retry timer.
        if ((getSensorHandle(SensorMonitor.this) != null) && getSensorHandle(SensorMonitor.this).equals(event.getSource()))
          if (event.index == 0)
          {
            Transaction resp;
            // A response with a status is passed to the connection's handler; otherwise its first
            // entry holds the new precision.
            if ((resp = SensorMonitor.getSensorHandle(SensorMonitor.this).dequeue()).hasStatus())
              SensorMonitor.getConnection(SensorMonitor.this).handle(resp, SensorMonitor.getOwner(SensorMonitor.this).getLocator());
            else
            {
              Object[] result;
              IntegerDataItem precisionItem = (IntegerDataItem) (result = resp.getEntries())[0];

              // Update precision and formats.
              SensorMonitor.setPrecision(SensorMonitor.this, precisionItem.value);

              // Formats must be rebuilt here because their decimal count comes from precision.
              SensorMonitor.refreshFormats(SensorMonitor.this);

              // Refresh the sensor only while active.
              if (SensorMonitor.this.running)
                SensorMonitor.refreshSensorFor(SensorMonitor.this);
            }
          } else
            SensorMonitor.startTimerFor(SensorMonitor.this);
        else
          SensorMonitor.startTimerFor(SensorMonitor.this);
      }
    };
  }

  //
  // Constructors.
  //

  /**
   * Creates a sensor monitor.
   *
   * @param sensorInfo -
   * @param owner  the owner
   * @param moduleContext the module context
   */
  public SensorMonitor(MonitorHost sensorInfo, Address owner, ModuleContext moduleContext)
  {
    super(moduleContext);

    // Fails fast, since subscribe and the controller both dereference sensorInfo.
    if (sensorInfo == null)
      throw new NullPointerException();

    this.sensorInfo = sensorInfo;
    this.owner = owner;

    // Runs with the default precision of 1, giving the pattern "#0" until a real precision
    // arrives.
    updateFormats();

    controller = new PollingController(this, connection, sensorInfo, owner);

    // One-second retry. It calls restart, which stops the timer and subscribes again only while
    // running.
    pollTimer = new Timer(1000, new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        SensorMonitor.restartFor(SensorMonitor.this);
      }
    });
  }

  public final DecimalFormat getFormat()
  {
    return fullFormat;
  }

  /**
   * Current value.
   * <p>
   * Infinite if the precision is zero.
   *
   * @return the current value
   */
  public final double getZoom()
  {
    return value;
  }

  /*---------------------------------------------------------------------
   Member Methods
   ---------------------------------------------------------------------*/
  public final void setRefreshInterval(int interval) {
    controller.setInterval(interval);
  }

  public final void release()
  {
  }

  /** A view shows the sensor: it registers, which starts the monitoring. */
  public final void activate()
  {
    register(this, null);
  }

  public final void deactivate()
  {
    unregister(this);
  }

  public final void setHighlighted(boolean highlight)
  {
    controller.persistent = highlight;
  }

  /**
   * Selects type of sensor.
   *
   * @return  true if the sensor is supported
   */
  private boolean selectSensorType()
  {
  	String sensorName = name;
    boolean supported = true;

    // Names are compared with ==, so only identical String instances match, not equal text. Some
    // names share a code; for example, both "Rsl" and "NccTemperature" give 1.
    if (sensorName == "Rsl")
      sensorType = 1;
    else if (sensorName == "PaTemp")
      sensorType = 2;
    else if (sensorName == "IfTemp")
      sensorType = 3;
    else if (sensorName == "ForwardPower")
      sensorType = 4;
    else if (sensorName == "-48VSupply")
      sensorType = 5;
    else if (sensorName == "AtpcTxPower")
      sensorType = 6;
    else if (sensorName == "RxTemp")
      sensorType = 7;
    else if (sensorName == "If1Agc")
      sensorType = 8;
    else if (sensorName == "If2Agc")
      sensorType = 9;
    else if (sensorName == "CableAgc")
      sensorType = 10;
    else if (sensorName == "RxGain")
      sensorType = 11;
    else if (sensorName == "Snr")
      sensorType = 12;
    else if (sensorName == "AtpcFadeMargin")
      sensorType = 13;
    else if (sensorName == "NccTemperature")
      sensorType = 1;
    else if (sensorName == "Ncc-48VSupply")
      sensorType = 4;
    else if (sensorName == "MasterEnergy")
      sensorType = 27;
    else if (sensorName == "SlaveEnergy")
      sensorType = 28;
    else if (sensorName == "CrossPoleDiscrimination")
      sensorType = 29;
    else
    {
      supported = false;
      assert false : "" + ": cannot handle sensor - " + sensorName;
    }
    return supported;
  }

  /**
   * Starts sensor monitoring.
   *
   * @see #stop
   */
  public final void start()
  {
    running = true;
    // running is set even when the type is unknown, so later timer ticks will still try to
    // subscribe.
    if (selectSensorType())
      subscribe();
    else // an unknown sensor type was given to the panel
    {
      assert false : "Failed to start sensor. " + "The type '" + name + "' is not known.";
    }
  }

  /**
   * Sets up a sensor session.
   * <p>
   * Subscribes with the local sensor-handler to request monitoring of the
   * given sensor type.
   */
  private void subscribe()
  {
    // Subscribe to listen for data associated with requested sensor type.
    sensorFactory = ConnectionManager2.getInstance().connect(sensorInfo.getMonitor());
    if (sensorFactory != null)
    {
      // Removing before adding keeps repeated subscribe calls from registering this listener
      // twice.
      sensorFactory.removeListener(this);
      sensorFactory.addListener(this);
      request = new Transaction(new IntegerDataItem(controller.getView(), AlarmKind.SENSOR_SUBSCRIBE, sensorType));
      try
      {
        // Any failure falls back to the timer, which tries again a second later.
        sensorHandle = sensorFactory.sendMessage(listener, null, request, 2, 1, 0);
      } catch (Exception e)
      {
        startTimer();
      }
    } else
    {
      startTimer();
    }
  }

  private void refreshSensor()
  {
    // Drops this listener before the controller takes over the readout.
    if (sensorFactory != null)
      sensorFactory.removeListener(this);
    controller.start();
  }

  /**
   * Stops sensor monitoring.
   */
  public final void stop()
  {
    // running is cleared first, so a timer tick that arrives during teardown does not subscribe
    // again.
    running = false;
    pollTimer.stop();
    unsubscribe();
    controller.stop();
  }

  /** Monitors only while someone uses the reading. */
  public final void onStop()
  {
    stop();
    super.onStop();
  }

  /**
   * Tears down the subscription with the local sensor-handler.
   * <p>
   * Does nothing if no handle has been acquired.
   */
  private void unsubscribe()
  {
    // Teardown errors are swallowed so that stop and startTimer always finish.
    try
    {
      if ((sensorHandle != null) && (sensorFactory != null))
      {
        sensorFactory.removeListener(this);
        sensorFactory.awaitResponse(sensorHandle);
      }
    } catch (Exception e)
    {}
  }

  /**
   * Updates the formatters for the sensor reading from the precision.
   */
  private void updateFormats()
  {
    assert (precision > 0);
    // The pattern gets one decimal digit fewer than precision has digits: 1 gives "#0", 10 gives
    // "#0.0", 100 gives "#0.00".
    String decimals = new StringBuffer().append("").append(precision).toString();
    String minus = "";
    if (decimals.length() > 1)
    {
      minus = "#0.0";
      for (int index = 2; index < decimals.length(); index++)
        minus = new StringBuffer().append(minus).append("0").toString();
    } else
      minus = "#0";
    fullFormat.applyPattern(minus);
    percentFormat.applyPattern("#0.00");
    // With the multiplier, 0.123 is shown as "12.30".
    percentFormat.setMultiplier(100);
  }

  /**
   * Tears down the subscription and starts the poll-timer.
   * <p>
   * When #start is issued a subscription is tried. If it fails, the timer is
   * started.
   */
  private synchronized void startTimer()
  {
    // Drops any half-made subscription before the timer schedules a new try.
    unsubscribe();
    pollTimer.start();
  }

  /**
   * Stops the poll-timer and restarts the sensor session if monitoring
   * is running.
   */
  private synchronized void resubscribe()
  {
    pollTimer.stop();
    if (running)
      subscribe();
  }

  /**
   * Static accessors let the anonymous listener and timer reach private members.
   */
  public static void restartFor(SensorMonitor monitor)
  {
    monitor.resubscribe();
  }

  public static Packet getSensorHandle(SensorMonitor monitor)
  {
    return monitor.sensorHandle;
  }

  public static Address getOwner(SensorMonitor monitor)
  {
    return monitor.owner;
  }

  public static Handler getConnection(SensorMonitor monitor)
  {
    return monitor.connection;
  }

  public static int setPrecision(SensorMonitor monitor, int precision)
  {
    monitor.precision = precision;
    return precision;
  }

  public static void refreshFormats(SensorMonitor monitor)
  {
    monitor.updateFormats();
  }

  public static void refreshSensorFor(SensorMonitor monitor)
  {
    monitor.refreshSensor();
  }

  public static void startTimerFor(SensorMonitor monitor)
  {
    monitor.startTimer();
  }
}
