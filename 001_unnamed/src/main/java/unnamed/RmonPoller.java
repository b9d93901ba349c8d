package unnamed;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

/**
 * Polls packed counter data for one device and caches it as six slots of descriptor entries, one
 * per accepted reply number. Polling runs only while at least one listener is registered.
 */
public class RmonPoller extends AbstractModelPanel implements MessageHandler, PortMarker
{
    /**
     * Created in the constructor after setProtocol, because getAllVariables reads counterGroup and
     * layout, which are null until setProtocol runs.
     */
    private final PollingTransactionTask engine;                 // manages polling agent
    private final InterfaceCounters etherStatsGroup  = new InterfaceCounters();                                // ether stats counters
    private CounterGroup counterGroup;                        // counter group
    private PortGroupSource layout;                                // port counters
    private TaggedKey dataSource;
    private boolean               polling     = false;             // are we currently in polling mode
    /**
     * Sequence number expected in the next reply; a reply is accepted only when its sequence
     * equals this value, after which it advances by one.
     */
    private int                   generation  = 1;                 // used to distinguish between consecutive poll requests
    /**
     * Six slots, filled by handleReply; a slot stays null until its first reply is unpacked.
     */
    private final DescriptorEntry[][]   packedSamples;                            // cache data that's been converted to a packed value object
    
    private final Set             listeners   = new HashSet();     // when nr of listeners > 0 polling is turned on; when no listeners polling is turned off
    /**
     * Held in seconds, as divided down by readUptime.
     */
    private long                  lastUptime  = 0;                 // last known uptime, reused when the device reports zero
    
    /**
     * Constructor
     * @param   context     the module context
     * @param   host        the monitor host
     * @param   target      the target address
     * @param   type        the type of device being polled
     */

    public RmonPoller(final ModuleContext context, final MonitorHost host, final Address target, final ComponentType type)
    {
        // parent constructor
        super(context);

        // create properties table
        packedSamples = new DescriptorEntry[ 6 ][];

        // check integrity
        Preconditions.checkNotNull(type);

        // set type
        setProtocol(type);
        // create polling engine
        engine = new PollingTransactionTask(this, connection, host, target);  
        
        
        // The listener tracks its own suspended flag, so repeated start calls stop polling only
        // once; stop and reset clear the flag unconditionally.
        addRetryListener(new RetryListener()
        {
            private boolean suspended = false;

            public final void start()
            {
                // if already suspended, do nothing
                if(suspended)
                {
                    return;
                }
    
               // suspend polling 
                stopPolling();
    
                // mark that we are suspended
                suspended = true;
            }
    
            public final void stop()
            {
                startPolling();
    
                // mark that we are no longer suspended
                suspended = false;
            }
    
            public final void reset()
            {
                // Polling is stopped before the cached data is cleared, so no reply is taken in
                // while the clear runs.
                stopPolling();
    
                clearView();
    
                // reset state
                suspended = false;
            }
        });
    }

    public final void setRefreshInterval(int interval) {
        engine.setDelay(interval);
    }
    
    public final void onAttach()
    {
        
    }
    
    public final void setEnabled(final boolean on)
    {
        engine.paused = on;
    }

    public final boolean isBusy()
    {
        return false;
    }

    public final void onDetach()
    {
    }

    public final void onIdle()
    {
        // nothing to do
    }

    /**
     * Build the request for a command
     * @param   transaction     the transaction to add the request to
     */
    public final void handleCommand(final Transaction transaction)
    {        
        // The request carries the data source chosen by setProtocol for the device type.
        transaction.addEntry(new OctetStringValue(engine.getView(),dataSource,0));
    }
    
    /**
     * Handle reply from a command executed on the session
     * @param   values      the reply values
     */
    public final void handleReply(final Object[] values)
    {
        int port;

        // The reply sequence serves as both the generation check and the slot selector.
        port = ((ProtocolMessage)values[ 0 ]).data.getFirstPartValue();

        // Stale or out-of-order replies are dropped without advancing the generation.
        if(port != generation)
        {
            return;
        }

        // Advanced before parsing, so a malformed reply still consumes its generation number.
        generation++;
        // depending on response, process it
        try
        {
            // parse input values
            final byte[] workers = ((OctetStringValue)values[ 0 ]).bytes;

            // Example: reply 3 fills slot 2. A reply numbered 5 or above 7 matches no branch and
            // stores nothing.
            if(port >= 1 && port <= 4)
            {
                // replies 1-4 go to slots 0-3
                unpackSamples(workers, port - 1);

                return;
            }

            // Example: reply 7 fills slot 5, the last of the six slots.
            if(port == 6 || port == 7)
            {
                // replies 6-7 go to slots 4-5
                unpackSamples(workers, port - 2);
            }
        }
        catch(Exception nfe)
        {
            // malformed replies are ignored
        }
    }

    /**
     * Find out all the descriptors processed by the receiver
     * @return an array containing the property descriptors supported by this
     *         receiver
     */
    public final DescriptorEntry[] getAllVariables()
    {
        // retrieve cached descriptors
        final DeviceDescriptor[] stats    = etherStatsGroup.counters;
        // The order stats, interval, ports fixes the entry order that unpackSamples also writes.
        final DeviceDescriptor[] interval = counterGroup.counters;
        final DeviceDescriptor[] ports    = layout.getPorts();

        // create property descriptors
        final DescriptorEntry[] result = new DescriptorEntry[ stats.length + interval.length + ports.length ];

        // load up descriptors
        for(int index = 0; index < result.length; index++)
        {
            // detect position
            if(index < stats.length)
            {
                // create port descriptor
                result[ index ] = new DescriptorEntry(stats[ index ]);
            }
            else if(index < stats.length + interval.length)
            {
                // create port descriptor
                result[ index ] = new DescriptorEntry(interval[ index - stats.length ]);
            }
            else
            {
                // create port descriptor
                result[ index ] = new DescriptorEntry(ports[ index - (stats.length + interval.length) ]);
            }
        }

        // outa here
        return(result);
    }

    /**
     * Convert transport format data to local storage format
     * @param   variables       the data to unpack
     * @param   pack_type           the slot to store the unpacked variables in
     */
    private void unpackSamples(final byte[] variables, final int pack_type)
    {
        // local storage
        final byte[]            byteValue  = new byte[ 4 ];
        // Holds signed big-endian values of eight bytes; a stats counter shorter than eight bytes
        // leaves the tail bytes from the previous read.
        final byte[]            longValue  = new byte[ 8 ];
        int                     index      = 0;
        long                    timestamp;
        try
        {
            // read system uptime
            timestamp = readUptime(variables, layout.getLinkCount());

            // retrieve cached descriptors
            final DeviceDescriptor[] stats    = etherStatsGroup.counters;
            final DeviceDescriptor[] interval = counterGroup.counters;
            final DeviceDescriptor[] ports    = layout.getPorts();
            // Expected byte position where the port block starts; checked after the interval
            // block.
            final int                offset   = layout.getPortCount();

            // unpack port related variables
            final DescriptorEntry[] buffer;

             buffer = new DescriptorEntry[ stats.length + interval.length + ports.length ];

            // read in stats properties
            for(int i = 0; i < stats.length; i++)
            {
                // read long
                long value;

                // read value depending on # of bytes used
                if(stats[ i ].code == 4)
                {
                    // Stats values start after an offset of getPortCount bytes, but index counts
                    // from zero so that the checks below compare offsets relative to that start.
                    System.arraycopy(variables, index + etherStatsGroup.getPortCount(), byteValue, 0, stats[ i ].code);
                    value  = CodecUtil.bytesToLong(byteValue);
                    // Each stats counter takes 4 or 8 bytes; any code other than 4 is handled as
                    // eight bytes.
                    index += 4;
                }
                else
                {
                     System.arraycopy(variables, index + etherStatsGroup.getPortCount(), longValue, 0, stats[ i ].code);
                     value  = (new BigInteger(longValue)).longValue();

                    index += 8;
                }

                // create entry, with current timestamp
                buffer[ i ] = new DescriptorEntry(stats[ i ], timestamp, value);
            }

            // check offset
            if(index != counterGroup.getDataOffset())
            {
                throw new IllegalStateException("Wrong packed rmon data index!");
            }

            // read in interval statsTable properties
            for(int i = 0; i < interval.length; i++)
            {
                // get value
                 System.arraycopy(variables, index, longValue, 0, 8);
                 final long value  = (new BigInteger(longValue)).longValue();

                index += 8;
                // create entry, with current timestamp
                buffer[ i + stats.length ] = new DescriptorEntry(interval[ i ], timestamp, value);
            }

            // check offset
            if(index != offset)
            {
                throw new IllegalStateException("Wrong packed rmon data index!");
            }

            // read in port stats properties
            for(int i = 0; i < ports.length; i++)
            {
                // read long
                 System.arraycopy(variables, index, longValue, 0, 8);
                 final long value  = (new BigInteger(longValue)).longValue();

                index += 8;

                // create entry, with current timestamp
                buffer[ i + stats.length + interval.length ] = new DescriptorEntry(ports[ i ], timestamp, value);
            }

            // load up descriptors
            packedSamples[ pack_type ] = buffer;

            // fire event for new snapshot result
            notifyEvent("UpdatedPortIndex", new Integer(pack_type));
        }
        catch(Exception e)
        {
            e.printStackTrace(System.out);
            // Every parse failure, including an out-of-range arraycopy, turns into this exception,
            // which handleReply catches and drops.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Read the absolute system uptime in seconds
     * @param   variables       the data to unpack
     * @param   startingAt      the starting position within the array to be unpacked
     * @return the uptime
     */
    private long readUptime(final byte[] variables, final int startingAt)
    {
        final byte[]            tempValue  = new byte[ 8 ];

        // read into temp array
        System.arraycopy(variables, startingAt, tempValue, 0, 8);

        // convert to long
        final BigInteger value = new BigInteger(tempValue);
        // A zero reading returns the last known uptime, so the samples keep a usable timestamp;
        // before any nonzero reading this is 0.
        if(value.longValue() == 0)
        {
            return(lastUptime);
        }

        // set last uptime
        lastUptime = value.longValue() / 1000;

        // outa here
        return(lastUptime);
    }

    /**
     * Reset the request generation and release resources
     */
    public final void close()
    {
        // The next accepted reply must again carry sequence 1.
        generation = 1;
        refreshView();

        updateView();
    }

    /**
     * Retrieve the latest samples for the specified units group
     * @param   unitgroup       the unitgroup to retrieve samples for
     * @return the samples, or null if none were received yet
     */
    public synchronized final DescriptorEntry[] getSamples(final int unitgroup)
    {
        // Throws ArrayIndexOutOfBoundsException for a unitgroup outside 0 to 5.
        return(packedSamples[ unitgroup ]);
    }

    /**
     * Retrieve the latest snapshot for the specified units group
     * @return the snapshot, or null if none was generated yet
     */
    public final DescriptorIndex getSnapshot(final int unitgroup)
    {
        // return null if no data received yet
        final DescriptorEntry[] samples = getSamples(unitgroup);

        // Callers get null both before the first reply and for an empty sample set.
        if((samples == null) || (samples.length == 0))
        {
            return(null);
        }

        // build snapshot from the samples
        return(new DescriptorIndex(samples));
    }

    /**
     * Start polling
     */
    private void startPolling()
    {
        // if already polling, do nothing
        if(polling)
        {
            return;
        }

        // start polling engine
        engine.start3();

        // mark tracker as polling
        polling = true;
    }

    /**
     * Stop polling
     */
    private void stopPolling()
    {
        // if already stopped, do nothing
        if(!polling)
        {
            return;
        }

        // stop polling engine
        engine.stop();

        // mark tracker as not polling
        polling = false;
    }

    /**
     * Return true if currently polling
     * @return true if tracker is polling, and false otherwise
     */
    public final boolean isPolling()
    {
        return(polling);
    }

    /**
     * Set the tracker support protocol type
     * @param   type        the tracker support protocol type
     */
    private void setProtocol(final ComponentType type)
    {
        // save type
        if(ComponentType.DAC_ES.equals(type))
        {
            counterGroup  = new CounterGroup(true);
            layout = new PortCounters();
            this.dataSource = AlarmKind.ES_DATA_SOURCE;
        }
        else
        {
            // Every type other than DAC_ES is handled as DAC_GE; the assert checks this only when
            // assertions are on.
            assert ComponentType.DAC_GE.equals(type) : type;

            counterGroup  = new CounterGroup(false);
            layout = new SwitchStatistics();
            this.dataSource = AlarmKind.GE_DATA_SOURCE;
        }
    }

    /**
     * Retrieve the number of units monitored by this instance
     * @return an integer whose value is the number of units
     */
    public final int getUnitCount()
    {
        // Always six, the number of cache slots, whatever the device type.
        return packedSamples.length; 
    }
    
    public final PortContext getLog()
    {
        return engine.getView();
    }

    public final void addListener(EventChangeListener listener)
    {
        // A duplicate listener is neither registered again nor counted twice.
        if(!listeners.contains(listener))
        {
            itemAdded(listener);
            listeners.add(listener);
            
            if (listeners.size()>0)
            {
                startPolling();
            }
        }
    }

    public final void removeListener(EventChangeListener listener)
    {
        // Removing an unknown listener is harmless; polling stops only when the set becomes empty.
        itemRemoved(listener);
        listeners.remove(listener);
        
        if (listeners.size()==0)
        {
            stopPolling();
        }
    }
    

    public static final class PollerAccessTag
    {
    }
}
