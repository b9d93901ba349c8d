package unnamed;

/**
 * An enabling rule that depends on a model and a status provider.
 */
public final class StatusCheck extends BaseModelController implements SourceMarker {
    private final Address2 source;
    private final StatusProvider statusProvider;
    private boolean enabled = true;
    /**
     * Construct an enabling rule with source, status provider, and model.
     */
    public StatusCheck(Address2 source, StatusProvider statusProvider, ModuleContext model) {
        super(model);
        Preconditions.checkNotNull(source, statusProvider);
        this.source = source;
        this.statusProvider = statusProvider;
        // The provider is observed so that this rule reacts to changes in its status.
        addLink(this.statusProvider);
    }
    /**
     * Say whether the item is enabled.
     */
    public final boolean isEnabled() {
        // A disabled model always wins over the latched status.
        if (!isSelectable()) return false;
        return enabled;
    }
    /**
     * Refreshes the enabled state from the status provider.
     */
    public final void start() {
        super.start();
        try {
            // Enabled only while the source's status is RUNNING. Any failure to read the status
            // counts as disabled.
            enabled = statusProvider.getStatus(this.source) == StatusIndicator2.RUNNING;
        }
        catch (Exception Ex) {
            enabled = false;
        }
    }
}
