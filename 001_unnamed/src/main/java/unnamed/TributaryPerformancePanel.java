package unnamed;

/**
 * The tributary performance monitoring set-up of a DAC (ConfigKeys.TRIBUTARY_PERFORMANCE): whether
 * it runs, on which tributary and facing which way. Choosing a tributary points the monitor
 * (TributaryPerfMonitor) at it. Read and written by EntryPagingTask.
 */
public final class TributaryPerformancePanel extends ModelController {
    private final TributaryPerfMonitor monitor;
    private boolean enabled;
    private int tributary;
    private TributaryDirection direction = TributaryDirection.lineFacing;

    public TributaryPerformancePanel(ModuleContext context, TributaryPerfMonitor monitor) {
        super(context);
        Preconditions.checkNotNull(monitor);
        this.monitor = monitor;
        addDependent(monitor);
        addLink(monitor);
    }

    public final boolean isMonitoringEnabled() {
        return enabled;
    }

    public final int getSelectedTributary() {
        return tributary;
    }

    public final TributaryDirection getDirection() {
        return direction;
    }

    /** Monitors the tributary (0 based) from now on. */
    public final void resetMonitors(int index) {
        enabled = true;
        tributary = index;
        // Only this method re-points the monitor; setMonitoring records an index without doing so.
        monitor.resetMonitors(index);
        updateState(true);
    }

    public final void disableMonitoring() {
        // Tributary and direction are kept, so enabling again through resetMonitors needs only the
        // index.
        enabled = false;
        updateState(true);
    }

    public final void setDirection(TributaryDirection newDirection) {
        Preconditions.checkNotNull(newDirection);
        direction = newDirection;
        updateState(true);
    }

    /** The set-up as the terminal reports it. */
    public final void setMonitoring(boolean on, int index, TributaryDirection facing) {
        enabled = on;
        tributary = index;
        direction = facing;
        // Only notifies, without updateState, since these values come from the terminal rather
        // than from an edit.
        notifyChanged();
    }
}
