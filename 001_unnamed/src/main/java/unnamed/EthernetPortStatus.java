package unnamed;

/**
 * The status of the four Ethernet ports and the two Ethernet channels of a module
 * (ConfigKeys.ETHERNET_STATUS); the terminal numbers them as the ports are displayed: 1-4 the ports,
 * 6 and 7 the channels.
 */
public final class EthernetPortStatus extends ModelController implements PortList {

    private final EthernetStatus[] ports = new EthernetStatus[4];
    private final EthernetStatus[] channels = new EthernetStatus[2];
    /** The ports, then the channels: entry i is the status of Port.fromCode(i). */
    private final EthernetStatus[] byCode = new EthernetStatus[6];

    /** A change of any status value is told to the listeners. */
    private final ValueChangeListener listener = new ValueChangeListener() {
        public final void onEvent(ValueChangeEvent event) {
            notifyChanged();
        }
    };

    public EthernetPortStatus(ModuleContext context) {
        super(context);
        for (int i = 0; i < ports.length; i++)
            ports[i] = new EthernetStatus(Port.fromNumber(i + 1), listener, new MultiPartValue(i + 1));
        for (int i = 0; i < channels.length; i++)
            channels[i] = new EthernetStatus(Port.fromNumber(i + 6), listener, new MultiPartValue(i + 6));
        // byCode holds the same objects as ports and channels, so a change made through either
        // array is seen by both.
        System.arraycopy(ports, 0, byCode, 0, ports.length);
        System.arraycopy(channels, 0, byCode, ports.length, channels.length);
    }

    public final EthernetStatus[] getPortStatuses() {
        // Returns the internal array, ports and channels together, not a copy.
        return byCode;
    }

    public final EthernetStatus[] getChannelStatuses() {
        return channels;
    }

    /** The status of a port (1-4) or channel (6, 7) by its number, or null for another number. */
    public final EthernetStatus getStatus(int number) {
        // Number 5 and numbers outside 1-7 give null; readers skip such rows.
        if (number >= 1 && number <= 4)
            return ports[number - 1];
        if (number == 6 || number == 7)
            return channels[number - 6];
        return null;
    }
}
