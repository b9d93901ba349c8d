/*
 * Builds a fixed catalog of alarm and event definitions and loads it into the table passed to the
 * constructor. The constructor stores the table and then fills it right away, so the catalog is
 * complete when construction returns. Each entry pairs a numeric identifier path with a label, an
 * index, a severity and a null last argument. The paths form a tree, where a longer path extends a
 * shorter one. Grouping nodes carry Severity.NONE, and the leaves under them carry the severity
 * that is actually reported.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Defines the alarm events of this module.
 */
public final class AlarmEventCatalog extends RefreshablePanel {

    /**
     * Table that populateEvents writes into. It is set once in the constructor and reused by every
     * later refill.
     */
    private final ov owner;

    /**
     * Construct the catalog and fill the table with its events.
     *
     * @param description  The definition source description.
     * @param owner  The table to fill with events defined by this catalog.
     */
    public AlarmEventCatalog(final String description, final ov owner) {
        // Java requires the superclass call first, so the description is handed on before the
        // owner is checked.
        super(description);

        // The owner is checked before it is stored, because populateEvents dereferences it
        // immediately.
        Preconditions.checkNotNull(owner);
        this.owner = owner;

        // Filling happens inside the constructor, so callers never see an empty catalog. The class
        // is final and the method is private, so no subclass override can run against a half-built
        // object.
        populateEvents();
    }

    /**
     * Adds the 60 descriptors in index order 0 to 59, so each index matches the entry's position
     * in the sequence added here. A new entry needs the next unused index to keep the numbering
     * contiguous and unique. Clearing first means a repeated call replaces the entries instead of
     * appending them again.
     */
    private void populateEvents() {
        // Re-initialize.
        owner.clear();

        // Root of the first tree, index 0. Every following entry up to index 51 has a path that
        // starts with these four parts.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7}),
            "DAC ES", 0, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 1}),
            "Hardware", 1, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 1, 1}),
            "Component failure", 2, Severity.NONE, null));
        // First leaf with a real severity. Its path {7,3,1,7,1,1,1} extends "Component failure"
        // {7,3,1,7,1,1}, which in turn extends "Hardware" {7,3,1,7,1}.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 1, 1, 1}),
            "FPGA software load failure", 3, Severity.CRITICAL, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 1, 1, 2}),
            "EEPROM failure", 4, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 1, 1, 3}),
            "Switch access failure", 5, Severity.CRITICAL, null));
        // Second branch under the root. Its two leaves are MINOR rather than CRITICAL or MAJOR.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 2}),
            "Software", 6, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 2, 1}),
            "Configuration not supported", 7, Severity.MINOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 2, 2}),
            "Software / hardware incompatible", 8, Severity.MINOR, null));
        // Diagnostic branch, which holds the deepest paths of nine parts, e.g. {7,3,1,7,3,1,1,1,1}
        // for "Channel 1 PRBS active".
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3}),
            "Diagnostic", 9, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1}),
            "Traffic", 10, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 1}),
            "Channel", 11, Severity.NONE, null));
        // Each channel node has exactly two leaves, ending .1 for PRBS and .2 for loopback, both
        // MAJOR.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 1, 1}),
            "Channel 1", 12, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 1, 1, 1}),
            "Channel 1 PRBS active", 13, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 1, 1, 2}),
            "Channel 1 loopback active", 14, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 1, 2}),
            "Channel 2", 15, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 1, 2, 1}),
            "Channel 2 PRBS active", 16, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 1, 2, 2}),
            "Channel 2 loopback active", 17, Severity.MAJOR, null));
        // Port group of four ports. Each port has a loopback leaf ending .1 and a monitoring leaf
        // ending .2.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2}),
            "Port", 18, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 1}),
            "Port 1", 19, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 1, 1}),
            "Port 1 loopback active", 20, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 1, 2}),
            "Port 1 monitoring", 21, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 2}),
            "Port 2", 22, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 2, 1}),
            "Port 2 loopback active", 23, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 2, 2}),
            "Port 2 monitoring", 24, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 3}),
            "Port 3", 25, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 3, 1}),
            "Port 3 loopback active", 26, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 3, 2}),
            "Port 3 monitoring", 27, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 4}),
            "Port 4", 28, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 4, 1}),
            "Port 4 loopback active", 29, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 2, 4, 2}),
            "Port 4 monitoring", 30, Severity.MAJOR, null));
        // Unlike its sibling Channel and Port groups, this entry has no children and carries MAJOR
        // itself.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 3, 1, 3}),
            "Direct link", 31, Severity.MAJOR, null));
        // The label "Traffic" also appears at index 10 under a different path. Labels are not
        // unique here; only the path and the index tell the entries apart.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4}),
            "Traffic", 32, Severity.NONE, null));
        // Failure branch with one grouping node per channel, each holding a single
        // switch-packet-errors leaf.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 1}),
            "Transport channel failure", 33, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 1, 1}),
            "Channel 1", 34, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 1, 1, 1}),
            "Channel 1 switch packet errors", 35, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 1, 2}),
            "Channel 2", 36, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 1, 2, 1}),
            "Channel 2 switch packet errors", 37, Severity.MAJOR, null));
        // Port failure branch, giving each of ports 1 to 4 one MAJOR link-failure leaf.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2}),
            "Port failure", 38, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 1}),
            "Port 1", 39, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 1, 1}),
            "Port 1 link failure", 40, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 2}),
            "Port 2", 41, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 2, 1}),
            "Port 2 link failure", 42, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 3}),
            "Port 3", 43, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 3, 1}),
            "Port 3 link failure", 44, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 4}),
            "Port 4", 45, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 2, 4, 1}),
            "Port 4 link failure", 46, Severity.MAJOR, null));
        // Four MAJOR threshold leaves sit under this node. The same label is reused at index 56 in
        // the second tree with Severity.EVENT.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 3}),
            "Excessive dropped frames", 47, Severity.NONE, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 3, 1}),
            "10% of frames dropped", 48, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 3, 2}),
            "20% of frames dropped", 49, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 3, 3}),
            "40% of frames dropped", 50, Severity.MAJOR, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 7, 4, 3, 4}),
            "80% of frames dropped", 51, Severity.MAJOR, null));
        // Second tree. No node is added for the prefix {7,3,2,7} itself, and its eight entries sit
        // directly under it with last parts 1 to 8, all Severity.EVENT.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 1}),
            "Event system restart", 52, Severity.EVENT, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 2}),
            "Event log activity suspended", 53, Severity.EVENT, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 3}),
            "Event log activity resumed", 54, Severity.EVENT, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 4}),
            "Traffic alignment error", 55, Severity.EVENT, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 5}),
            "Excessive dropped frames", 56, Severity.EVENT, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 6}),
            "Unsupported configuration", 57, Severity.EVENT, null));
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 7}),
            "Automatic learning disabled", 58, Severity.EVENT, null));
        // Last entry, index 59, bringing the total to 60.
        owner.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 2, 7, 8}),
            "Automatic learning enabled", 59, Severity.EVENT, null));
    }

}
