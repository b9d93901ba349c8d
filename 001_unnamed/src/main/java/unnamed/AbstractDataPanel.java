package unnamed;

/**
 * Base of the polled models behind timed controls. Each poll carries the objects of the fields
 * added with addField (FieldFactory) and of the subclass (handleEvent); the reply updates the
 * fields, whose states go to the controls bound with handle(Visitor, TimerService).
 */
public abstract class AbstractDataPanel extends AbstractModelPanel implements CombinedSource, EventHandler, Handler {
    private final EventDispatcher fields = new EventDispatcher();
    private final PollingController poller;

    protected AbstractDataPanel(MonitorHost host, Address owner, ModuleContext context) {
        super(context);
        poller = new PollingController(this, this, host, owner);
    }

    public final void addField(TimerHandler field) {
        fields.addProcessor(field);
    }

    public final void handle(Visitor target, TimerService key) {
        fields.addListener(target, key);
    }

    public final void setRefreshInterval(int interval) {
        poller.setInterval(interval);
    }

    /** Names the model after its poll source. */
    public final void setSourceName(String name) {
        setName(name);
    }

    /** The terminal place the objects are read from. */
    public final PortContext getOwner() {
        return poller.getView();
    }

    public void handleEvent(Transaction transaction) {
        fields.processAll(transaction, poller.getView());
    }

    public void handleArgs(Object[] values) {
        refreshView();
        if (fields.dispatch(values)) {
            notifyChanged();
        }
    }

    /** A failed poll keeps the last states; a lost session starts polling again. */
    public final void handle(Transaction transaction, Labeled source) {
        if (transaction.isStatus(71)) {
            poller.reconnect();
        }
    }

    public final void reset() {
        poller.reconnect();
    }

    public void start() {
        poller.start();
        super.start();
    }

    public void onStop() {
        poller.stop();
        super.onStop();
    }
}
