/*
 * Polls a device for a packed block of packet counters plus a flag and keeps the decoded results
 * as a list of entries that views read by index. Each poll clears the pending list in
 * handleCommand, adds one entry per reply in handleReply, and close swaps the pending list in as
 * the current one. Listeners are told of a change only when the new list differs from the old one
 * by value, which is why entries define equals and hashCode.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Polls packet counter snapshots and keeps the latest list of them
 *
 */
public class CounterSnapshotList extends AbstractModelPanel
    implements MessageHandler, Selectable
{
    /**
     * Runs the polling; its delay, pause flag and start and stop are driven by the refresh,
     * pending, activate and deactivate methods below.
     */
    private final PollingTransactionTask holder;
    
    /**
     * current is what the getters read; pending collects replies for the poll in progress and
     * replaces current only in close.
     */
    private List current = new ArrayList();
    private List pending = new ArrayList();        

    
    /**
     * Primary constructor
     * 
     * @param monitor the feature
     * @param device the slot containing this module
     * @param context the module context
     */
    public CounterSnapshotList(MonitorHost monitor, Address device, ModuleContext context) 
    {
        super(context);
        this.holder = new PollingTransactionTask(this, this.connection, monitor, device);
    }
    
    
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to size() minus 1, since it reads
     * the list directly.
     */
    public final CounterSnapshot getCounters(int index)
    {
        return ((Entry)current.get(index)).counters;
    }
    
    
    public final boolean isFlagged(int index)
    {
        return ((Entry)current.get(index)).flagged;
    }

    /**
     * @return the number of packet statistics 
     */
    public final int size()
    {
        return current.size();
    }

   
    public final void handleCommand(Transaction transaction)
    {
        // Starts the pending list afresh so entries from an earlier poll are not carried into this
        // one.
        pending.clear();
        transaction.addEntry(new OctetStringValue(holder.getView(), AlarmKind.PACKET_COUNTERS, 0));
        transaction.addEntry(new IntegerDataItem(holder.getView(), AlarmKind.COUNTERS_FLAGGED, 0));
    }
    
   
    public final void handleReply(Object[] responseValues)
    {
        OctetStringValue counterData = (OctetStringValue)responseValues[0];
        final byte[] bytes = counterData.bytes;
        
        CounterSnapshot counters;
        try
        {
            // Any decode failure, including a reply shorter than 44 bytes, trips the assertion
            // when assertions are enabled and otherwise stores a default snapshot, so one entry is
            // still added.
            counters = parseCounters(bytes);
        }
        catch (Exception e)
        {
            assert false;
            counters = new CounterSnapshot();
        }
        
        final CounterSnapshot snapshot = counters;
        
        IntegerDataItem flagged = (IntegerDataItem)responseValues[1];
        boolean flagValue;
        try
        {
            flagValue = CodecUtil.toTruthValue(flagged.value);
        }
        catch (Exception ex)
        {
            // An unreadable flag is treated as set.
            flagValue = true;           //defaults to true
        }
        
        final boolean flaggedValue = flagValue;
        
        pending.add(new Entry(snapshot, flaggedValue));
    }

    /**
     * One counter snapshot together with its flag
     */
    private static final class Entry
    {
        public CounterSnapshot counters;
        public boolean flagged;
        
        Entry(CounterSnapshot snapshot, boolean flaggedValue)
        {
            Preconditions.checkNotNull(snapshot);
            counters = snapshot;
            flagged = flaggedValue;
        }
        
        public final boolean equals(Object o)
        {
            if(this == o) return true;
            if(!(o instanceof Entry)) return false;

            final Entry entry = (Entry)o;

            if(flagged != entry.flagged) return false;
            if(!counters.equals(entry.counters)) return false;

            return true;
        }

        /**
         * Combines the snapshot hash and the flag as 29 times the hash plus 1 or 0, matching
         * equals, which compares exactly those two fields.
         */
        public final int hashCode()
        {
            int result;
            result = counters.hashCode();
            result = 29 * result + (flagged?1:0);
            return result;
        }                        
    }

       
   
    public final void close()
    {
        // Compared before the swap, since afterwards current and pending no longer hold the old
        // and new lists.
        boolean differ = hasChanges();
        current = pending;
        pending = new ArrayList();
        // The view is refreshed after every poll, but change listeners only when the list content
        // changed.
        updateView();
        if(differ)
        {
            notifyChanged();
        }
    }

    private boolean hasChanges()
    {
        boolean differ = false;
        // List equality checks the size and then each entry in order with Entry.equals, so a
        // reordered list counts as a change.
        if(!current.equals(pending))
        {
            differ = true;
        }        
        return differ;
    }

 
    /**
     * Reads a fixed layout: an 8-byte total count at offset 0, an 8-byte total rate at 8, then
     * seven 4-byte fields at 16, 20, 24, 28, 32, 36 and 40, so 44 bytes are needed and any extra
     * bytes are ignored.
     */
    private static CounterSnapshot parseCounters(byte[] data)
    {
        byte[] fourBytes = new byte[4];
        byte[] eightBytes = new byte[8];
        
        int pos = 0;
        
        System.arraycopy(data, pos, eightBytes, 0, eightBytes.length);        
        long totalCount = (new BigInteger(eightBytes)).longValue();
        System.arraycopy(data, pos+=8, eightBytes, 0, eightBytes.length);        
        // BigInteger reads the bytes as a signed big-endian value before scaling, so a raw value
        // of 5 becomes 5e-14.
        double totalRate = ((new BigInteger(eightBytes)).longValue()) * 0.00000000000001;
        System.arraycopy(data, pos+=8, fourBytes, 0, fourBytes.length);        
        long errorCount = CodecUtil.bytesToLong(fourBytes);
        System.arraycopy(data, pos+=4, fourBytes, 0, fourBytes.length);        
        // The rate fields are signed and scaled by 1e-7: bytes 00 00 00 0A give 10, stored as
        // 1.0e-6, while FF FF FF FF give -1, stored as -1.0e-7.
        double errorRate = ((new BigInteger(fourBytes)).longValue()) * 0.0000001;
        System.arraycopy(data, pos+=4, fourBytes, 0, fourBytes.length);        
        long lossCount = CodecUtil.bytesToLong(fourBytes);
        System.arraycopy(data, pos+=4, fourBytes, 0, fourBytes.length);        
        double lossRate = ((new BigInteger(fourBytes)).longValue()) * 0.0000001;
        System.arraycopy(data, pos+=4, fourBytes, 0, fourBytes.length);        
        long droppedCount = CodecUtil.bytesToLong(fourBytes);
        System.arraycopy(data, pos+=4, fourBytes, 0, fourBytes.length);        
        long erroredCount = CodecUtil.bytesToLong(fourBytes);
        System.arraycopy(data, pos+=4, fourBytes, 0, fourBytes.length);        
        long discardedCount = CodecUtil.bytesToLong(fourBytes);
        
        CounterSnapshot result = new CounterSnapshot();
        result.totalCount = totalCount;
        result.totalRate = totalRate;
        result.errorCount = errorCount;
        result.errorRate = errorRate;
        result.lossCount = lossCount;
        result.lossRate = lossRate;
        result.droppedCount = droppedCount;
        result.erroredCount = erroredCount;
        result.discardedCount = discardedCount;
        
        return result;
    }

         
    public final void setRefreshInterval(int interval) {
        holder.setDelay(interval);
    }

  
    public final void onClear()
    {
        //nothing to do on clear        
    }

    
    public final void setPending(boolean pending)
    {
        // Writes the holder's flag directly; the holder decides what pausing does.
        holder.paused = pending;
    }

    
    public final void activate() 
    {
        holder.start3();
    }

    
    public final void deactivate() 
    {
        holder.stop();
    }

}
