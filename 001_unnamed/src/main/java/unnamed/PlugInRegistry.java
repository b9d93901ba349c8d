package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventOID;

/**
 * The state of the plug-in places of the terminal (DEVICE_REGISTRY), kept from the plug-ins the
 * data source reads, with the names of the protection pairs and rings (prot0-9, ring0-9). The
 * terminal reports its plug-ins through the configured plug-in table only, so the detected plug-in
 * of a place is the configured one: a place with a plug-in is active and correct, and "use
 * detected" reads the table again.
 */
public final class PlugInRegistry extends ModelController implements ServiceHandle, StatusProvider {
    private final DataSource2 source;
    private final Map names = new HashMap();

    public PlugInRegistry(ModuleContext context, DataSource2 source) {
        super(context);
        Preconditions.checkNotNull(source);
        this.source = source;
        // The source is loaded before this model and listened to, so its changes reach onEvent.
        addDependent(source);
        addLink(source);
    }

    /** Nothing of its own to read: the data source is read for it. */
    public final boolean needsLoad() {
        return false;
    }

    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }

    public final Address2[] getPorts() {
        return source.getAddresses();
    }

    /**
     * Same result as getPortEntry, because detected and configured plug-ins both come from the one
     * table.
     */
    public final PhysicalComponent getPortInfo(Address2 port) {
        return source.getComponent(port);
    }

    public final PhysicalComponent getPortEntry(Address2 port) {
        return source.getComponent(port);
    }

    /**
     * The component at the place named by the context that owns the event; a place without one of
     * that kind gets a component of the kind whose events include it.
     *
     * @throws IllegalArgumentException when no place or kind fits
     */
    public final PhysicalComponent getEntry(String context, EventOID oid) {
        PortContext id = PortContext.parse(context, false);
        Address2[] ports = getPorts();
        for (int i = 0; i < ports.length; i++) {
            // Only places of the context's own module are tried, and the first place that gives a
            // component wins.
            if (!PortContext.sameContext(id, ports[i]))
                continue;
            PhysicalComponent component = source.getComponent(ports[i]);
            // The fitted component is used when its own events include oid.
            if (component != null && component.type.getEventRange().contains(oid))
                return component;
            IconType[] types = ComponentType.NCC.getValues();
            for (int j = 0; j < types.length; j++) {
                ComponentType type = (ComponentType) types[j];
                // Otherwise a type of the place's family owning oid is used; the IDU is never
                // chosen.
                if (type != ComponentType.IDU && type.family == ports[i].slotType && type.getEventRange().contains(oid))
                    return new PhysicalComponent(type, type.label, ports[i], type.getEventRange(), true);
            }
        }
        // Reached when no place matches the context, or no type of any matching place owns oid.
        throw new IllegalArgumentException("No component of " + context + " owns event " + oid);
    }

    /** Takes the plug-in the terminal detected at the place: the table is read again. */
    public final void removePort(Address2 port) {
        // port is not used: the whole table is read again, whatever the place.
        source.restart();
    }

    public final boolean isPortEnabled(Address2 port) {
        // Enabled and active are the same test, since a place counts as configured exactly when it
        // has a plug-in.
        return source.getComponent(port) != null;
    }

    public final boolean isPortActive(Address2 port) {
        return source.getComponent(port) != null;
    }

    /** True when another plug-in is fitted than configured (never, see the class comment). */
    public final boolean isPortLinked(Address2 port) {
        return false;
    }

    /** True while the terminal checks the plug-in of the place: until the table has been read. */
    public final boolean isPortLocked(Address2 port) {
        return !source.isSelectable();
    }

    public final PathLabel getPortState(Address2 port) {
        return isPortActive(port) ? Status.OK : Status.GHOSTED;
    }

    /**
     * The state of the plug-in of the place: checking until the table is read, then mismatch, OK
     * (a RAC: plug-in and ODU ready) or, with no plug-in, unknown.
     */
    public final StatusIndicator2 getStatus(Address2 port) {
        // The order matters: while the table loads, every place reads READY, even one that has a
        // plug-in.
        if (isPortLocked(port))
            return StatusIndicator2.READY;
        if (isPortLinked(port))
            return StatusIndicator2.WARNING;
        if (!isPortActive(port))
            return StatusIndicator2.UNKNOWN;
        // isPortActive has just found a component here. Only a RAC gives RUNNING; every other
        // fitted type gives ACTIVE.
        return source.getComponent(port).type == ComponentType.RAC ? StatusIndicator2.RUNNING : StatusIndicator2.ACTIVE;
    }

    /** True when detected plug-ins differ from the configured ones (never, see the class comment). */
    public final boolean isBusy() {
        return false;
    }

    public final void refresh() {
        // Same as removePort: the whole table is read again.
        source.restart();
    }

    public final synchronized String getValue(PortContext id) {
        String name = (String) names.get(id);
        return name == null ? "" : name;
    }

    public final void setValue(PortContext id, String name) {
        synchronized (this) {
            names.put(id, name);
        }
        // The state is updated outside the lock, so listeners do not run while it is held.
        updateState(true);
    }
}
