package unnamed;

/**
 * The daily G.826 history table of a radio module, a day a period.
 */
public final class DailyStatistics extends QuarterHourStatistics
{
    public DailyStatistics(ModuleContext context, MonitorHost host, Address place, DetailedSource clock, IndexSource lastChange)
    {
        // One period is 86,400,000 ms, a day. The five daily keys take the place of the
        // quarter-hour ones.
        super(context, host, place, clock, lastChange, 24 * 60 * 60 * 1000L, new TaggedKey[] { AlarmKind.DAILY_G826_START,
            AlarmKind.DAILY_G826_COMPLETE, AlarmKind.DAILY_G826_COUNTERS, AlarmKind.DAILY_G826_BER, AlarmKind.DAILY_G826_RSL });
    }
}
