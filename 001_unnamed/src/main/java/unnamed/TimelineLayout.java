package unnamed;

/**
 * Builds the timeline element itself and leaves every other key to the base factory.
 */
public final class TimelineLayout extends yP {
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
            MergedBucketSeries qHourTimeLine = new MergedBucketSeries(new NamedContext(context, "qHourTimeline"), (UnitInfo) openCall(ConfigKeys.QUARTER_HOUR_TIMELINE, ProtectionLevel.PRIMARY), (UnitInfo) openCall(ConfigKeys.QUARTER_HOUR_TIMELINE, ProtectionLevel.SECONDARY));
            MergedBucketSeries dayTimeLine = new MergedBucketSeries(new NamedContext(context, "dayTimeline"), (UnitInfo) openCall(ConfigKeys.DAY_TIMELINE, ProtectionLevel.PRIMARY), (UnitInfo) openCall(ConfigKeys.DAY_TIMELINE, ProtectionLevel.SECONDARY));
            PathStatusMonitor connectivityMonitor = (PathStatusMonitor) openCall(ConfigKeys.CONNECTIVITY, ProtectionLevel.PRIMARY);
            return new DataModel(qHourTimeLine, dayTimeLine, context, true, connectivityMonitor);
        } else {
            return openCall(ConfigKeys.TIMELINE, ProtectionLevel.PRIMARY);
        }
    }
}
