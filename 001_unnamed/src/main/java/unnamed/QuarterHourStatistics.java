package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The quarter-hour G.826 history table of a radio module: a period a row, read from the first row
 * and then row by row as the terminal's last change index grows. Each period holds the G.826
 * counters, the bit error ratio and the received signal level.
 */
public class QuarterHourStatistics extends AbstractModelPanel implements ComponentSet, ProtocolHandler, IndexResolver
{
    /** The scale of the RSL bars, in dBm. */
    public static final double RSL_LOWEST = -100;
    public static final double RSL_HIGHEST = -20;

    private final TableFetcher worker;
    private final DetailedSource clock;
    private final long periodMillis;
    private final TaggedKey[] columns;
    private final List periods = new ArrayList();
    private final List listeners = new ArrayList();
    private boolean loaded = false;

    public QuarterHourStatistics(ModuleContext context, MonitorHost host, Address place, DetailedSource clock, IndexSource lastChange)
    {
        // A period is 15 * 60 * 1000 = 900000 ms.
        this(context, host, place, clock, lastChange, 15 * 60 * 1000L, new TaggedKey[] { AlarmKind.QHOUR_G826_START,
            AlarmKind.QHOUR_G826_COMPLETE, AlarmKind.QHOUR_G826_COUNTERS, AlarmKind.QHOUR_G826_BER, AlarmKind.QHOUR_G826_RSL });
    }

    QuarterHourStatistics(ModuleContext context, MonitorHost host, Address place, DetailedSource clock, IndexSource lastChange,
        long periodMillis, TaggedKey[] columns)
    {
        super(context);
        Preconditions.checkNotNull(clock, lastChange);
        this.clock = clock;
        this.periodMillis = periodMillis;
        this.columns = columns;
        worker = new TableFetcher(this, connection, host, place, 1000, lastChange, this);
        addDependent(clock);
        addDependent((DataElement) lastChange);
    }

    public final void setRefreshInterval(int interval)
    {
    }

    /** Reads the table; the worker's stop() starts it, restart() stops it. */
    public final void start()
    {
        worker.stop();
    }

    public final void onStop()
    {
        worker.restart();
        super.onStop();
    }

    public final synchronized MonitorSource[] getComponents()
    {
        return (MonitorSource[]) periods.toArray(new MonitorSource[periods.size()]);
    }

    public final synchronized void addItem(EventChangeListener listener)
    {
        listeners.add(listener);
    }

    public final synchronized void removeItem(EventChangeListener listener)
    {
        listeners.remove(listener);
    }

    /** Asks for the rows after the given one. */
    public final void bind(Transaction request, MultiPartValue after)
    {
        for (int i = 0; i < columns.length; i++)
            request.addEntry(i == 1 ? (ProtocolMessage) new IntegerDataItem(worker.getView(), columns[i], after)
                : new OctetStringValue(worker.getView(), columns[i], after));
    }

    public final void unbind(Transaction request)
    {
    }

    /** One row of the table: a period, told to the listeners once the table was read. */
    public final void setArguments(Object[] row)
    {
        ComponentMap period;
        try {
            period = decode(row);
        } catch (RuntimeException e) {
            // A row that fails to decode is logged and dropped; it is not added to periods.
            System.out.println(name + ": period " + ((ProtocolMessage) row[0]).data + " ignored: " + e);
            return;
        }
        List told;
        int index;
        synchronized (this) {
            periods.add(period);
            index = periods.size() - 1;
            // Listeners are copied under the lock and told outside it. None are told until the
            // first reset marks the table as loaded.
            told = loaded ? new ArrayList(listeners) : new ArrayList();
        }
        PropertyEvent event = new PropertyEvent(this, name);
        event.put("bucketChangeIndex", Integer.valueOf(index));
        for (int i = 0; i < told.size(); i++)
            ((EventChangeListener) told.get(i)).eventOccurred(event);
    }

    /** The period of a row: its start, end and whether it is complete, with the row's values. */
    ComponentMap decode(Object[] row)
    {
        ComponentMap period = period(row);
        byte[] c = ((OctetStringValue) row[2]).bytes;
        long as = word(c, 0), uas = word(c, 4), bbe = word(c, 16), blocks = word(c, 24);
        // Cast to double before multiplying, so the product of two 32-bit counts cannot overflow.
        // For example, 30 / (1000 * 900) is about 3.3E-5. The result is 0 when there are no
        // seconds or no blocks.
        double bber = as + uas > 0 && blocks > 0 ? bbe / ((double) blocks * (as + uas)) : 0;
        period.register(ReportCategory.G826_PERFORMANCE, new TrafficStats((int) as, (int) word(c, 12), (int) bbe,
            (int) word(c, 8), (int) uas, (int) word(c, 20), bber, 0));
        byte[] b = ((OctetStringValue) row[3]).bytes;
        // Each 8-byte value is divided by 1E14, so 100000000000 becomes 0.001.
        period.register(ReportCategory.BIT_ERROR_RATIO, new ValueStats(quad(b, 0) / 1E14, quad(b, 8) / 1E14, quad(b, 16) / 1E14));
        byte[] r = ((OctetStringValue) row[4]).bytes;
        // Casting to int makes the word signed, so negative levels survive: FFFFFC18 is -1000,
        // which is -100.0 dBm.
        period.register(ReportCategory.RECEIVED_SIGNAL_LEVEL, new ValueRange((int) word(r, 0) / 10.0,
            (int) word(r, 4) / 10.0, (int) word(r, 8) / 10.0, RSL_LOWEST, RSL_HIGHEST));
        return period;
    }

    /** The period of a row (start, complete) without its values. */
    final ComponentMap period(Object[] row)
    {
        ZonedDate start = CodecUtil.decodeDateAndTime(((OctetStringValue) row[0]).bytes);
        // An 8-byte DateAndTime carries no zone, so the terminal clock's zone is used when the
        // clock is enabled.
        if (((OctetStringValue) row[0]).bytes.length == 8 && clock.isEnabled())
            start = new ZonedDate(start.date, clock.getTimeZone2());
        // The end is the start plus one period, in the start's zone.
        ZonedDate end = new ZonedDate(new java.util.Date(start.date.getTime() + periodMillis), start.zone);
        return new ComponentMap(start, end, CodecUtil.toTruthValue(((IntegerDataItem) row[1]).value));
    }

    /** The unsigned 4-byte big-endian number at the offset. */
    static long word(byte[] b, int at)
    {
        // Masking with 0xffL stops sign extension: FF FF FF FF gives 4294967295, not -1.
        return (b[at] & 0xffL) << 24 | (b[at + 1] & 0xffL) << 16 | (b[at + 2] & 0xffL) << 8 | (b[at + 3] & 0xffL);
    }

    private static long quad(byte[] b, int at)
    {
        return word(b, at) << 32 | word(b, at + 4);
    }

    public final MultiPartValue invoke(MultiPartValue current, Object[] row)
    {
        return current;
    }

    /** The end of the table: the first time, the periods are loaded. */
    public final void reset()
    {
        synchronized (this) {
            // Set under the same lock that setArguments uses to decide whether to tell listeners.
            loaded = true;
        }
        refreshView();
        updateView();
    }

    /** New rows while the last index written is past the last row read; a smaller one starts over. */
    public final int lookupIndex(MultiPartValue last, int lastWritten)
    {
        int read = last.getFirstPartValue();
        // For example, with 5 read: 7 written gives 1 (more rows), 5 gives 0, and 3 gives -1 (the
        // table started over).
        return lastWritten > read ? 1 : lastWritten == read ? 0 : -1;
    }

    public final MultiPartValue getHandle()
    {
        // Reading starts after index 0, that is, from the first row.
        return new MultiPartValue(0);
    }
}
