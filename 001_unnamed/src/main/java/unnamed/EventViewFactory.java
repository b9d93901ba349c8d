/*
 * Looks up a PhysicalComponent by an address and an event OID.
 */
package unnamed;

import wmt.common.framework.EventOID;

public interface EventViewFactory
{
    public abstract PhysicalComponent findEvent(Address2 address, EventOID eventoid);
}
