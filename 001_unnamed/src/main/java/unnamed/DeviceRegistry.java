/*
 * Registry of ports keyed by Address2. It lists ports, returns their component entries, answers
 * flag and state queries, removes ports, and reports busy status and refresh; it also receives
 * channel events.
 */
package unnamed;

import wmt.common.framework.EventOID;

public interface DeviceRegistry
        extends ChannelListener {
    Address2[] getPorts();

    PhysicalComponent getPortInfo(Address2 port);

    PhysicalComponent getPortEntry(Address2 port);

    PhysicalComponent getEntry(String type, EventOID oid);

    void removePort(Address2 address2);

    boolean isPortEnabled(Address2 address2);

    boolean isPortActive(Address2 address2);

    boolean isPortLinked(Address2 address2);

    boolean isPortLocked(Address2 address2);

    PathLabel getPortState(Address2 address2);

    boolean isBusy();

    void refresh();
}
