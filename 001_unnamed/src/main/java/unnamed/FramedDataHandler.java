package unnamed;

/**
 * The passwords of the login accounts. setMode writes the new password of a role at once, in the
 * form the login sends it; isActive tells whether the terminal took the last one written.
 */
public final class FramedDataHandler extends BaseModelController implements Sink {
    private final RadioDataHandler handler;
    private UserRole role;
    private String password;
    private boolean active;

    public FramedDataHandler(final RadioDataHandler handler, final ModuleContext context) {
        super(context);
        this.handler = handler;
        this.handler.setSink(this);
    }

    public final void setMode(final UserRole role, final String password) {
        Preconditions.checkNotNull(role, password);
        this.role = role;
        this.password = password;
        // Cleared before the write starts, so isActive stays false until onFinished reports that
        // the terminal took this password.
        this.active = false;
        this.handler.start();
    }

    public final boolean isActive() {
        return this.active;
    }

    /** The credential of the role's account, written in the writer context. */
    public final void fillRequest(final Transaction transaction) {
        // Relies on setMode having set role and password first; after onFinished or onReply the
        // password is null.
        final OctetStringValue value = new OctetStringValue(PortContext.parse("terminal", false),
            AlarmKind.LOGIN_CREDENTIALS, this.role.level);
        value.bytes = ByteUtils.pathBytes(this.password);
        transaction.addEntry(value);
    }

    public final void onFinished() {
        this.active = true;
        this.password = null;
        notifyChanged();
    }

    public final void onReply(final Transaction reply) {
        // A refused write also drops the password, so it is never kept once the write has ended.
        this.active = false;
        this.password = null;
        notifyChanged();
    }
}
