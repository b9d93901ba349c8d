/*
 * Handles start requests by key. Only DATA_MODEL is built here, and every other key is passed to
 * the base class. When a second unit exists, the new DataModel receives the two merged series, the
 * context, true and the primary path status monitor.
 */
package unnamed;

public final class TimelineLayout extends yP {
    public TimelineLayout(EventSource source, Category router, MonitorHost target, Address bindAddress, RingNode owner, Registrar dispatcher) {
        super(source, router, target, bindAddress, owner, dispatcher);
    }

    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        if (key == ConfigKeys.DATA_MODEL) {
            return buildTimeline(context);
        } else {
            return super.start(key, context);
        }
    }

    private Describable2 buildTimeline(ModuleContext context) {
        // Merges primary and secondary quarter-hour and day series when the link has a second unit;
        // otherwise the primary's history is used.
        if (getSharedTarget().getTarget() != null) {
            // Each cast assumes openCall returns that type for the given key and level; any other
            // type would throw ClassCastException.
            MergedBucketSeries qHourTimeLine = new MergedBucketSeries(new NamedAddress(context, "qHourTimeline"), (UnitInfo) openCall(ConfigKeys.G826_QUARTER_HOUR, ProtectionLevel.PRIMARY), (UnitInfo) openCall(ConfigKeys.G826_QUARTER_HOUR, ProtectionLevel.SECONDARY));
            MergedBucketSeries dayTimeLine = new MergedBucketSeries(new NamedAddress(context, "dayTimeline"), (UnitInfo) openCall(ConfigKeys.G826_DAILY, ProtectionLevel.PRIMARY), (UnitInfo) openCall(ConfigKeys.G826_DAILY, ProtectionLevel.SECONDARY));
            PathStatusMonitor connectivityMonitor = (PathStatusMonitor) openCall(ConfigKeys.PATH_STATUS, ProtectionLevel.PRIMARY);
            return new DataModel(qHourTimeLine, dayTimeLine, context, true, connectivityMonitor);
        } else {
            return openCall(ConfigKeys.DATA_MODEL, ProtectionLevel.PRIMARY);
        }
    }
}
