package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the two loopbacks of each port of an auxiliary module (DiagSystemControls):
 * a table by port number of the radio facing (first) and line facing (second) loopback, each a
 * duration as DiagnosticControlState codes it (-1 on, 0 off). The list is refilled once the whole
 * table has been read.
 */
public final class AuxLoopbackSetting extends TerminalModule {
    private final PairSettingList loopbacks;
    private final List rows = new ArrayList();
    /**
     * Number of ports read when the table walk last ended; it bounds the writes.
     */
    private int count;
    /**
     * The port being written, counted from 1.
     */
    private int current;

    public AuxLoopbackSetting(String name, MonitorHost host, Address address, PairSettingList loopbacks) {
        super(name, host, address);
        Preconditions.checkNotNull(loopbacks);
        this.loopbacks = loopbacks;
    }

    /** Walks the table; handleOutput expects the radio then the line facing loopback. */
    public final void buildResetRequest(Transaction transaction) {
        setMode(2);
        // Drops rows from an earlier walk so a new walk does not append to them.
        rows.clear();
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.AUX_RADIO_LOOPBACK, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.AUX_LINE_LOOPBACK, 0));
    }

    public final void handleOutput(Object[] values) {
        // Both items of a row share an instance, so the first item's instance gives the port.
        int port = ((ProtocolMessage) values[0]).data.getFirstPartValue();
        rows.add(new DiagnosticControlState[] {readState((IntegerDataItem) values[0], port, "radio"),
            readState((IntegerDataItem) values[1], port, "line")});
    }

    /** An unknown duration counts as off and is logged. */
    private DiagnosticControlState readState(IntegerDataItem item, int port, String facing) {
        try {
            return DiagnosticControlState.fromDuration(item.value);
        } catch (ArgumentException e) {
            logChange("Auxiliary port " + port + " " + facing + " facing loopback", "Unknown (" + item.value + ")",
                DiagnosticControlState.OFF.name);
            return DiagnosticControlState.OFF;
        }
    }

    /** The end of the table: the list gets one entry per port read. */
    public final void onAborted() {
        // The list is rebuilt from scratch. Entry i is later written as port i + 1, so the order
        // of reading decides the port numbers.
        loopbacks.clear();
        for (int i = 0; i < rows.size(); i++) {
            DiagnosticControlState[] states = (DiagnosticControlState[]) rows.get(i);
            loopbacks.insert(i);
            loopbacks.setFirst(i, states[0]);
            loopbacks.setSecond(i, states[1]);
        }
        // Taken before rows is cleared. For example, three rows read means ports 1 to 3 are
        // written.
        count = rows.size();
        rows.clear();
    }

    /** Writes both loopbacks of a port per request (a request has one instance), from port 1. */
    public final void buildConnectRequest(Transaction transaction) {
        current = 1;
        // No ports read means there is nothing to write.
        if (count == 0)
            finish();
        else
            writePort(transaction);
    }

    public final void buildOffRequest(Transaction transaction) {
        // With count 2, connect writes port 1, the next request writes port 2, and the one after
        // finishes.
        if (++current > count)
            finish();
        else
            writePort(transaction);
    }

    private void writePort(Transaction transaction) {
        IntegerDataItem radio = new IntegerDataItem(openReader(), AlarmKind.AUX_RADIO_LOOPBACK, current);
        // A duration of -1 means on and 0 means off.
        radio.value = loopbacks.getFirst(current - 1).duration;
        transaction.addEntry(radio);
        IntegerDataItem line = new IntegerDataItem(openReader(), AlarmKind.AUX_LINE_LOOPBACK, current);
        line.value = loopbacks.getSecond(current - 1).duration;
        transaction.addEntry(line);
    }
}
