package unnamed;

/**
 * Builds the timeline element itself and leaves every other key to the base factory.
 */
public final class TimelineLayout extends OperationFactory {
    public TimelineLayout(EventSource source, Category router, MonitorHost target, Address bindAddress, RingNode owner, Registrar dispatcher) {
        super(source, router, target, bindAddress, owner, dispatcher);
    }

    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        if (key == ConfigKeys.TIMELINE) {
            return buildTimeline(context);
        } else {
            return super.start(key, context);
        }
    }

    private Describable2 buildTimeline(ModuleContext context) {
        // Merges primary and secondary quarter-hour and day series when the target supports
        // timelines; otherwise the primary timeline is used.
        if (getSharedTarget().supportsTimelines()) {
            MergedBucketSeries qHourTimeLine = new MergedBucketSeries(new NamedContext(context, "qHourTimeline"), (UnitInfo) lookup(ConfigKeys.QUARTER_HOUR_TIMELINE, DataScope.PRIMARY), (UnitInfo) lookup(ConfigKeys.QUARTER_HOUR_TIMELINE, DataScope.SECONDARY));
            MergedBucketSeries dayTimeLine = new MergedBucketSeries(new NamedContext(context, "dayTimeline"), (UnitInfo) lookup(ConfigKeys.DAY_TIMELINE, DataScope.PRIMARY), (UnitInfo) lookup(ConfigKeys.DAY_TIMELINE, DataScope.SECONDARY));
            PathStatusMonitor connectivityMonitor = (PathStatusMonitor) lookup(ConfigKeys.CONNECTIVITY, DataScope.PRIMARY);
            return new DataModel(qHourTimeLine, dayTimeLine, context, true, connectivityMonitor);
        } else {
            return lookup(ConfigKeys.TIMELINE, DataScope.PRIMARY);
        }
    }
}
