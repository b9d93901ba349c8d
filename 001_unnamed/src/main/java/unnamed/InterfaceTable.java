package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the addressing state (address, mask, enabled state, RIP mode and MTU)
 * of each interface supplied by the interface source.
 */
public class InterfaceTable extends ModelController implements AddressingTable {
    private final Map interfaceStates = new HashMap();
    private final Map savedStates = new HashMap();
    private final InterfaceList interfaceSource;
    private boolean changed = false;
    private OspfArea routeConfig;
    private boolean routingEnabled;

    /**
     * Address reported for the internal interface while its own address is unset or 0.0.0.0.
     */
    private static final IpAddress2 fallbackAddress = IpAddress2.parse("192.168.255.225");

    /**
     * Creates a new InterfaceTable.
     *
     * @param interfaceSource the interface source
     */
    public InterfaceTable(ModuleContext context, InterfaceList interfaceSource) {
        super(context);
        Preconditions.checkNotNull(interfaceSource);
        this.interfaceSource = interfaceSource;
        addDependent(this.interfaceSource);
        addLink((Describable2) this.interfaceSource);
        // Turns off automatic notification, so changes here are announced only through
        // updateState.
        autoNotify = false;
    }

    /**
     * @param iface the iface to get the IP Address for
     * @return the IP Address of the iface
     */
    public final IpAddress2 getAddress(NamedOption iface) {
        return getState(iface).secondary;
    }

    /**
     * Gets the subnet mask for iface specified.
     *
     * @param iface a non-null iface.
     */
    public final IpAddress2 getMask(NamedOption iface) {
        return getState(iface).tertiary;
    }

    /**
     * Gets the Enabled state of the interface.
     *
     * @param iface a non-null iface.
     */
    public final boolean isEnabled(NamedOption iface) {
        return getState(iface).enabled;
    }

    /**
     * Gets the mode for the iface.
     *
     * @param iface a non-null iface.
     */
    public final RipMode getMode(NamedOption iface) {
        return getState(iface).mode;
    }

    /**
     * Gets the MTU state of the interface.
     *
     * @param iface a non-null iface.
     */
    public final MtuSize getStatus(NamedOption iface) {
        return getState(iface).owner;
    }

    /**
     * Gets the routing configuration.
     *
     * @return the routing configuration
     * @see #isRouteConfigEnabled()
     */
    public final OspfArea getRouteConfig() {
        // With no interface enabled or routing off, an empty OspfArea is returned instead of the
        // stored one.
        if (hasAnyEnabled() && isRouteConfigEnabled())
            return routeConfig;
        return new OspfArea();
    }

    /**
     * Sets the routing configuration.
     *
     * @param routeConfig the routing configuration
     * @see #setRoutingEnabled(boolean)
     */
    public final void setRouteConfig(OspfArea routeConfig) {
        // Stores and notifies only on a real change; the first non-null value always counts as a
        // change.
        if (this.routeConfig == null || !this.routeConfig.equals(routeConfig)) {
            this.routeConfig = routeConfig;
            updateState(true);
        }
    }

    /**
     * @return true if routing is enabled. This requires that routing is enabled and that at least one interface is enabled.
     */
    public final boolean isRouteConfigEnabled() {
        return routingEnabled && hasAnyEnabled();
    }

    /**
     * Sets the IP Address of the iface
     *
     * @param iface   a non-null iface
     * @param address a non-null address
     */
    public final void setAddress(NamedOption iface, IpAddress2 address) {
        if (!getState(iface).secondary.equals(address)) {
            getState(iface).setSecondary(address);
            updateState(true);
        }
    }

    /**
     * Sets the subnet mask.
     *
     * @param iface a non-null iface.
     * @param mask  the new subnet mask.
     */
    public final void setMask(NamedOption iface, IpAddress2 mask) {
        if (!getState(iface).tertiary.equals(mask)) {
            getState(iface).setTertiary(mask);
            updateState(true);
        }
    }

    /**
     * Sets the enabled state.
     *
     * @param iface   a non-null iface.
     * @param enabled the new Enabled state.
     */
    public final void setEnabled(NamedOption iface, boolean enabled) {
        // Equivalent to enabled != current; notifies only when the value flips.
        if (!getState(iface).enabled == enabled) {
            getState(iface).enabled = enabled;
            updateState(true);
        }
    }

    /**
     * Sets the RIP mode for the iface.
     *
     * @param iface a non-null iface.
     * @param mode  one of DISABLED, RIPv1 or RIPv2
     */
    public final void setMode(NamedOption iface, RipMode mode) {
        if (!getState(iface).mode.equals(mode)) {
            getState(iface).setMode(mode);
            updateState(true);
        }
    }

    /**
     * Sets the MTU state; only the Ethernet interface is changed.
     *
     * @param iface a non-null iface.
     * @param owner the new MTU state.
     */
    public final void setStatus(NamedOption iface, MtuSize owner) {
        // Only Ethernet interfaces take a new MTU; calls for other types do nothing.
        if (!getState(iface).owner.equals(owner) && iface.getType().equals(InterfaceId.ETHERNET)) {
            getState(iface).setOwner(owner);
            updateState(true);
        }
    }

    /**
     * Tests to see if all of the non-Ethernet interface states equal their default values.
     *
     * @return true if all the non-Ethernet interface states equal their default values.
     */
    public final boolean areAllDefaultStatus() {
        final NamedOption[] interfaces = getSortedInterfaces();

        for (int k = 0; k < interfaces.length; k++) {
            if (interfaces[k].getType().equals(InterfaceId.ETHERNET))
                continue;

            // Non-Ethernet interfaces count as default only with an MTU of 1500.
            if (!getStatus(interfaces[k]).equals(MtuSize.mtu1500))
                return false;
        }

        return true;
    }

    /**
     * Gets the change indicator for this table.
     *
     * @return the changed flag
     */
    public final boolean isChanged() {
        return changed;
    }

    /**
     * Finds the Interface that is using the specified IP address.
     *
     * @param address the IP address to find
     * @return the interface using the address, or null
     */
    public final synchronized NamedOption findInterfaceByAddress(IpAddress2 address) {
        Preconditions.checkNotNull(address);
        for (Iterator it = interfaceStates.keySet().iterator(); it.hasNext();) {
            NamedOption iface = (NamedOption) it.next();
            if (matchesAddress(address, iface))
                return iface;
        }

        return null;
    }

    /**
     * Gets the IP address of the specified iface.  This is just like
     * getAddress() except that any address that defaults to some other value (see fallbackAddress)
     * is translated to the default value.
     *
     * @param iface a non-null iface.
     * @return the IP address
     * @throws IllegalArgumentException no such iface
     */
    public final IpAddress2 getEffectiveAddress(NamedOption iface) {
        Preconditions.checkNotNull(iface);
        final IpAddress2 address = resolveAddress(iface, getAddress(iface));
        if (address == null)
            throw new IllegalArgumentException();
        return address;
    }

    /**
     * Tests to see if the table contains valid default values.
     *
     * @return true to indicate that the table contains valid default values.
     */
    public final boolean hasValidDefaults() {
        // All interfaces must share one enabled state, and the internal one must be disabled.
        if (!allEnabledMatch(true) && !allEnabledMatch(false))
            return false;

        // Throws IllegalArgumentException when no internal interface exists.
        if (isEnabled(getInterfaceByType(InterfaceId.INTERNAL)))
            return false;
        return true;
    }

    /**
     * Finds the interface that has the specified interface type.
     *
     * @throws IllegalArgumentException if there is no matching iface (the interface must be added).
     */
    public final NamedOption getInterfaceByType(InterfaceId interfaceType) {
        NamedOption iface = findInterfaceByType(interfaceType);

        if (iface == null)
            throw new IllegalArgumentException("Interface type " + interfaceType + " is unknown!");

        return iface;
    }

    /**
     * Finds the interface that has the specified interface type.
     *
     * @return the corresponding iface or null if there is none.
     */
    private synchronized NamedOption findInterfaceByType(InterfaceId type) {
        for (Iterator it = interfaceStates.keySet().iterator(); it.hasNext();) {
            NamedOption iface = (NamedOption) it.next();
            if (iface.getType() == type)
                return iface;
        }

        return null;
    }

    /**
     * Tests to see if the Ethernet interface is enabled.
     *
     * @return true if the Ethernet interface is enabled.
     * @throws IllegalStateException if the table doesn't
     *                               contain valid default values
     * @see #hasValidDefaults()
     */
    public final boolean isEthernetEnabled() {
        if (!hasValidDefaults())
            throw new IllegalStateException();
        return isEnabled(getInterfaceByType(InterfaceId.ETHERNET));
    }

    /**
     * Sets the enable state for every iface
     *
     * @param enable the enable state to set
     */
    public final void setAllEnabled(boolean enable) {
        boolean changed = false;
        for (Iterator it = interfaceStates.keySet().iterator(); it.hasNext();) {
            NamedOption iface = (NamedOption) it.next();
            CompositeSettings state = getState(iface);

            // The internal interface is always forced off, whatever value is passed.
            if (iface.getType() == InterfaceId.INTERNAL) {
                if (state.enabled) {
                    changed = true;
                    state.enabled = false;
                }
            } else if (state.enabled != enable) {
                changed = true;
                state.enabled = enable;
            }
        }

        if (changed)
            updateState(true);
    }

    /**
     * Tests to see if the table contains valid modes.
     *
     * @return true to indicate that the table contains valid modes.
     */
    public final boolean hasValidModes() {
        // All interfaces must share one RIP mode, and the internal one must be DISABLED.
        if (!allModesMatch(RipMode.DISABLED) && !allModesMatch(RipMode.RIP_V1) && !allModesMatch(RipMode.RIP_V2))
            return false;

        if (getMode(getInterfaceByType(InterfaceId.INTERNAL)) != RipMode.DISABLED)
            return false;
        return true;
    }

    public final RipMode getPrimaryMode() {
        if (!hasValidModes()) {
            throw new IllegalStateException();
        }
        return getMode(getInterfaceByType(InterfaceId.ETHERNET));
    }

    /**
     * Sets the enable mode for every iface
     *
     * @param mode the mode to set
     */
    public final void setAllModes(RipMode mode) {
        boolean changed = false;
        for (Iterator it = interfaceStates.keySet().iterator(); it.hasNext();) {
            NamedOption iface = (NamedOption) it.next();
            CompositeSettings state = getState(iface);

            // The internal interface is always forced to DISABLED, whatever mode is passed.
            if (iface.getType() == InterfaceId.INTERNAL) {
                if (state.mode != RipMode.DISABLED) {
                    changed = true;
                    state.setMode(RipMode.DISABLED);
                }
            } else if (state.mode != mode) {
                changed = true;
                state.setMode(mode);
            }
        }

        if (changed)
            updateState(true);
    }

    /**
     * Method allEnabledMatch
     *
     * @param match
     * @return true when the enabled state of every known interface equals match.
     */
    private boolean allEnabledMatch(boolean match) {
        InterfaceId[] interfaceTypes = InterfaceId.all();

        for (int k = 0; k < interfaceTypes.length; k++) {
            NamedOption iface = findInterfaceByType(interfaceTypes[k]);
            if (iface != null && isEnabled(iface) != match)
                return false;
        }

        return true;
    }

    /**
     * Tests to see if all modes of interfaces are equal to a specified value.
     *
     * @param mode the mode to test for
     * @return true if all the interface modes are equal to the specified value
     */
    private boolean allModesMatch(RipMode mode) {
        InterfaceId[] interfaceTypes = InterfaceId.all();

        for (int k = 0; k < interfaceTypes.length; k++) {
            NamedOption iface = findInterfaceByType(interfaceTypes[k]);
            if (iface != null && getMode(iface) != mode)
                return false;
        }

        return true;
    }

    private IpAddress2 resolveAddress(NamedOption iface, IpAddress2 address) {
        if (address == null)
            return null;
        final IpAddress2 defaultAddress = defaultAddressFor(iface, address);
        if (defaultAddress != null) {
            return defaultAddress;
        }
        return address;
    }

    private boolean matchesAddress(IpAddress2 address, NamedOption iface) {
        final IpAddress2 current = getAddress(iface);
        if (!address.equals(current) && !address.equals(defaultAddressFor(iface, current)))
            return false;
        return true;
    }

    /**
     * Applies the configuration to the interface of its type.
     *
     * @param ipAddress the configuration to apply
     * @return null on success, otherwise a message
     */
    public final String applyConfig(IpEndpointConfig ipAddress) {
        Preconditions.checkNotNull(ipAddress);
        // A config for an interface not present in the source is validated against the defaults
        // rather than stored.
        final NamedOption iface = interfaceSource.findEntry(ipAddress.source);
        if (iface == null)
            return validateConfig(ipAddress);

        final CompositeSettings state = new CompositeSettings(iface, ipAddress.start, ipAddress.end,
                                                              ipAddress.enabled, ipAddress.mode, ipAddress.kind);
        synchronized (this) {
            // Replaces any earlier state for the same interface.
            interfaceStates.put(state.primary, state);
        }
        return null;
    }

    private String validateConfig(IpEndpointConfig ipAddress) {
        // Without an Ethernet interface there are no defaults to compare against.
        if (findInterfaceByType(InterfaceId.ETHERNET) == null)
            return defaultsIncorrectMessage(ipAddress);

        if (!isDefaultAddress(ipAddress))
            return unknownInterfaceMessage(ipAddress);
        if (isEnabledMismatch(ipAddress))
            return unknownInterfaceMessage(ipAddress);
        if (isRouteMismatch(ipAddress))
            return unknownInterfaceMessage(ipAddress);
        return null;
    }

    private boolean isRouteMismatch(IpEndpointConfig ipAddress) {
        if (!ipAddress.mode.equals(getDefaultMode()))
            return true;
        return false;
    }

    private boolean isEnabledMismatch(IpEndpointConfig ipAddress) {
        // True when the entry's enabled state differs from the Ethernet default.
        if (!ipAddress.enabled == getDefaultEnabled()) {
            return true;
        }
        return false;
    }

    private static String defaultsIncorrectMessage(IpEndpointConfig ipGroup) {
        return "Interface " + ipGroup.source + " defaults incorrect";
    }

    private static String unknownInterfaceMessage(IpEndpointConfig ipGroup) {
        return "Interface " + ipGroup.source + " unknown; set to defaults";
    }

    private static boolean isDefaultAddress(IpEndpointConfig ipGroup) {
        return ipGroup.start.equals(IpAddress2.parse("0.0.0.0"));
    }

    /**
     * clear the data saved in the interface table
     */
    public final synchronized void clearInterfaces() {
        interfaceStates.clear();
    }

    /**
     * Called if the iface property changes.
     */
    public final void onEvent(PropertyEvent event) {
        // Unlike onChange, this also notifies listeners after syncing.
        syncInterfaces();
        updateState(true);
    }

    /**
     * Called if we detect a change in the underlying interface source.
     */
    public final void onChange() {
        super.onChange();
        syncInterfaces();
    }

    /**
     * Called when we've been stopped -- clears the saved states table.
     */
    public final void onStopped() {
        // Saved states from disabled interfaces are dropped on stop and cannot be restored
        // afterwards.
        savedStates.clear();
        super.onStopped();
    }

    /**
     * @return the interfaces in sorted order.
     */
    public final synchronized NamedOption[] getSortedInterfaces() {
        List entries = new ArrayList(interfaceStates.keySet());
        Collections.sort(entries);
        return (NamedOption[]) entries.toArray(new NamedOption[0]);
    }

    /**
     * Synchronizes our state with the interface source.
     */
    private synchronized void syncInterfaces() {
        // save and drop the states of interfaces that are no longer enabled
        for (Iterator it = interfaceStates.keySet().iterator(); it.hasNext();) {
            NamedOption iface = (NamedOption) it.next();

            // Disabled interfaces are removed through the iterator and their state is kept under
            // the key from createValue.
            if (!iface.isEnabled()) {
                savedStates.put(iface.createValue(), getState(iface));
                it.remove();
            }
        }

        // copy over the new stuff
        NamedOption[] interfaces = interfaceSource.getState();
        for (int i = 0; i < interfaces.length; i++) {
            NamedOption iface = interfaces[i];
            // Interfaces already present keep their current state.
            if (interfaceStates.containsKey(iface))
                continue;

            CompositeSettings state = createState(iface);

            interfaceStates.put(iface, state);
        }
    }

    /**
     * Create a state object for the interface, reusing a saved one if present.
     *
     * @param iface the non-null interface
     * @return the state object.
     */
    private CompositeSettings createState(NamedOption iface) {
        // A state saved when the interface was disabled is restored in place of fresh defaults.
        if (savedStates.containsKey(iface.createValue())) {
            final CompositeSettings mismatched = (CompositeSettings) savedStates.get(iface.createValue());
            CompositeSettings.checkPrimary(iface);
            return mismatched;
        } else {
            // New interfaces copy the Ethernet enabled state, mode and MTU, so an Ethernet
            // interface must already be present.
            return new CompositeSettings(iface, IpAddress2.parse("0.0.0.0"), IpAddress2.parse("255.255.255.255"),
                                         getDefaultEnabled(), getDefaultMode(), getDefaultStatus());
        }
    }

    /**
     * @return the default MTU value
     */
    private MtuSize getDefaultStatus() {
        return getStatus(getInterfaceByType(InterfaceId.ETHERNET));
    }

    /**
     * @return the default RIP mode
     */
    private RipMode getDefaultMode() {
        return getMode(getInterfaceByType(InterfaceId.ETHERNET));
    }

    /**
     * @return the default enable state for new interfaces
     */
    private boolean getDefaultEnabled() {
        return isEnabled(getInterfaceByType(InterfaceId.ETHERNET));
    }

    /**
     * @return - The array of all possible RIP modes.
     */
    public static RipMode[] getAllModes() {
        return new RipMode[]{RipMode.DISABLED, RipMode.RIP_V1, RipMode.RIP_V2};
    }

    /**
     * @return the configuration of interface types 1 to 18.
     */
    public final IpEndpointConfig[] getInterfaceTable() {
        final List configList = new ArrayList();
        // Covers indexes 1 through 18; types without an interface get default entries.
        for (int i = 1; i < 19; i += 1) {
            final InterfaceId type = InterfaceId.fromIndex(i);
            final IpEndpointConfig config = buildInterfaceEntry(type);

            configList.add(config);
        }
        return (IpEndpointConfig[]) configList.toArray(new IpEndpointConfig[configList.size()]);
    }

    private IpEndpointConfig buildInterfaceEntry(InterfaceId type) {
        final NamedOption iface = findInterfaceByType(type);
        if (iface == null) {
            return new IpEndpointConfig(type, IpAddress2.parse("0.0.0.0"), IpAddress2.parse("255.255.255.255"),
                                        getDefaultEnabled(), getDefaultMode(), getDefaultStatus());
        } else {
            return new IpEndpointConfig(type, getAddress(iface), getMask(iface),
                                        isEnabled(iface), getMode(iface), getStatus(iface));
        }
    }

    /**
     * Gets the default address of the interface.  The internal interface with no
     * address or 0.0.0.0 defaults to fallbackAddress; otherwise null is returned.
     */
    private static IpAddress2 defaultAddressFor(NamedOption iface, IpAddress2 address) {
        assert iface != null;

        IpAddress2 result = null;

        if (iface.getType() == InterfaceId.INTERNAL && (address == null || address.equals(IpAddress2.parse("0.0.0.0")))) {
            result = fallbackAddress;
        }
        return result;
    }

    /**
     * @return an CompositeSettings object for the specified interface (non null).
     * @throws IllegalArgumentException non-existent interface.
     */
    private synchronized CompositeSettings getState(NamedOption iface) {
        Preconditions.checkNotNull(iface);
        if (!interfaceStates.containsKey(iface)) {
            throw new IllegalArgumentException("InterfaceId " + iface + " is not addressed.  " +
                                               "Addressed interfaces are: " + interfaceStates.keySet());
        }
        return (CompositeSettings) interfaceStates.get(iface);
    }

    public final void setRoutingEnabled(boolean routingEnabled) {
        if (this.routingEnabled != routingEnabled) {
            this.routingEnabled = routingEnabled;
            updateState(true);
        }
    }

    public final boolean hasAnyEnabled() {
        final NamedOption[] all = getSortedInterfaces();
        for (int k = 0; k < all.length; k++) {
            if (isEnabled(all[k]))
                return true;
        }
        return false;
    }

    /**
     * Builds a snapshot of the address and mask of every interface.
     * Unaddressed interfaces take the Ethernet address and mask.
     */
    public final IpAddressConfig getSnapshot() {
        // Throws when there is no Ethernet interface, even if every interface is addressed.
        final CompositeSettings ethernetState = (CompositeSettings) interfaceStates.get(getInterfaceByType(InterfaceId.ETHERNET));
        final IpAddressConfig snapshot = new IpAddressConfig();

        for (Iterator it = interfaceStates.values().iterator(); it.hasNext();) {
            CompositeSettings iface = (CompositeSettings) it.next();
            IpEndpointConfig config;
            if (!isUnaddressed(iface.primary)) {
                config = new IpEndpointConfig(iface.primary.getType(),
                                              iface.secondary, iface.tertiary);
            } else {
                config = new IpEndpointConfig(iface.primary.getType(),
                                              ethernetState.secondary, ethernetState.tertiary);
            }
            snapshot.add(config);
        }

        return snapshot;
    }

    /**
     * Tests to see if the iface specified is unaddressed.
     *
     * @param iface the interface type to check.
     * @return true if the iface is unaddressed
     */
    public final boolean isUnaddressed(NamedOption iface) {
        Preconditions.checkNotNull(iface);
        CompositeSettings unaddressed = getState(iface);
        // An interface counts as unaddressed when its address equals IpAddress2.ANY.
        return IpAddress2.ANY.equals(unaddressed.secondary);
    }

    /**
     * Resets the interface to its unaddressed state.
     *
     * @param iface the interface to reset.
     */
    public final void resetInterface(NamedOption iface) {
        if (iface.getType() == InterfaceId.ETHERNET)
            throw new IllegalArgumentException("The Ethernet port can not be unnumbered.");

        // Notifications are suspended so the five changes below count as one update.
        setBatching(true);
        setAddress(iface, IpAddress2.parse("0.0.0.0"));
        setMask(iface, IpAddress2.parse("255.255.255.255"));
        setEnabled(iface, false);
        setMode(iface, RipMode.DISABLED);
        setStatus(iface, MtuSize.mtu1500);
        setBatching(false);
    }
}
