/*
 * Reads and writes the priority mode of two Ethernet channels through Transaction entries of kind
 * ETHERNET_PRIORITY_MODE, keeping the modes in the two-cell channels array and checking them
 * against the PortSelector. A connect request fills both cells from the selector's current item
 * and writes channel 1. Each off request advances priority and writes the next channel until
 * priority passes maxPriority, then calls finish. Replies arrive in handleOutput, which accepts a
 * decoded mode only if the selector reports it as selected, and otherwise logs the difference and
 * falls back to the selector's item.
 */
package unnamed;

/**
 * A module interested in Ethernet channels' priority configuration.
 *
 */
public final class EthernetChannelPriority extends TerminalModule {

    private D[] channels = new D[2];

    /**
     * priority is the one-based channel number currently being written; maxPriority is its last
     * value, set to 2 by buildConnectRequest.
     */
    private int mode2, priority, maxPriority;

    private PortSelector priorityProvider = null;

    /**
     * Constructs an EthernetChannelPriority instance.
     *
     *
     * @param prog the name for this module
     * @param host the host of this module
     * @param address the address of this module
     * @param priorities the source of the channel priority modes
     */
    public EthernetChannelPriority(String prog, MonitorHost host, Address address,
                                   PortSelector priorities) {
        super(prog, host, address);
        if (priorities == null)
            throw new NullPointerException();
        priorityProvider = priorities;
    }

    public void buildResetRequest(Transaction m) {
        setMode(2);
        mode2 = 0;
        checkReply(m);
    }

    public void buildInitRequest(Transaction m) {
        checkReply(m);
    }

    private void checkReply(Transaction m) {
        m.addEntry(new IntegerDataItem(openReader(), AlarmKind.ETHERNET_PRIORITY_MODE, mode2));
    }

    public void buildConnectRequest(Transaction m) {
        maxPriority = 2;
        priority = 1;
        D value = priorityProvider.getSelectedItem();

        for (int i = 0; i < channels.length; i++)
            channels[i] = value;

        sendState(m);
    }

    /**
     * With maxPriority 2, connect writes channel 1, the first off request writes channel 2, and
     * the second sees priority 3 and finishes.
     */
    public void buildOffRequest(Transaction m) {
        if (++priority > maxPriority)
            finish();
        else
            sendState(m);
    }

    private void sendState(Transaction m) {
        IntegerDataItem item = new IntegerDataItem(openWriter(), AlarmKind.ETHERNET_PRIORITY_MODE, priority);
        // priority is one-based, so channel 1 reads cell 0.
        D priorityMode = (channels[priority - 1]);
        item.value = priorityMode.code;
        m.addEntry(item);
    }

    public void handleOutput(Object[] items) {
        ProtocolMessage r = (ProtocolMessage) items[0];

        MultiPartValue info = r.data;
        int channel = info.getFirstPartValue();
        // This local is a zero-based cell index and shadows the priority field: channel 2 maps to
        // cell 1.
        int priority = channel - 1;

        IntegerDataItem value = (IntegerDataItem) items[0];

        try {
            D priorityMode = D.fromValue(value.value);
            if (!priorityProvider.isSelected(priorityMode))
                reportMismatch(channel, value, priority);
            else
                channels[priority] = priorityMode;

        } catch (Exception neprovedlo) {
            reportMismatch(channel, value, priority);
        }

        if (channel == 2) {
            try {
                priorityProvider.deselectItem(channels[0]);
            } catch(IllegalArgumentException ex) {
                logChange("Ethernet Channels Priority Mode",
                        String.valueOf(channels[0].toString()),
                        String.valueOf(priorityProvider.getSelectedItem()));
            }
            finish();
        }
    }

    private void reportMismatch(int channel, IntegerDataItem value, int priority) {
        D priorityMode = priorityProvider.getSelectedItem();
        logChange("Ethernet Channel " + channel + " Priority Mode",
                new Integer(value.value).toString(), priorityMode.name);

        channels[priority] = priorityMode;
    }
}
