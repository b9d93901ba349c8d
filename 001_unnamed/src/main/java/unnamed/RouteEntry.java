/*
 * One routing entry made of destination, mask, next hop and gateway, with value equality over all
 * four fields and a default-route test. The shorter constructors fill in zero addresses and
 * delegate to the four-argument one, which passes all four values to Preconditions.notNull before
 * storing them.
 */
package unnamed;

public final class RouteEntry {

    public IpAddress2 destination;
    public IpAddress2 mask;
    public NamedOption nextHop;
    public IpAddress2 gateway;

    public RouteEntry(NamedOption baseoption, IpAddress2 ipaddress) {
        this(new IpAddress2("0.0.0.0"), new IpAddress2("0.0.0.0"), baseoption, ipaddress);
    }

    public RouteEntry(NamedOption baseoption) {
        this(new IpAddress2("0.0.0.0"), new IpAddress2("255.255.255.255"), baseoption, IpAddress2.parse("0.0.0.0"));
    }

    public RouteEntry(IpAddress2 ipaddress, IpAddress2 ipaddress1, NamedOption baseoption, IpAddress2 ipaddress2) {
        Preconditions.notNull(ipaddress, ipaddress1, baseoption, ipaddress2);
        destination = ipaddress;
        mask = ipaddress1;
        nextHop = baseoption;
        gateway = ipaddress2;
    }

    public final String toString() {
        return (new StringBuffer()).append("RouteData[ ").append(destination).append("; ").append(mask).append("; ").append(nextHop).append("; ").append(gateway).append(" ]").toString();
    }

    public final boolean isDefaultRoute() {
        return isZeroAddress(destination) && isZeroAddress(mask);
    }

    private static boolean isZeroAddress(IpAddress2 ipaddress) {
        // Parses a fresh zero address on each call and relies on IpAddress2.equals for the
        // comparison.
        return IpAddress2.parse("0.0.0.0").equals(ipaddress);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteEntry)) {
            return false;
        }
        RouteEntry routeentry = (RouteEntry) obj;
        if (!destination.equals(routeentry.destination)) {
            return false;
        }
        if (!nextHop.equals(routeentry.nextHop)) {
            return false;
        }
        if (!gateway.equals(routeentry.gateway)) {
            return false;
        }
        if (!mask.equals(routeentry.mask)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Combines the same four fields that equals compares, so equal entries get equal hashes; with
     * field hashes d, m, n and g the result is ((d*29+m)*29+n)*29+g.
     */
    public final int hashCode() {
        byte byte0 = 29;
        int i = destination.hashCode();
        i = i * byte0 + mask.hashCode();
        i = i * byte0 + nextHop.hashCode();
        i = i * byte0 + gateway.hashCode();
        return i;
    }
}
