/*
 * Drives a PollingTransactionTask controller and routes its traffic through an EventDispatcher to
 * registered visitors. The constructor registers a field mapped to LinkFacing under keys chosen by
 * the extended flag, and adds a status group field only when the panel is not extended.
 * handleCommand fills a transaction from the controller's view. handleReply dispatches the reply,
 * and a true result marks the panel dirty and updates the view. Updates and resets both call
 * start3, and close refreshes the view and publishes any pending change.
 */
package unnamed;

/**
 * Displays settings which may be altered by the user.
 */
public final class SettingsPanel3 extends AbstractModelPanel
implements CompositeInterface, FormEventListener, MessageHandler {

    private final boolean extended;
    private final PollingTransactionTask controller;
    private final EventDispatcher entries = new EventDispatcher();
    private boolean dirty = false;

	public SettingsPanel3(ModuleContext ctx, boolean extended, MonitorHost host, Address recipient) {
	    super(ctx);
	    this.extended = extended;
        this.controller = new PollingTransactionTask(this, connection, host, recipient);
        ValueConverter childrenExtractor = new ValueConverter() {
            public final Object extract(ProtocolMessage src) {
                // Any failure to convert, including a reply that is not an IntegerDataItem, falls
                // back to LinkFacing.radioFacing.
                try {
                    return LinkFacing.fromValue(((IntegerDataItem)src).value);
                }
                catch (Exception ex) {
                    return LinkFacing.radioFacing;
                }
            }};
        TimerHandler childrenField = FieldFactory.create(TimerService.VALUE, secondaryKey(), primaryKey(), childrenExtractor, false);
        entries.addProcessor(childrenField);
        if (!this.extended) {
            entries.addProcessor(FieldFactory.create(TimerService.GROUP, AlarmKind.STATUS, false));
        }
    }

    private TaggedKey secondaryKey() {
        return this.extended? AlarmKind.SECONDARY_EXTENDED : AlarmKind.SECONDARY;
    }

    private TaggedKey primaryKey() {
        return this.extended? AlarmKind.PRIMARY_EXTENDED : AlarmKind.PRIMARY;
    }

	public final void onUpdate() {
	    controller.start3();
	}

    public final void onReset() {
        controller.start3();
    }

    public final void setRefreshInterval(int interval) {
        controller.setDelay(interval);
    }

	public final void clearDirty() {
        dirty = false;
    }

    public final void setReadOnly(boolean b) {
        controller.paused = b;
    }

	public final void handle(Visitor target, TimerService key) {
	    entries.addListener(target, key);
	}

    public final void handleCommand(Transaction command) {
        entries.processAll(command, controller.getView());
    }

    public final void handleReply(Object[] reply) {
        // The dirty flag is sticky: once a dispatch returns true it stays set until clearDirty or
        // close, so later replies keep updating the view.
        dirty |= entries.dispatch(reply);
        if (dirty) updateView();
    }

    // Saves any changes.
    public final void close() {
    	refreshView();
        // publish pending changes
        if (dirty) {
            updateView();
            dirty = false;
        }
    }

}
