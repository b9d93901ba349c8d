package unnamed;

/**
 * The status of a ring (ConfigKeys.CHANNEL_SOURCE of the ring): the status sources of its two ends
 * and the state of its west and east paths. Traffic is affected while both paths are offline;
 * protection is degraded (the ring wrapped) while one is.
 */
public final class CompositeIndicator extends AlarmPanel {
    /**
     * The only source the indicators read; the two end sources only feed changes.
     */
    private final ToggleStateHolder paths;

    public CompositeIndicator(String name, ChannelSource primary, ChannelSource secondary, ToggleStateHolder paths,
            ModuleContext context) {
        super(context);
        Preconditions.checkAllNotNull(name, primary, secondary, paths);
        this.paths = paths;
        addDependent((DataElement) primary, true);
        addLink(primary);
        addDependent((DataElement) secondary, true);
        addLink(secondary);
        addDependent(paths, true);
        addLink(paths);
    }

    public final void initIndicators() {
        super.initIndicators();
        addIndicator(0, ProblemType.TRAFFIC_AFFECTED, new AlarmCondition() {
            public final boolean isActive() {
                // Both paths offline.
                return offline(paths.getLeftState()) && offline(paths.getRightState());
            }
        });
        addIndicator(0, ProblemType.PROTECTION_DEGRADED, new AlarmCondition() {
            public final boolean isActive() {
                // Exactly one path offline; with both offline only TRAFFIC_AFFECTED is active.
                return offline(paths.getLeftState()) != offline(paths.getRightState());
            }
        });
    }

    public final void onEvent(PropertyEvent event) {
        // Indicators are updated before listeners are told, so they read the new states.
        updateIndicators();
        notifyChanged();
    }

    private static boolean offline(ConnectionState state) {
        return state == ConnectionState.OFFLINE;
    }
}
