package unnamed;

/**
 * A panel that sets up a PollingController to poll a value
 * on an agent and show it.
 */
public final class SettingsPanel2 extends AbstractPanel implements EventHandler
{
    /**
     * Set in the constructor, so every other method assumes it is not null.
     */
    private PollingController engine = null;
    private Enabler config;

    /**
     * Public Constructor for class SettingsPanel2.
     *  @param frame          the parent frame.
     * @param devices        a collection of detected devices.
     * @param defaultAddress the initial address of the poller
     * @param condition      the condition controlling the launch of the thread
     *                       that will poll the data
     */
    public SettingsPanel2(final ModuleContext frame,
                          final MonitorHost devices,
                          final Address defaultAddress,
                          final Enabler condition)
    {
        super(frame);
        config = condition;
        // The enabler is set before the poller is made, so isConfigured works from the start.
        setEnabler(this.config);
        this.engine = new PollingController(this, connection, devices, defaultAddress);
    }

    /**
     * Changes the polling interval.
     *
     * @param interval the requested interval
     */
    public final void setRefreshInterval(int interval) {
        this.engine.setInterval(interval);
    }

    /**
     * Method onClose.
     */
    public final void onClose()
    {
    }  //no cleanup necessary

    /**
     * Starts or stops polling.
     *
     * @param launch if true, start polling, if false, stop polling
     */
    public final void onEnabled(final boolean launch)
    {
        // Sets the poller's persistent flag only; it does not start or stop the thread here.
        this.engine.persistent = launch;
    }

    /**
     * Returns true if this module has been configured.
     *
     * @return a boolean, true if all the necessary information
     *         has been provided
     */
    public final boolean isConfigured()
    {
        return config.isEnabled2();
    }

    /**
     * @see AbstractPanel#update()
     */
    public final void update()
    {
        this.engine.start();
    }

    /**
     * @see AbstractPanel#onStart()
     */
    public final void onStart()
    {
        this.engine.start();
    }

    /**
     * Stops the polling that onStart began.
     */
    public final void onStop()
    {
        this.engine.stop();
        super.onStop();
    }

    /**
     * @see EventHandler#handleEvent(Transaction)
     */
    public final void handleEvent(final Transaction l)
    {
        // Sends one request for the bridge id value on the poller's agent.
        OctetStringValue mbox1 = new OctetStringValue(this.engine.getView(),
                AlarmKind.BRIDGE_ID,
                0);

        l.addEntry(mbox1);
    }

    /**
     * @see EventHandler#handleArgs(Object[])
     */
    public final void handleArgs(final Object[] anArgArray)
    {
        final OctetStringValue data = (OctetStringValue) anArgArray[0];

        try
        {
            // When the bytes cannot be read as a bridge id, the zero-byte id is shown instead.
            super.state = new BridgeId(data.bytes);
        }
        catch (IllegalArgumentException ex)
        {
            super.state = new BridgeId(ZeroBytes.ZERO_BYTE);
        }

        // The view is redrawn before listeners are told, so they see the new state.
        updateView();
        notifyChanged();
    }
}
