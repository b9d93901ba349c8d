/*
 * Fills the given event list with seven fixed fan events when the panel is constructed. The list
 * is cleared first, so anything it held before is replaced rather than added to.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * The fan events of the extended profile: the events of FanEventList under the extended branch.
 */
public final class FanEventRegistrar extends RefreshablePanel {
    private final ov events;

    public FanEventRegistrar(String name, ov events) {
        super(name);
        Preconditions.checkNotNull(events);
        this.events = events;
        populate();
    }

    private void populate() {
        events.clear();
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 9}), "FAN", 0, Severity.INFO, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 9, 1}), "Hardware", 1, Severity.INFO, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 1, 9, 1, 1}), "Fan failure", 2, Severity.CRITICAL, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 9, 1}), "Event system restart", 3, Severity.WARNING, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 9, 2}), "Unsupported configuration", 4, Severity.WARNING, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 9, 3}), "Event log activity suspended", 5, Severity.WARNING, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 4, 2, 9, 4}), "Event log activity resumed", 6, Severity.WARNING, null));
    }
}
