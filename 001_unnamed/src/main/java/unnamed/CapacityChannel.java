/*
 * Moves per-channel capacities between a ChannelAllocator and the device through transactions. A
 * connect request starts a walk over channels 1 to getCount(), and each off request moves it on by
 * one channel until the index passes the count. handleOutput writes each returned value back into
 * the allocator, clamping it when setSlot throws. Reset and init requests add a reader item built
 * from the last handled channel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CapacityChannel extends TerminalModule
{
    public CapacityChannel(final String containerName,
                            final MonitorHost handle,
                            final Address link,
                            final ChannelAllocator source)
    {
        super(containerName, handle, link);

        if (source == null)
            throw new NullPointerException();

        source4 = source;
    }

    public final void onAborted()
    {
        super.onAborted();
    }

    public final void buildResetRequest(final Transaction transaction)
    {
        // Reset also zeroes lastChannel, so the reader item added next is built with 0.
        setMode(2);

        lastChannel = 0;
        history.clear();

        sendCapacity(transaction);
    }

    public final void buildInitRequest(final Transaction transaction)
    {
        sendCapacity(transaction);
    }

    private void sendCapacity(final Transaction transaction)
    {
        final IntegerDataItem capity = new IntegerDataItem(openReader(),
                                            AlarmKind.INTEGER, lastChannel);

        transaction.addEntry(capity);
    }

    public final void buildConnectRequest(final Transaction transaction)
    {
        maxIndex = source4.getCount();
        // With getCount() of 3, connect sends channel 1, the next two off requests send 2 and 3,
        // and a third off request finds 4 > 3 and calls finish.
        currentIndex = 1;

        sendCurrent(transaction);
    }

    public final void buildOffRequest(final Transaction transaction)
    {
        currentIndex++;

        sendCurrent(transaction);
    }

    /*
        Writes the capacity of the current channel, or completes once
        every channel has been sent.
    */
    private void sendCurrent(final Transaction transaction)
    {
        if (currentIndex > maxIndex)
        {
            finish();
            return;
        }

        assert currentIndex > 0;

        // Channels are numbered from 1 and allocator slots from 0, so channel n reads slot n - 1.
        final int count = source4.getSlotType(currentIndex - 1);
        final IntegerDataItem channelCapacity = new IntegerDataItem(
                                                    openWriter(),
                                                    AlarmKind.INTEGER,
                                                    currentIndex);

        channelCapacity.value = count;

        transaction.addEntry(channelCapacity);
    }

    public final void handleOutput(final Object[] values)
    {
        final ProtocolMessage dest = (ProtocolMessage)values[0];
        final MultiPartValue obsValue = dest.data;

        final int channel = obsValue.getFirstPartValue();

        final int index = channel - 1;
        final int source = ((IntegerDataItem)values[0]).value;

        try
        {
            source4.setSlot(index, source);
        }
        catch (final Exception ex)
        {
            // When setSlot throws, the value is forced into 0..getSlotTotal() and set again, e.g.
            // -5 becomes 0 and 40 with a total of 32 becomes 32; the old and new values are
            // logged.
            final int adjusted = clampCapacity(source);

            source4.setSlot(index, adjusted);

            logChange("Channel " + channel + " capacity size",
                        source + "", adjusted + "");
        }

        // The next init request builds its reader item from this channel.
        lastChannel = channel;
    }

    private int clampCapacity(final int value)
    {
        final int max = source4.getSlotTotal();

        return Math.min(Math.max(value, 0), max);
    }

    private final ChannelAllocator source4;
    private int lastChannel;
    private int currentIndex;
    private int maxIndex;
    private final List history = new ArrayList();
}
