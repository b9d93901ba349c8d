/*
 * Tests whether an event identifier falls in either of two OID ranges. Each bound is parsed once
 * from its string at construction, and contains checks the first range before the second.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * The event identifiers of one component type: two inclusive ranges, compared in OID order.
 */
public final class EventRange {
    private final EventOID firstLow;
    private final EventOID firstHigh;
    private final EventOID secondLow;
    private final EventOID secondHigh;

    public EventRange(String firstLow, String firstHigh, String secondLow, String secondHigh) {
        this.firstLow = new EventOID(firstLow);
        this.firstHigh = new EventOID(firstHigh);
        this.secondLow = new EventOID(secondLow);
        this.secondHigh = new EventOID(secondHigh);
    }

    public boolean contains(EventOID oid) {
        return within(oid, firstLow, firstHigh) || within(oid, secondLow, secondHigh);
    }

    /**
     * Both bounds count as inside: an oid equal to low or to high passes.
     */
    private static boolean within(EventOID oid, EventOID low, EventOID high) {
        return oid.compareTo(low) >= 0 && oid.compareTo(high) <= 0;
    }
}
