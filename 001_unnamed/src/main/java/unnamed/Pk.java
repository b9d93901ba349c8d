/*
 * Keeps DHCP server settings (enable flag, first and last address, subnet mask) in step with the
 * Ethernet interface of an InterfaceTable, and checks them. The constructor puts the four items
 * into a Ps. That group's listener revalidates on each item change and then passes the event flag
 * to updateState. onEvent reads the current Ethernet address and mask and rebases the range
 * through updateRange when either changes. validate stores the first failed rule in error, which
 * isValid and getError expose, and previousSubnet remembers the last Ethernet address seen.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class Pk extends ModelController implements SettingsView
{
    @Override
	public final void onEvent(PropertyEvent r)
    {
        // Both values are read again on every event; previousSubnet keeps the unmasked address
        // returned by getAddress, and validate applies maskWith itself.
        IpAddress2 newSubnet = context.getAddress(context.getInterfaceByType(InterfaceId.ETHERNET));
        IpAddress2 newMask = context.getMask(context.getInterfaceByType(InterfaceId.ETHERNET));
        // The first event only seeds previousSubnet, so the address-change branch below does not
        // fire on that event.
        if (previousSubnet == null)
            previousSubnet = newSubnet;
        // A mask change is stored in subnetMask before updateRange, because updateRange reads the
        // mask from that item.
        if (!newMask.equals(subnetMask.getAddress()))
        {
            subnetMask.setAddress(newMask);
            updateRange();
        }
        validate();
        // The address check comes after validate, so error first reflects the new mask; then the
        // range is rebased onto the new address and checked again.
        if (!newSubnet.equals(previousSubnet))
        {
            previousSubnet = newSubnet;
            updateRange();
            validate();
        }
    }

    /**
     * Rebases both ends onto previousSubnet under the current mask with mergeMasked; if validate
     * still reports an error, the whole range is replaced by previousSubnet.nextAddress through
     * previousSubnet.rangeEnd for that mask.
     */
    private void updateRange()
    {
        firstIp.setAddress(firstIp.getAddress().mergeMasked(previousSubnet, subnetMask.getAddress()));
        lastIp.setAddress(lastIp.getAddress().mergeMasked(previousSubnet, subnetMask.getAddress()));
        validate();
        if (!isValid())
        {
            firstIp.setAddress(previousSubnet.nextAddress(subnetMask.getAddress()));
            lastIp.setAddress(previousSubnet.rangeEnd(subnetMask.getAddress()));
        }
    }

    public Pk(ModuleContext context, InterfaceTable interfaceTable)
    {
        super(context);
        this.context = interfaceTable;

        // The interface table is registered both as dependent and as link, so the casts need it to
        // be a DataElement and a Describable2 at run time or a ClassCastException follows.
        addDependent((DataElement) this.context);
        addLink((Describable2) this.context);
		group = new Ps(new ValueChangeListener() {

			@Override
			public final void onEvent(ValueChangeEvent event) {
				// validate runs first so error is current when updateState is called; event.value
				// is the flag Pn puts in the event (whether the item is modified), not the DHCP
				// enable value.
				validate();
				applyDhcp(Pk.this, event.value);
			}
		});
        group.addItem(dhcpEnabled);
        group.addItem(firstIp);
        group.addItem(lastIp);
        group.addItem(subnetMask);
    }

    public static void applyDhcp(Pk settings, boolean enabled)
    {
        settings.updateState(enabled);
    }

    public final void setDhcpEnabled(boolean enabled)
    {
        dhcpEnabled.setValue(enabled);
        // After the flag changes, the range is rebased and revalidated.
        updateRange();
    }

    public final void setFirstIp(IpAddress2 address)
    {
        firstIp.setAddress(address);
    }

    public final void setLastIp(IpAddress2 address)
    {
        lastIp.setAddress(address);
    }

    public final boolean isDhcpEnabled()
    {
        return dhcpEnabled.isActive();
    }

    public final IpAddress2 getFirstIp()
    {
        return firstIp.getAddress();
    }

    public final IpAddress2 getLastIp()
    {
        return lastIp.getAddress();
    }

    public final String getError()
    {
        return error;
    }

    public final boolean isValid()
    {
        // True exactly when the last validate found no error; before any validate call error is
        // null, so this reports true.
        return error == null ? true : false;
    }

    public final void validate()
    {
        // Checks run in a fixed order and only the first failure is kept: host usability of each
        // end, membership of each end in the Ethernet subnet, order, then free addresses. Equal
        // ends pass the order check, since only a compareTo result above zero fails it.
        IpAddress2 mask = context.getMask(context.getInterfaceByType(InterfaceId.ETHERNET));
        IpAddress2 ip = context.getAddress(context.getInterfaceByType(InterfaceId.ETHERNET));
        IpAddress2 subnet = ip.maskWith(mask);
        IpAddress2 start = firstIp.getAddress();
        IpAddress2 end = lastIp.getAddress();
        error = null;
        if(!start.isUsableWith(mask))
        {
            error = "First IP Address is not a valid host address";
        }
        else if(!end.isUsableWith(mask))
        {
            error = "Last IP Address is not a valid host address";
        }
        else if (!start.matchesWithMask(ip, mask))
        {
            error = "First IP Address must be in the "+subnet+" subnet";
        }
        else if (!end.matchesWithMask(ip, mask))
        {
            error = "Last IP Address must be in the "+subnet+" subnet";
        }
        else if (start.compareTo(end)> 0)
        {
            error = "First IP Address must be less than the last IP address";
        }
        else if (!hasFreeAddresses(start, end))
        {
            error = "IP Address range does not contain enough free addresses";
        }
    }

    private boolean hasFreeAddresses(IpAddress2 start, IpAddress2 end)
    {
        // Collects the distinct interface addresses lying within start to end inclusive, then
        // requires the range to hold more addresses than that set. Example: a three-address range
        // with two interface addresses inside gives 3 - 2 = 1, so true; with three inside it gives
        // 0, so false.
        NamedOption[] data = context.getSortedInterfaces();
        Set used = new HashSet();
        IpAddress2 address;
        for (int i = 0; i < data.length; i++)
        {
            address = context.getAddress(data[i]);
            if (address.compareTo(start)< 0)
            {
                continue;
            }
            if (address.compareTo(end) > 0)
            {
                continue;
            }
            used.add(address);
        }
        long free = addressCount(start, end);
        if (free - used.size() > 0)
            return true;
        return false;
    }

    // Number of IPv4 addresses from start to end, both included.
    private static long addressCount(IpAddress2 start, IpAddress2 end)
    {
        // Accumulates the per-byte differences as a base-256 number, letting a negative byte
        // difference borrow from the higher byte. Example: start bytes {10,0,1,200} and end bytes
        // {10,0,2,5} give 0, 0, 1, then 1*256 + (5-200) = 61, and +1 = 62.
        final byte[] startBytes = start.getBytes();
        final byte[] endBytes = end.getBytes();
        // These length checks throw only when assertions are enabled for Pk.
        if (!assertionsDisabled && startBytes.length != 4)
            throw new AssertionError();
        if (!assertionsDisabled && endBytes.length != 4)
            throw new AssertionError();
        long result = 0L;
        for (int i = 0; i < startBytes.length; i++)
        {
            result <<=8;
            result += (endBytes[i] & 0xFF) - (startBytes[i] & 0xFF);
        }
        return result+1;
    }

    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError with the
     * original exception as cause.
     */
    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * All four items use MultiPartValue(0) options; the defaults given here are what the getters
     * report until a value is set or decoded.
     */
    private final Pu dhcpEnabled = new Pu("Enable DHCP server",
            AlarmKind.DHCP_ENABLE, new MultiPartValue(0));
    private final Pv firstIp = new Pv("DHCP First IP Address", AlarmKind.DHCP_FIRST_IP,
            new MultiPartValue(0), new IpAddress2("192.168.0.1"));
	public Ps group;
    private final Pv lastIp = new Pv("DHCP Last IP Address", AlarmKind.DHCP_LAST_IP,
            new MultiPartValue(0), new IpAddress2("192.168.0.255"));
    private final Pv subnetMask = new Pv("DHCP Subnet Mask", AlarmKind.DHCP_SUBNET_MASK,
            new MultiPartValue(0), new IpAddress2("255.255.255.0"));
    private InterfaceTable context;
    private String error;
    private IpAddress2 previousSubnet;

    /**
     * Read once at class initialization from desiredAssertionStatus; the assertion-style checks in
     * this class throw only when this is false.
     */
    public static final boolean assertionsDisabled = !(Pk.class$0 == null ? (Pk.class$0 = Pk.class) : Pk.class$0).desiredAssertionStatus();
    public static Class class$0;

}
