package unnamed;

import wmt.common.framework.EventOID;

/**
 * The events of the clock source (NPC) plug-in, branch 7.3.1.6: the component failure, software
 * and diagnostic events its status source (EventOidCommand) watches, and its system events.
 */
public final class BasicAlarmCatalog extends RefreshablePanel {
    private final ov events;

    public BasicAlarmCatalog(String name, ov events) {
        super(name);
        // Checked before populate runs, because populate writes into the set at once.
        Preconditions.checkNotNull(events);
        this.events = events;
        populate();
    }

    private void populate() {
        // Clearing first leaves the set with exactly these eleven entries, even if it held others
        // when passed in.
        events.clear();
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 6}), "NPC", 0, Severity.MAJOR, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 6, 1}), "Hardware", 1, Severity.MAJOR, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 6, 1, 1}), "Component failure", 2, Severity.MAJOR, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 6, 2}), "Software", 3, Severity.MAJOR, null));
        // The two software children are warnings, below their MAJOR parent; the four system events
        // further down are all INFO.
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 6, 2, 1}), "Configuration not supported", 4, Severity.WARNING, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 6, 2, 2}), "Software / hardware incompatible", 5, Severity.WARNING, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 6, 3}), "Diagnostic", 6, Severity.MAJOR, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 6, 1}), "Event system restart", 7, Severity.INFO, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 6, 2}), "Unsupported configuration", 8, Severity.INFO, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 6, 3}), "Event log activity suspended", 9, Severity.INFO, null));
        events.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 6, 4}), "Event log activity resumed", 10, Severity.INFO, null));
    }
}
