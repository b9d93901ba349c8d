/*
 * Keeps an Ethernet module's port table in step with a ConfigurableGrid. handleInput first turns
 * the terminal's priority-mode capability bytes into the grid's choices. Reading is a walk:
 * buildResetRequest clears the collected entries and asks for the port items at index 0. Each
 * handleOutput builds one EthernetPortEntry and stores its port number in index, and
 * buildInitRequest asks again from there. onAborted hands the collected entries to the grid.
 * Writing runs through the grid rows with the 1-based counter current, one row per request, until
 * finish. Undecodable values keep the entry's defaults and are logged as changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the port settings of an Ethernet module into its ConfigurableGrid, one port per reply, and
 * writes them back one port per request. Before the walk it reads the port priority modes the
 * module offers. Unknown values fall back to defaults and are logged.
 */
public final class EthernetPortSettings extends TerminalModule {
    private final ConfigurableGrid ports;
    /**
     * Holds the entries collected during the current read walk. It is emptied at each reset and
     * handed to the grid when the walk ends.
     */
    private final List entries = new ArrayList();
    /**
     * Instance used by readPort. handleOutput sets it to the port just returned, so the next
     * request continues from that port.
     */
    private int index;
    /**
     * 1-based position of the grid row being written; rows[current - 1] is the row sent.
     */
    private int current;

    public EthernetPortSettings(String name, MonitorHost host, Address address, ConfigurableGrid ports) {
        super(name, host, address);
        Preconditions.checkNotNull(ports);
        this.ports = ports;
    }

    public final void buildRequest(Transaction transaction) {
        transaction.addEntry(new OctetStringValue(openReader(), AlarmKind.PRIORITY_MODE_CAPABILITY, 0));
    }

    /** The offered modes end at the first zero byte; unknown codes are left out. */
    public final void handleInput(Object[] values) {
        byte[] bytes = ((OctetStringValue) values[0]).bytes;
        List modes = new ArrayList();
        // Stops at the end of the array or at the first zero byte. For bytes {1, 3, 0, 2}, only
        // codes 1 and 3 are looked at.
        for (int i = 0; i < bytes.length && bytes[i] != 0; i++) {
            try {
                modes.add(D.fromValue(bytes[i]));
            } catch (IllegalArgumentException e) {
                addMessage("Ethernet Port Priority Mode Capability " + bytes[i] + " is unknown.");
            }
        }
        ports.setRenderers((D[]) modes.toArray(new D[modes.size()]));
    }

    public final void buildResetRequest(Transaction transaction) {
        setMode(2);
        index = 0;
        // Clearing here keeps the rows of an earlier walk out of the new table.
        entries.clear();
        readPort(transaction);
    }

    public final void buildInitRequest(Transaction transaction) {
        readPort(transaction);
    }

    /** handleOutput reads the items in this order. */
    private void readPort(Transaction transaction) {
        transaction.addEntry(new DisplayString(openReader(), AlarmKind.ETH_PORT_NAME, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_ENABLED, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_DUPLEX, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_SPEED, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_MDIX, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_PRIORITY, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_FLOW_CONTROL, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_VLAN_ID, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_QUEUE, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_TAG_MODE, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETH_PORT_UNTAG, index));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.PRIORITY_MODE, index));
    }

    public final void handleOutput(Object[] values) {
        // The port number is taken from the instance of the name item in the reply, not from the
        // index that was asked for.
        int port = ((ProtocolMessage) values[0]).data.getFirstPartValue();
        EthernetPortEntry entry = new EthernetPortEntry();
        entry.index = port;
        String name = ((DisplayString) values[0]).text;
        try {
            entry.setName(name);
        } catch (InvalidSettingException e) {
            report(port, "name", name, "");
        }
        entry.setMode(truth(values[1], port, "enabled") ? EthernetPortState.FORWARDING : EthernetPortState.DISABLED);
        int code = value(values[2]);
        // Each setting is decoded on its own. An unknown code leaves the entry's default for that
        // setting and logs the reported code against the value kept, so one bad value does not
        // drop the whole port.
        try {
            entry.setSpeed(DuplexMode.fromValue(code));
        } catch (IllegalArgumentException e) {
            report(port, "duplex", "Unknown (" + code + ")", DuplexMode.AUTO.name);
        }
        code = value(values[3]);
        try {
            entry.setFlowControl(EthernetSpeed.fromCode(code));
        } catch (IllegalArgumentException e) {
            report(port, "speed", "Unknown (" + code + ")", EthernetSpeed.AUTO.name);
        }
        code = value(values[4]);
        try {
            entry.setDuplex(fI.fromValue(code));
        } catch (IllegalArgumentException e) {
            report(port, "mdix", "Unknown (" + code + ")", fI.AUTO.name);
        }
        code = value(values[5]);
        try {
            entry.autoNegotiation = PriorityLevel.fromLevel(code);
        } catch (IllegalArgumentException e) {
            report(port, "priority", "Unknown (" + code + ")", entry.autoNegotiation.name);
        }
        entry.enabled = truth(values[6], port, "flow control");
        // If setVlanId throws, setQueueId is never reached. Both kept values are then logged
        // together against both reported values.
        try {
            entry.setVlanId(value(values[7]));
            entry.setQueueId(value(values[8]));
        } catch (IllegalArgumentException e) {
            report(port, "VLAN ID or queue", value(values[7]) + "/" + value(values[8]), entry.vlanId + "/" + entry.queueId);
        }
        code = value(values[9]);
        try {
            entry.setProtection(KO.fromOrdinal(code));
        } catch (IllegalArgumentException e) {
            report(port, "VLAN tag mode", "Unknown (" + code + ")", KO.TRANSPARENT.name);
        }
        code = value(values[10]);
        try {
            entry.setTransceiver((VlanAction) CodedEnum.forCode(VlanAction.class, code));
        } catch (IllegalArgumentException e) {
            report(port, "VLAN untag", "Unknown (" + code + ")", VlanAction.TRANSPARENT.name);
        }
        code = value(values[11]);
        try {
            entry.setPriority(D.fromValue(code));
        } catch (IllegalArgumentException e) {
            report(port, "priority mode", "Unknown (" + code + ")", entry.priority.name);
        }
        entries.add(entry);
        // The next readPort asks with this port number, which moves the walk on past it.
        index = port;
    }

    /** The end of the table: the ports read so far become the grid rows. */
    public final void onAborted() {
        // The ports read so far become the grid rows. When no port was read, the grid gets an
        // empty array.
        ports.setEntries((EthernetPortEntry[]) entries.toArray(new EthernetPortEntry[entries.size()]));
        super.onAborted();
    }

    public final void buildConnectRequest(Transaction transaction) {
        // Writing starts at the first row, and each buildOffRequest moves to the next. With 3
        // rows, rows 1, 2 and 3 are sent, and the fourth call sees current 4 > 3 and finishes.
        current = 1;
        writePort(transaction);
    }

    public final void buildOffRequest(Transaction transaction) {
        current++;
        writePort(transaction);
    }

    private void writePort(Transaction transaction) {
        EthernetPortEntry[] rows = ports.getEntries();
        // With no rows, or once every row has been sent, the write ends without adding items to
        // this transaction.
        if (rows == null || current > rows.length) {
            finish();
            return;
        }
        EthernetPortEntry entry = rows[current - 1];
        // Items are addressed by the port number read from the terminal, not by the row position
        // in the grid.
        int port = entry.index;
        DisplayString name = new DisplayString(openWriter(), AlarmKind.ETH_PORT_NAME, port);
        name.setText(entry.name);
        transaction.addEntry(name);
        write(transaction, AlarmKind.ETH_PORT_ENABLED, port, CodecUtil.booleanToTruthInt(entry.hasMode()));
        write(transaction, AlarmKind.ETH_PORT_DUPLEX, port, entry.speed.code);
        write(transaction, AlarmKind.ETH_PORT_SPEED, port, entry.flowControl.code);
        write(transaction, AlarmKind.ETH_PORT_MDIX, port, entry.duplex.code);
        write(transaction, AlarmKind.ETH_PORT_PRIORITY, port, entry.autoNegotiation.code);
        write(transaction, AlarmKind.ETH_PORT_FLOW_CONTROL, port, CodecUtil.booleanToTruthInt(entry.enabled));
        write(transaction, AlarmKind.ETH_PORT_VLAN_ID, port, entry.vlanId);
        write(transaction, AlarmKind.ETH_PORT_QUEUE, port, entry.queueId);
        write(transaction, AlarmKind.ETH_PORT_TAG_MODE, port, entry.protection.code);
        write(transaction, AlarmKind.ETH_PORT_UNTAG, port, entry.transceiver.code);
        write(transaction, AlarmKind.PRIORITY_MODE, port, entry.priority.code);
    }

    private void write(Transaction transaction, TaggedKey key, int port, int value) {
        IntegerDataItem item = new IntegerDataItem(openWriter(), key, port);
        item.value = value;
        transaction.addEntry(item);
    }

    private static int value(Object item) {
        return ((IntegerDataItem) item).value;
    }

    /**
     * A value that is not a valid truth code counts as false and is logged as changed to false.
     */
    private boolean truth(Object item, int port, String setting) {
        try {
            return CodecUtil.toTruthValue(value(item));
        } catch (IllegalArgumentException e) {
            report(port, setting, "Unknown (" + value(item) + ")", "false");
            return false;
        }
    }

    private void report(int port, String setting, String oldValue, String newValue) {
        logChange("Ethernet port " + port + " " + setting, oldValue, newValue);
    }
}
