/*
 * Defines the six fixed ports of the switch, four ports and two channels. Each has a storage code,
 * an icon, a label and three lists of peer codes. fromCode and fromNumber map an int back to its
 * constant. getPortsFor picks one of the three lists by operation mode and turns its codes into
 * Port constants through fromCode. getOthersFor returns the remaining peers that the chosen list
 * leaves out.
 */
package unnamed;

import javax.swing.Icon;

public final class Port
{
    /** Port1 */
    public static final Port PORT_1 = new Port("Port 1",
                                                     "ethernet_p1_16.png",
                                                     0, 1, new int[] {1, 2, 3, 4, 5},
                                                     new int[] {4}, new int[] {4});
    /** Port2 */
    public static final Port PORT_2 = new Port("Port 2",
                                                     "ethernet_p2_16.png",
                                                     1, 2, new int[] {0, 2, 3, 4, 5},
                                                     new int[] {2, 3, 5}, new int[] {5});
    /** Port3 */
    public static final Port PORT_3 = new Port("Port 3",
                                                     "ethernet_p3_16.png",
                                                     2, 3, new int[] {0, 1, 3, 4, 5},
                                                     new int[] {1, 3, 5}, new int[] {5});
    /** Port4 */
    public static final Port PORT_4 = new Port("Port 4",
                                                     "ethernet_p4_16.png",
                                                     3, 4, new int[] {0, 1, 2, 4, 5},
                                                     new int[] {1, 2, 5}, new int[] {5});
    /** Channel 1 */
    public static final Port CHANNEL_1 = new Port("Channel 1",
                                                       "ethernet_c1_16.png",
                                                       4, 6, new int[] {0, 1, 2, 3, 5},
                                                       new int[] {0}, new int[] {0});
    /** Channel 2 */
    public static final Port CHANNEL_2 = new Port("Channel 2",
                                                       "ethernet_c2_16.png",
                                                       5, 7, new int[] {0, 1, 2, 3, 4},
                                                       new int[] {1, 2, 3}, new int[] {1, 2, 3});

    /**
     * Display label, icon and storage code. fromCode matches on code, so the six constants must
     * keep distinct codes.
     */
    public String label;
    public Icon icon;
    public int code;

    /**
     * Peer codes, one array per operation mode as chosen by getPortsFor. Each entry must be a code
     * from 0 to 5, or toPorts throws through fromCode. validPorts lists every code except the
     * port's own.
     */
    private final int[] validPorts;
    private final int[] memberPorts;
    private final int[] defaultPorts;

    //~ Constructors -------------------------------------------------------------------------

    /**
     * Creates an instance of a Port.
     *
     * @param  title  the Port's title. Ex:  Port 1 -Port 4. Channel 1- Channel 2
     * @param  path   a filepath to an icon to be used in the Port's creation.
     * @param  code   the code for storage, or identification. 0-3 corresponds to Port 1-4,
     * 4-5 corresponds to Channel 1-2.
     * @param  number the Port's number as displayed. 1-4 correspond to Port 1-4, 6-7
     * correspond to Channel 1-2.
     */
    private Port(String title,
                 String path,
                 int code,
                 int number,
                 int[] valid,
                 int[] member,
                 int[] defaults)
    {
        this.code = code;
        this.icon = IconLoader.getIcon(this, path);
        this.label = title;
        validPorts = valid;
        memberPorts = member;
        defaultPorts = defaults;
    }

    //~ Methods ------------------------------------------------------------------------------

    /**
     * Gets an array of Port types from an array of Port codes.
     *
     * @param  portList
     */
    private static Port[] toPorts(final int[] portList)
    {
        // Keeps the order of portList, and an empty list gives an empty array. Any code outside 0
        // to 5 makes fromCode throw IllegalArgumentException.
        final Port[] rawPorts = new Port[portList.length];
        for (int i = 0; i < portList.length; i++)
        {
            rawPorts[i] = Port.fromCode(portList[i]);
        }
        return rawPorts;
    }

    /**
     * Checks if the Port is an uplink.
     *
     * @return  Returns a boolean saying if the port is an uplink or not.
     */
    public final boolean isUplink()
    {
        // Codes 4 and 5 belong to the two channels, so only CHANNEL_1 and CHANNEL_2 count as
        // uplinks.
        if (code > 3)
        {
            return true;
        }
        return false;
    }

    /**
     * Maps a storage code from 0 to 5 back to its constant by testing each in turn. Any other code
     * throws IllegalArgumentException.
     */
    public static Port fromCode(final int code)
    {
        if (code == PORT_1.code)
        {
            return PORT_1;
        }
        if (code == PORT_2.code)
        {
            return PORT_2;
        }
        if (code == PORT_3.code)
        {
            return PORT_3;
        }
        if (code == PORT_4.code)
        {
            return PORT_4;
        }
        if (code == CHANNEL_1.code)
        {
            return CHANNEL_1;
        }
        if (code == CHANNEL_2.code)
        {
            return CHANNEL_2;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Maps the displayed number to its constant: 1 to 4 give the ports, and 6 and 7 give the
     * channels. The value 5 and every other value throw IllegalArgumentException.
     */
    public static Port fromNumber(final int num)
    {
        if (num == 1)
        {
            return PORT_1;
        }
        if (num == 2)
        {
            return PORT_2;
        }
        if (num == 3)
        {
            return PORT_3;
        }
        if (num == 4)
        {
            return PORT_4;
        }
        if (num == 6)
        {
            return CHANNEL_1;
        }
        if (num == 7)
        {
            return CHANNEL_2;
        }
        throw new IllegalArgumentException();
    }

    /**
     * TRANSPARENT selects validPorts, MIXED selects memberPorts, and any other mode falls through
     * to defaultPorts. Each call builds a new array; for example, PORT_2 in MIXED gives PORT_3,
     * PORT_4 and CHANNEL_2.
     */
    public final Port[] getPortsFor(final OperationMode2 mode)
    {
        if (mode.equals(OperationMode2.TRANSPARENT))
        {
            return toPorts(validPorts);
        }
        if (mode.equals(OperationMode2.MIXED))
        {
            return toPorts(memberPorts);
        }
        return toPorts(defaultPorts);
    }

    /**
     * Collects, in code order, the ports other than this one that getPortsFor(mode) leaves out.
     * The array is sized as five peers minus the selected list's length. Example: PORT_2 in MIXED
     * selects codes 2, 3 and 5, so the array holds 2 entries, PORT_1 and CHANNEL_1. In
     * TRANSPARENT, validPorts already holds all five peers, so the result is empty.
     */
    public final Port[] getOthersFor(final OperationMode2 mode)
    {
        final Port[] others = new Port[5 - getPortsFor(mode).length];
        int count = 0;
        // Walks all six codes and skips this port. getPortsFor is called again on each check and
        // builds a fresh array every time.
        for (int i = 0; i < 6; i++)
        {
            if (!Port.fromCode(i).equals(this))
            {
                boolean valid = false;
                for (int j = 0; j < getPortsFor(mode).length; j++)
                {
                    if (getPortsFor(mode)[j].equals(Port.fromCode(i)))
                    {
                        valid = true;
                    }
                }
                if (!valid)
                {
                    others[count] = Port.fromCode(i);
                    count++;
                }
            }
        }
        return others;
    }
} // end class Port
