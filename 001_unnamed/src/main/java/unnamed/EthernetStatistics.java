package unnamed;

/**
 * The Ethernet history table of a DAC ES/GE, quarter-hour or daily: a period a row with the
 * counters of its four ports and two channels.
 */
public final class EthernetStatistics extends QuarterHourStatistics
{
    public EthernetStatistics(ModuleContext context, MonitorHost host, Address place, DetailedSource clock, IndexSource lastChange,
        boolean daily)
    {
        // Period length in milliseconds: 86,400,000 for a day and 900,000 for a quarter hour.
        super(context, host, place, clock, lastChange, daily ? 24 * 60 * 60 * 1000L : 15 * 60 * 1000L, daily
            ? new TaggedKey[] { AlarmKind.ETH_DAILY_START, AlarmKind.ETH_DAILY_COMPLETE, AlarmKind.ETH_DAILY_COUNTERS }
            : new TaggedKey[] { AlarmKind.ETH_QHOUR_START, AlarmKind.ETH_QHOUR_COMPLETE, AlarmKind.ETH_QHOUR_COUNTERS });
    }

    final ComponentMap decode(Object[] row)
    {
        ComponentMap period = period(row);
        byte[] c = ((OctetStringValue) row[2]).bytes;
        RecordList ports = new RecordList();
        // Six blocks: codes 0-3 are the ports and 4-5 the channels.
        for (int p = 0; p < 6; p++) {
            long[] counters = new long[Extractors.COUNTERS];
            for (int i = 0; i < counters.length; i++)
                counters[i] = word(c, (p * Extractors.COUNTERS + i) * 4);
            ports.put(Port.fromCode(p), counters);
        }
        period.register(ReportCategory.ETHERNET_PERFORMANCE, ports);
        return period;
    }
}
