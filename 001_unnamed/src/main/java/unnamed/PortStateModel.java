package unnamed;

/**
 * The states and traffic counters of the Ethernet ports and of the radio channels (trunks) of a
 * data module, as its poller reports them, with the time each state was entered. The poll is
 * paused while the enabling source is off.
 */
public abstract class PortStateModel extends AbstractModelPanel {
    private EthernetPortState[] portStates = new EthernetPortState[0];
    private long[] portCounters = new long[0];
    private EthernetPortState[] trunkStates = new EthernetPortState[0];
    private long[] trunkCounters = new long[0];
    private EthernetPortState[] timedPorts = new EthernetPortState[0];
    private EthernetPortState[] timedTrunks = new EthernetPortState[0];
    private long[] portSince = new long[0];
    private long[] trunkSince = new long[0];
    /**
     * Stays null until attachSource. Before that, onEvent matches no event and never pauses the
     * poll.
     */
    private Enabler source = null;

    public PortStateModel(ModuleContext context) {
        super(context);
    }

    public final void attachSource(Enabler source) {
        Preconditions.checkNotNull(source);
        this.source = source;
        addDependent(source);
        addLink(source);
    }

    public abstract void setPaused(boolean paused);

    /** Called when the values are to be read again. */
    public abstract void onRefresh();

    public final void refresh() {
        // The base refresh runs before the subclass reads the values again.
        super.refresh();
        onRefresh();
    }

    public final void onEvent(PropertyEvent event) {
        if (event.getSource() == source) {
            // Pauses while the source is disabled and resumes when it is enabled, then notifies
            // listeners either way.
            setPaused(!source.isEnabled2());
            notifyChanged();
        }
    }

    public final synchronized void setPortStates(EthernetPortState[] states) {
        // Arrays are copied in and out, so the poller and the views never share one.
        portStates = (EthernetPortState[]) states.clone();
    }

    public final synchronized void setPortCounters(long[] counters) {
        portCounters = (long[]) counters.clone();
    }

    public final synchronized void setTrunkStates(EthernetPortState[] states) {
        trunkStates = (EthernetPortState[]) states.clone();
    }

    public final synchronized void setTrunkCounters(long[] counters) {
        trunkCounters = (long[]) counters.clone();
    }

    public final synchronized EthernetPortState[] getPortStates() {
        return (EthernetPortState[]) portStates.clone();
    }

    public final synchronized long[] getPortCounters() {
        return (long[]) portCounters.clone();
    }

    public final synchronized EthernetPortState[] getTrunkStates() {
        return (EthernetPortState[]) trunkStates.clone();
    }

    public final synchronized long[] getTrunkCounters() {
        return (long[]) trunkCounters.clone();
    }

    /** Milliseconds since port i entered its state. */
    public final synchronized long getPortStateAge(int i) {
        // Port i must have existed at the last resetTimers. Otherwise this throws
        // ArrayIndexOutOfBoundsException, even if setPortStates has since added ports.
        return System.currentTimeMillis() - portSince[i];
    }

    /** Milliseconds since channel i entered its state. */
    public final synchronized long getTrunkStateAge(int i) {
        return System.currentTimeMillis() - trunkSince[i];
    }

    /** Starts the time in state of each port and channel whose state changed since the last call. */
    public final synchronized void resetTimers() {
        long now = System.currentTimeMillis();
        portSince = restart(timedPorts, portStates, portSince, now);
        // The current array is the reference for the next call. setPortStates assigns a new array
        // rather than changing this one, so the reference keeps its values.
        timedPorts = portStates;
        trunkSince = restart(timedTrunks, trunkStates, trunkSince, now);
        timedTrunks = trunkStates;
    }

    private static long[] restart(EthernetPortState[] before, EthernetPortState[] now, long[] since, long time) {
        long[] result = new long[now.length];
        for (int i = 0; i < now.length; i++) {
            // States are compared with ==, and a position beyond the old length restarts. For
            // example, [UP, DOWN] then [UP, UP, DOWN] keeps port 0's time and restarts ports 1 and
            // 2.
            result[i] = i < before.length && before[i] == now[i] ? since[i] : time;
        }
        return result;
    }
}
