/*
 * Tracks a two-stage on/off state. setPendingState records the requested value, clears active and
 * starts the data handler, which holds this object as its sink. fillRequest encodes the pending
 * value as an integer item in the transaction. onFinished adopts the pending value as the applied
 * one. onReply marks the state active and resets pending to the applied value. Both notify
 * listeners.
 */
package unnamed;

public final class AuthKeyState extends ModelController implements TypedItem, Sink {
    private final RadioDataHandler dataHandler;
    private boolean keyEnabled;
    private boolean pendingState;
    private boolean active;
    private String key;

    public AuthKeyState(final RadioDataHandler dataHandler, final ModuleContext context) {
        super(context);
        this.keyEnabled = false;
        this.pendingState = false;
        this.key = "This is not a key";
        this.enabled = false;
        this.dataHandler = dataHandler;
        this.dataHandler.setSink(this);
    }

    public final void setPendingState(final boolean pendingState) {
        this.pendingState = pendingState;
        this.active = false;
        this.dataHandler.start();
    }

    public final void setKey(final String key) {
        this.key = key;
    }

    /**
     * Changes only the applied key flag, not the inherited enabled field, which the constructor
     * sets to false.
     */
    public final void setEnabled(final boolean keyEnabled) {
        this.keyEnabled = keyEnabled;
    }

    public final boolean isKeyEnabled() {
        return this.keyEnabled;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void fillRequest(final Transaction transaction) {
        final IntegerDataItem item;
        (item = new IntegerDataItem(PortContext.parse("terminal", true), AlarmKind.INTEGER_TYPE, 0)).value = CodecUtil.booleanToTruthInt(this.pendingState);
        transaction.addEntry(item);
    }

    public final void onFinished() {
        this.active = false;
        this.keyEnabled = this.pendingState;
        this.notifyChanged();
    }

    // the write did not go through: the pending state falls back to the applied one
    public final void onReply(final Transaction transaction) {
        this.active = true;
        this.pendingState = this.keyEnabled;
        this.notifyChanged();
    }
}
