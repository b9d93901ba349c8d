package unnamed;

/**
 * A model that reads the items of its page set (a Ps) from the terminal every interval while it
 * runs; the page set's listener hears the changes.
 */
public class PagedBinder extends AbstractModelPanel implements EventHandler, Handler {
    private final PollingController poller;
    private Ps pages;
    /** True while polling. */
    public boolean active;

    public PagedBinder(ModuleContext context, MonitorHost host, Address address) {
        super(context);
        poller = new PollingController(this, this, host, address);
    }

    public final void setPageSet(Ps pages) {
        Preconditions.checkNotNull(pages);
        this.pages = pages;
    }

    public final void setRefreshInterval(int interval) {
        poller.setInterval(interval);
    }

    /**
     * The flag is set before polling starts.
     */
    public final void startBinding() {
        active = true;
        poller.start();
    }

    public final void stopBinding() {
        active = false;
        poller.stop();
    }

    /**
     * Polling starts before the superclass start.
     */
    public void start() {
        startBinding();
        super.start();
    }

    public void onStop() {
        stopBinding();
        super.onStop();
    }

    public final void handleEvent(Transaction transaction) {
        // setPageSet must have been called before the first poll.
        ConfigItem[] items = pages.getItems();
        for (int i = 0; i < items.length; i++) {
            // Entries go in item order; handleArgs relies on values[i] answering item i.
            transaction.addEntry(items[i].encode(poller.getView()));
        }
    }

    /** values[i] answers item i; decoding runs in one batch of the page set. */
    public final void handleArgs(Object[] values) {
        ConfigItem[] items = pages.getItems();
        // The page set's listener hears the decoded changes as one batch.
        pages.begin();
        for (int i = 0; i < items.length; i++) {
            try {
                items[i].decode((ProtocolMessage) values[i]);
            } catch (ResolveException e) {
                // An item that fails to decode is printed and skipped; the other items still
                // decode.
                e.printStackTrace(System.out);
            }
        }
        pages.end();
    }

    /** A failed poll keeps the last values; a lost session starts polling again. */
    public final void handle(Transaction transaction, Labeled source) {
        // Only status 71 makes the poller reconnect; any other failure is ignored.
        if (transaction.isStatus(71)) {
            poller.reconnect();
        }
    }
}
