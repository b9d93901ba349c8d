/*
 * Holds one catalog event: its OID, display name, numeric code and severity. Ordering, equality
 * and hashing all use only the OID, while toString returns the name, so two descriptors with the
 * same OID but different names or codes count as equal and sort together.
 */
package unnamed;

import java.net.URL;

import wmt.common.framework.EventOID;

public final class EventDescriptor implements Comparable, Cloneable
{

    public final EventOID id;
    public final String name;
    public final int code;
    public final Severity severity;

    public EventDescriptor(
        final EventOID aId,
        final String aName,
        final int aCode,
        final Severity aSeverity,
        final URL aUrl)
    {
        Preconditions.checkNotNull(aId, aName, aSeverity);

        id = aId;
        code = aCode;
        name = aName;
        severity = aSeverity;
    }

    public final String toString() {return name;}

    public final int compareTo(Object aObject)
    {
        // Any argument that is not an EventDescriptor, null included, gives 1, so this descriptor
        // sorts after it.
        return (!(aObject instanceof EventDescriptor)) ? 1 :
            id.compareTo(((EventDescriptor) aObject).id);
    }

    public final boolean equals(Object aObject)
    {
        if (this == aObject)
        {
            return true;
        }
        if (!(aObject instanceof EventDescriptor))
        {
            return false;
        }

        final EventDescriptor event = (EventDescriptor) aObject;

        if (id != null ? !id.equals(event.id) : event.id != null)
        {
            return false;
        }
        return true;
    }

    public final int hashCode()
    {
        int result;
        result = ((id != null) ? id.hashCode() : 0);
        return result;
    }
}
