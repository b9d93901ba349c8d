package unnamed;

/**
 * Port counter deltas since monitoring started, one row of counters per port, as the performance
 * monitor of an Ethernet module shows them.
 */
public interface StatsModel extends ChannelListener
{
    /** The counters of a port counted since the start, or null for an unknown port. */
    DescriptorEntry[] getPortSnapshot(int port);

    /** Continues a monitoring that was running before this model was built; false if none was. */
    boolean restoreState();

    /** True when the counters can be monitored. */
    boolean isOptionalFeatureEnabled();

    /** Starts the monitoring. */
    void subscribe();

    /** Stops the monitoring. */
    void unsubscribe();

    /** Counts from zero again. */
    void refresh();

    /** True while the counters are polled. */
    boolean hasData();

    /** False once the counters restarted on the module since the start. */
    boolean isReady();

    /** Milliseconds since the monitoring started. */
    long getSampleTime();
}
