/*
 * Immutable key for a route made of an address, an enabled flag, next and last hops, a mask, an
 * interface reference and a license key derived from the next hop and mask. Equality and hashing
 * cover all seven fields, and a null field matches only null.
 */
package unnamed;

public final class RouteKey {
    public final Address2 route;
    public final boolean enabled;
    public final ModemCapacity nextHop;
    private final pJ mask;
    private final ModemCapacity lastHop;
    private final pJ interfaceRef;
    public final PathLicense key;

    public RouteKey(final Address2 route, final boolean enabled, final ModemCapacity nextHop, final pJ mask, final ModemCapacity lastHop, final pJ interfaceRef) {
        Preconditions.checkNotNull(route);
        this.route = route;
        this.enabled = enabled;
        this.nextHop = nextHop;
        this.mask = mask;
        this.lastHop = lastHop;
        this.interfaceRef = interfaceRef;
        // A license key is built only when both the next hop and the mask are present. If either
        // one is null, the shared DEFAULT is used, so a key with no mask and a key with no next
        // hop both carry DEFAULT.
        PathLicense key1;
        if (this.nextHop != null && this.mask != null) {
            key1 = new PathLicense(this.nextHop, this.mask);
        } else {
            key1 = PathLicense.DEFAULT;
        }
        key = key1;
    }

    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof RouteKey)) return false;

        final RouteKey r2 = (RouteKey) o;

        if (enabled != r2.enabled) return false;
        if (lastHop != null ? !lastHop.equals(r2.lastHop) : r2.lastHop != null) return false;
        if (interfaceRef != null ? !interfaceRef.equals(r2.interfaceRef) : r2.interfaceRef != null) return false;
        if (key != null ? !key.equals(r2.key) : r2.key != null) return false;
        // The route is dereferenced without a null test because the constructor checks it before
        // storing it.
        if (!route.equals(r2.route)) return false;
        if (nextHop != null ? !nextHop.equals(r2.nextHop) : r2.nextHop != null) return false;
        if (mask != null ? !mask.equals(r2.mask) : r2.mask != null) return false;

        return true;
    }

    /**
     * Folds the fields together with multiplier 29. A null field adds 0 and enabled adds 1 or 0,
     * so keys that are equal always hash alike.
     */
    public final int hashCode() {
        int result;
        result = route.hashCode();
        result = 29 * result + (enabled ? 1 : 0);
        result = 29 * result + (nextHop != null ? nextHop.hashCode() : 0);
        result = 29 * result + (mask != null ? mask.hashCode() : 0);
        result = 29 * result + (lastHop != null ? lastHop.hashCode() : 0);
        result = 29 * result + (interfaceRef != null ? interfaceRef.hashCode() : 0);
        result = 29 * result + (key != null ? key.hashCode() : 0);
        return result;
    }
}
