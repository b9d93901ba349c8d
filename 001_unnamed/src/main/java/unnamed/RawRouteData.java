package unnamed;

/**
 * A static route as the terminal's route table holds it: destination, mask, interface and next
 * hop, the four of which also form its row key. Equal when all four are equal.
 */
public final class RawRouteData {
    public final IpAddress2 source;
    public final IpAddress2 target;
    public final InterfaceId kind;
    public final IpAddress2 via;

    public RawRouteData(IpAddress2 source, IpAddress2 target, InterfaceId kind, IpAddress2 via) {
        // equals and hashCode use every field without a null check.
        Preconditions.notNull(source, target, kind, via);
        this.source = source;
        this.target = target;
        this.kind = kind;
        this.via = via;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof RawRouteData))
            return false;
        RawRouteData r = (RawRouteData) o;
        // kind is compared by identity, in line with hashCode's use of its code.
        return source.equals(r.source) && target.equals(r.target) && kind == r.kind && via.equals(r.via);
    }

    public final int hashCode() {
        // Mixes the four fields equals compares, with the multiplier 29, so equal routes hash
        // alike.
        return ((source.hashCode() * 29 + target.hashCode()) * 29 + kind.code) * 29 + via.hashCode();
    }

    public final String toString() {
        return source + "/" + target + " " + kind + " " + via;
    }
}
