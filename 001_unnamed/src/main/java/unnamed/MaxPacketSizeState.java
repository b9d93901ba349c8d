/*
 * Drives a multi-step exchange that reads a maximum packet size limit, then writes a packet size
 * to each of four Ethernet ports, one port per step, and checks the values echoed back.
 * handleInput stores the limit in the target and in maxAllowed. buildConnectRequest seeds all four
 * sizes from the target and sends port 1, and each buildOffRequest sends the next port until port
 * 4 has been sent. handleOutput validates each reply against the limit and against port 1; on the
 * port 4 reply it stores the final size in the target and finishes.
 */
package unnamed;

public final class MaxPacketSizeState extends TerminalModule
{
    private int packetSizes[];
    private int value;
    private int index;
    private int count;
    private PacketConfig target;
    private int maxAllowed;
    private boolean anyInvalid;
    private int acceptedSizes[];

    public MaxPacketSizeState(String name, MonitorHost monitor, Address address, PacketConfig target)
    {
        super(name, monitor, address);
        packetSizes = new int[4];
        this.target = null;
        anyInvalid = false;
        acceptedSizes = new int[4];
        if(target == null)
        {
            // A null target is refused only after the superclass constructor has already run.
            throw new NullPointerException();
        } else
        {
            this.target = target;
            return;
        }
    }

    public final void buildRequest(Transaction l)
    {
        l.addEntry(new IntegerDataItem(openReader(), AlarmKind.MAX_PACKET_SIZE_LIMIT, 0));
    }

    public final void handleInput(Object objects[])
    {
        IntegerDataItem maxItem = (IntegerDataItem)objects[0];
        try
        {
            target.setMaxPacketSize(maxItem.value);
            maxAllowed = maxItem.value;
        }
        catch(ArgumentException e)
        {
            // If the target rejects the limit, the exchange ends and maxAllowed keeps its previous
            // value, which is zero if it was never set.
            finish();
            return;
        }
    }

    public final void buildResetRequest(Transaction l)
    {
        setMode(2);
        value = 0;
        sendValue(l);
    }

    public final void buildInitRequest(Transaction l)
    {
        sendValue(l);
    }

    private void sendValue(Transaction l)
    {
        // The current value is passed as the item id of a read entry; a reset sets it to zero
        // first.
        l.addEntry(new IntegerDataItem(openReader(), AlarmKind.PORT_MAX_PACKET_SIZE, value));
    }

    public final void buildConnectRequest(Transaction l)
    {
        count = 4;
        index = 1;
        int baudRate = target.getBaudRate();
        for(int i = 0; i < 4; i++)
            packetSizes[i] = baudRate;

        sendCurrent(l);
    }

    public final void buildOffRequest(Transaction l)
    {
        // index runs from 1 to count; when it reaches 5 after port 4, the sequence ends instead of
        // sending.
        index++;
        if(index > count)
        {
            finish();
            return;
        } else
        {
            sendCurrent(l);
            return;
        }
    }

    private void sendCurrent(Transaction l)
    {
        IntegerDataItem maxItem = new IntegerDataItem(openWriter(), AlarmKind.PORT_MAX_PACKET_SIZE, index);
        // Port numbers start at 1 and the arrays start at 0, hence index - 1.
        maxItem.value = packetSizes[index - 1];
        l.addEntry(maxItem);
    }

    public final void handleOutput(Object objects[])
    {
        ProtocolMessage msg = (ProtocolMessage)objects[0];
        MultiPartValue object = msg.data;
        int port = object.getFirstPartValue();
        int index = port - 1;
        IntegerDataItem maxItem = (IntegerDataItem)objects[0];
        // Port 1 sets the size the other ports must match; any invalid size resets all ports to 1500.
        try
        {
            // Example with maxAllowed 9600: port 1 reports 2000 and is accepted, so ports 2 to 4
            // must also report 2000. A port reporting 1800 leaves 1800 in acceptedSizes, puts 1500
            // in packetSizes and sets anyInvalid.
            int size = maxItem.value;
            if(port == 1)
            {
                // Clearing the flag on the port 1 reply starts a fresh pass over the four ports.
                anyInvalid = false;
                if(size < 64 || size > maxAllowed || anyInvalid)
                    recordBadSize(maxItem.value, index);
                else
                    acceptedSizes[index] = packetSizes[index] = size;
            } else
            if(size != packetSizes[0] || size > maxAllowed || size < 64)
                recordBadSize(maxItem.value, index);
            else
                acceptedSizes[index] = packetSizes[index] = size;
        }
        catch(Exception exception)
        {
            // Any exception while checking a reply counts as a bad size for that port.
            recordBadSize(maxItem.value, index);
        }
        if(port == 4)
        {
            if(anyInvalid)
            {
                for(int i = 0; i < 4; i++)
                {
                    // Ports already at 1500 need no change entry; every other port, valid or not,
                    // is logged as moving to 1500.
                    if(acceptedSizes[i] == 1500)
                        continue;
                    StringBuffer buf = new StringBuffer();
                    buf.append("Ethernet Port ");
                    buf.append(String.valueOf(i + 1));
                    buf.append(" Max Packet Size");
                    String title = buf.toString();
                    logChange(title, String.valueOf(acceptedSizes[i]), String.valueOf(1500));
                }

                target.setBaudRate(1500, false);
            } else
            {
                // All four ports matched, so port 1's size is the common value.
                target.setBaudRate(packetSizes[0], false);
            }
            finish();
        }
    }

    private void recordBadSize(int size, int item)
    {
        acceptedSizes[item] = size;
        packetSizes[item] = 1500;
        anyInvalid = true;
    }
}
