/*
 * Immutable key pairing a non-null CapacitySetting with a non-negative count. Equality and hashing
 * both use the two parts, so keys built from equal settings and the same count match in hash-based
 * collections.
 */
package unnamed;

public final class ConnectionKey
{
    public final CapacitySetting endpoint;
    private final int connectionCount;

    public ConnectionKey(CapacitySetting setting, int count)
    {
        Preconditions.checkNotNull(setting);
        Preconditions.checkArgument(count >= 0, (new StringBuffer()).append("Invalid connection count: ").append(count).toString());
        connectionCount = count;
        endpoint = setting;
    }

    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            ConnectionKey other;
            other = (ConnectionKey)obj;
            if(connectionCount != other.connectionCount)
                return false;
            if(!endpoint.equals(other.endpoint))
                return false;
            return true;
        }
    }

    public final int hashCode()
    {
        int i = 29;
        // The endpoint hash is multiplied by 29 and the count added: a hash of 2 with a count of 3
        // gives 29*2+3 = 61, and int overflow simply wraps.
        i = i * endpoint.hashCode() + connectionCount;
        return i;
    }
}
