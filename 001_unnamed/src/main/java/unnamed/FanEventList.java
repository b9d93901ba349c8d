/*
 * Fills a shared ov list with a fixed set of fan-related event descriptors as soon as the panel is
 * constructed. populate empties the list first, dropping any earlier contents, then adds seven
 * descriptors numbered 0 to 6 in order.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class FanEventList
        extends RefreshablePanel {
    private final ov events;

    public FanEventList(String name, ov events) {
        super(name);
        Preconditions.checkNotNull(events);

        this.events = events;

        this.populate();
    }

    private void populate() {
        this.events.clear();

        // The first three identifiers form a chain, each extending the previous one by one
        // component; the last four share a prefix and differ only in their final number.
        this.events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 9}), "FAN", 0, Severity.INFO, null));
        this.events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 9, 1}), "Hardware", 1, Severity.INFO, null));
        this.events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 9, 1, 1}), "Fan failure", 2, Severity.CRITICAL, null));

        this.events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 9, 1}), "Event system restart", 3, Severity.WARNING, null));
        this.events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 9, 2}), "Unsupported configuration", 4, Severity.WARNING, null));
        this.events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 9, 3}), "Event log activity suspended", 5, Severity.WARNING, null));
        this.events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 9, 4}), "Event log activity resumed", 6, Severity.WARNING, null));
    }
}
