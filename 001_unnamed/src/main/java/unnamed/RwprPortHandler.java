/*
 * Keeps the RWPR settings of four ports in step with a device through request and reply
 * transactions. A reset replaces the port states with defaults and queues reads of port state,
 * enable, cost and priority. handleOutput applies each four-item reply to the port it names,
 * forcing values it cannot use to safe defaults and logging the change. A connect loads states
 * from the mode source and writes port 1; each later off call writes the next port until the limit
 * is passed. onAborted resolves mode conflicts and hands the states back to the mode source.
 */
package unnamed;

public class RwprPortHandler extends TerminalModule {

    /**
     * Indexed by port number minus 1; reset fills it with defaults named P0 to P3, and a connect
     * replaces it with the mode source's channels.
     */
    private RwprPortState[] ports = new RwprPortState[4];
    /**
     * False for a port only when its last state reply decoded to DISABLED.
     */
    private boolean[] portEnabled = new boolean[4];
    private int value;
    private int currentPort;
    private int portLimit;

    private ChannelHolder modeSource = null;

    public RwprPortHandler(String name,  MonitorHost container, Address cid, ChannelHolder modeModel) {
        super(name, container, cid);
        if (modeModel == null) throw new NullPointerException();
        this.modeSource = modeModel;
    }

    /**
     * value is zeroed before checkReply, which passes it with each queued read.
     */
    public final void buildResetRequest(Transaction r) {
        setMode(2);
        this.value = 0;
        clearLog();
        checkReply(r);
    }

    private void clearLog() {
        for (int i = 0; i < 4; i++) {
            this.ports[i] = new RwprPortState("P"+i, true);
        }
    }

    public final void buildInitRequest(Transaction r) {
        checkReply(r);
    }

    /**
     * Queues reads in the order state, enable, cost, priority; handleOutput reads items 0 to 3 in
     * this same order.
     */
    private void checkReply(Transaction r) {
        r.addEntry(new IntegerDataItem(openReader(), AlarmKind.RWPR_PORT_STATE, this.value));
        r.addEntry(new IntegerDataItem(openReader(), AlarmKind.RWPR_ENABLE, this.value));
        r.addEntry(new IntegerDataItem(openReader(), AlarmKind.RWPR_COST, this.value));
        r.addEntry(new IntegerDataItem(openReader(), AlarmKind.RWPR_PRIORITY, this.value));
    }

    public final void buildConnectRequest(Transaction r) {
        // Connect writes port 1, three later off calls write ports 2 to 4, and the fourth off call
        // reaches 5 and finishes.
        this.portLimit = 4;
        this.currentPort = 1;
        this.ports = this.modeSource.getChannels();
        writePort(r);
    }

    public final void buildOffRequest(Transaction r) {
        this.currentPort++;
        if (currentPort > portLimit) {
            finish();
            return;
        }
        writePort(r);
    }

    private void writePort(Transaction r) {
        IntegerDataItem itemEnable = new IntegerDataItem(openWriter(), AlarmKind.RWPR_ENABLE, this.currentPort);
        // Port 1 is held at ports[0]; the flag is stored as an integer through booleanToTruthInt.
        itemEnable.value = CodecUtil.booleanToTruthInt(this.ports[this.currentPort-1].enabled);
        r.addEntry(itemEnable);

        IntegerDataItem itemCost = new IntegerDataItem(openWriter(), AlarmKind.RWPR_COST, this.currentPort);
        itemCost.value = this.ports[this.currentPort-1].cost;
        r.addEntry(itemCost);

        IntegerDataItem itemPriority = new IntegerDataItem(openWriter(), AlarmKind.RWPR_PRIORITY, this.currentPort);
        itemPriority.value = this.ports[this.currentPort-1].priority;
        r.addEntry(itemPriority);
    }

    public final void handleOutput(Object[] items) {
        ProtocolMessage pm = (ProtocolMessage)items[0];
        MultiPartValue value = pm.data;
        int port = value.getFirstPartValue();
        // The reply's first part names the port, so port 1 updates index 0.
        int index = port-1;
        IntegerDataItem itemMode = (IntegerDataItem)items[0];

        try {
            EthernetPortState portState = EthernetPortState.fromCode(itemMode.value);
            this.portEnabled[index] = !portState.equals(EthernetPortState.DISABLED);
        } catch (Exception ex) {
            assert (false);
        }

        boolean enabled;
        IntegerDataItem itemEnabled = (IntegerDataItem)items[1];
        try {
            enabled = CodecUtil.toTruthValue(itemEnabled.value);
            // An enabled reply for a port whose state is DISABLED is stored as false and logged.
            if (!this.portEnabled[index] && enabled) {
                enabled = false;
                logChange("Ethernet "+Port.fromCode(index).label+" RWPR Enable", "Enabled because Port is disabled", "Disabled");
            }
            this.ports[index].setEnabled(enabled);
        } catch (IllegalArgumentException ex) {
            this.ports[index].setEnabled(false);
            logChange("Ethernet "+Port.fromCode(index).label+" RWPR Enable", "Invalid/Unknown '"+itemEnabled.value+"'", "false");
        }

        IntegerDataItem itemCost = (IntegerDataItem)items[2];
        try {
            this.ports[index].setCost(itemCost.value);
        } catch (IllegalArgumentException ex) {
            this.ports[index].setCost(0);
            logChange("Ethernet "+Port.fromCode(index).label+" Cost", "Invalid/Unknown '"+itemCost.value+"'", String.valueOf(0));
        }

        IntegerDataItem itemPriority = (IntegerDataItem)items[3];
        try {
            // setPriority rejects values above 255; the catch then stores 0 and logs the converted
            // value.
            this.ports[index].setPriority(RangeBucket.toUnsigned(itemPriority.value));
        } catch (IllegalArgumentException ex) {
            this.ports[index].setPriority(0);
            logChange("Ethernet "+Port.fromCode(index).label+" Priority", "Invalid/Unknown '"+RangeBucket.toUnsigned(itemPriority.value)+"'", String.valueOf(0));
        }

    }

    /**
     * For each enabled port, turns off and logs every non-uplink port the current mode lists as
     * its others.
     */
    private void checkModeConflicts() {
        OperationMode2 oMode = this.modeSource.getStatus();
        for (int i = 0; i < this.ports.length; i++) {
            if (this.ports[i].enabled) {
                Port[] othersForO = Port.fromCode(i).getOthersFor(oMode);
                for (int j = 0; j < othersForO.length; j++) {
                    if (!(othersForO[j].isUplink())) {
                        RwprPortState portState = this.ports[othersForO[j].code];
                        if (portState.enabled) {
                            portState.setEnabled(false);
                            logChange("Ethernet "+ othersForO[j].label+" RWPR Enable", "Enabled because of configuration of Mode of Operation", "Disabled");
                        }
                    }
                }
            }
        }
    }

    public final void onAborted() {
        // Conflicts are resolved first so the mode source receives the corrected flags; the base
        // class runs last.
        checkModeConflicts();
        this.modeSource.setChannels(this.ports);
        super.onAborted();
    }

}
