package unnamed;

/**
 * Defines a frame counter value that polls the device for its start and end values and
 * hands them to the views.
 */
public final class FrameCounter extends AbstractValueHolder
        implements MessageHandler
{
//~ Instance fields ----------------------------------------------------------------------

private PollingTransactionTask tracker = null;
/**
 * There is one slot for each part; handleReply stores part 1 at index 0 and part 2 at index 1.
 */
private long[] startValues = new long[2];
private long[] endValues = new long[2];

//~ Constructors -------------------------------------------------------------------------

/**
 * Instantiates the entry with the given owner and relative location.
 *
 * @param  name          the name of the counter.
 * @param  owner         the parent that owns this object.
 * @param  shelfAddress  location of the card on the backplane.
 * @param  t             the context associated with the counter values.
 */
public FrameCounter(final String name,
                    final MonitorHost owner,
                    final Address shelfAddress,
                    final ModuleContext t)
{
    super(t);
    // The tracker is created with this object as its handler.
    tracker = new PollingTransactionTask(this, connection, owner,
                                                  shelfAddress);
}

//~ Methods ------------------------------------------------------------------------------

/**
 * Passes the poll interval to the tracker.
 *
 * @param  interval  the poll interval.
 */
public final void setRefreshInterval(int interval) {
    tracker.setDelay(interval);
}

public final void onClose() { }

/**
 * Sets whether polling is paused.
 *
 * @param  v  <tt>true</tt> to pause; <tt>false</tt> otherwise.
 */
public final void setPaused(final boolean v)
{
    tracker.paused = v;
}

public final boolean isReadOnly()
{
    return false;
}

/**
 * Starts the tracker so that new values are read.
 */
public final void refreshValues()
{
    tracker.start3();
}

/**
 * Stops the tracker.
 */
public final void onLoad()
{
    tracker.stop();
}

/**
 * Adds the requests for the start and end values to the transaction.
 *
 * @param  t  the transaction to add to.
 */
public final void handleCommand(Transaction t)
{
    t.addEntry(new LongIntField(tracker.getView(),
                               AlarmKind.COUNTER_HIGH, 0));
    t.addEntry(new LongIntField(tracker.getView(),
                               AlarmKind.COUNTER_LOW, 0));
} // end method handleCommand()

/**
 * Stores the start and end values of the reply for its part.
 *
 * @param  items  the reply items.
 */
public final void handleReply(Object[] items)
{
    final ProtocolMessage ipmTheader = (ProtocolMessage) items[0];
    final MultiPartValue data = ipmTheader.data;
    final int part = data.getFirstPartValue();
    // Part 1 or 2 is stored; part 3 or higher is dropped, and part 0 or below would index out of
    // bounds.
    if (part < 3)
    {
        // The first item serves as both the message header and the start field.
        final LongIntField start = (LongIntField) items[0];
        startValues[part - 1] = start.value;
        final LongIntField end = (LongIntField) items[1];
        endValues[part - 1] = end.value;
    }
} // end method handleReply()

/**
 * Hands the collected values to the holder and updates it.
 */
public final void close()
{
    // The arrays are handed over rather than copied, so later replies change the values the holder
    // keeps.
    super.highValues = startValues;
    super.lowValues = endValues;
    // The values are updated before listeners are told, so they see the new data.
    refreshView();
    updateView();
}
} // end class FrameCounter
