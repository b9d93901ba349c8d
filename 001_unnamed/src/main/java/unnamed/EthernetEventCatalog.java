/*
 * Fills a caller-supplied table with a fixed catalog of Ethernet event descriptors as soon as it
 * is built. The constructor passes the caption to the superclass, checks and keeps the table, and
 * then calls populate. populate calls clear on the table and hands it fifty-two EventDescriptor
 * objects through addComponent in one fixed order. Each descriptor takes a dotted EventOID, a
 * label, an integer that rises by one per entry from 0 to 51, a Severity and null. The OIDs form a
 * tree in which an entry's parent OID is its own with the last number removed, and every parent in
 * the list is added before its children.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * The catalog of Ethernet event types.
 */
public final class EthernetEventCatalog extends RefreshablePanel {
    /** The list of event descriptions */
    private final ov catalog;

    /**
     * Creates a new EthernetEventCatalog.
     *
     * @param caption this catalog's caption
     * @param catalogList the table receiving the event descriptions
     */
    public EthernetEventCatalog(String caption, ov catalogList) {
        // The caption goes to the superclass first, since Java requires the super call to come
        // before anything else.
        super(caption);

        Preconditions.checkNotNull(catalogList);
        // The table must be stored before populate runs, because populate works only on
        // this.catalog.
        catalog = catalogList;

        // populate runs here once; the method is private and the class is final, so no subclass
        // can change what the constructor fills.
        populate();
    }

    /**
     * Populates the catalog with event types and description.
     */
    private void populate() {
        // The one variable is reused; each descriptor is handed to addComponent before the
        // variable points at the next one.
        EventDescriptor event;

        this.catalog.clear();

        // Root of the tree; Hardware, Software, Diagnostic and Traffic below are its four direct
        // children.
        event = new EventDescriptor(
            new EventOID("7.4.1.7"),
            "Ethernet",
            0,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // In this list every Severity.NONE entry has children and acts as a grouping node, while
        // every entry with another severity is a leaf.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.1"),
            "Hardware",
            1,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // Component failure groups a single leaf, so the hardware branch reaches three levels
        // below the root.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.1.1"),
            "Component failure",
            2,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // The only CRITICAL entry in the catalog.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.1.1.1"),
            "Switch access failure",
            3,
            Severity.CRITICAL,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.2"),
            "Software",
            4,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // The only MAJOR entry, and the only child of Software.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.2.1"),
            "Configuration not supported",
            5,
            Severity.MAJOR,
            null
        );
        this.catalog.addComponent(event);

        // Diagnostic has one child, the traffic node below, which holds everything else in this
        // branch.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.3"),
            "Diagnostic",
            6,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // Diagnostic traffic node; under it sit Channel, Port and Direct link.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1"),
            "Traffic",
            7,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // Channels 1 and 2 below each carry a PRBS leaf at .1 and a loopback leaf at .2 under the
        // channel's OID.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.1"),
            "Channel",
            8,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.1.1"),
            "Channel 1",
            9,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.1.1.1"),
            "Channel 1 PRBS active",
            10,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.1.1.2"),
            "Channel 1 loopback active",
            11,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.1.2"),
            "Channel 2",
            12,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.1.2.1"),
            "Channel 2 PRBS active",
            13,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.1.2.2"),
            "Channel 2 loopback active",
            14,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        // Ports 1 to 4 below follow one pattern: a NONE port node at 7.4.1.7.3.1.2.n, with a
        // loopback leaf at .1 and a monitoring leaf at .2.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2"),
            "Port",
            15,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.1"),
            "Port 1",
            16,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.1.1"),
            "Port 1 loopback active",
            17,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.1.2"),
            "Port 1 monitoring",
            18,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.2"),
            "Port 2",
            19,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.2.1"),
            "Port 2 loopback active",
            20,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.2.2"),
            "Port 2 monitoring",
            21,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.3"),
            "Port 3",
            22,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.3.1"),
            "Port 3 loopback active",
            23,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.3.2"),
            "Port 3 monitoring",
            24,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.4"),
            "Port 4",
            25,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.4.1"),
            "Port 4 loopback active",
            26,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.2.4.2"),
            "Port 4 monitoring",
            27,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        // Direct link has no children and carries MINOR, so it is a leaf one level under the
        // diagnostic traffic node.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.3.1.3"),
            "Direct link",
            28,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        // Second entry labelled Traffic. Labels repeat across the tree (Traffic, Channel 1, Port 1
        // and others), so only the OID tells these entries apart.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.4"),
            "Traffic",
            29,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // Grouping node for the two per-channel switch packet error leaves below.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.1"),
            "Transport channel failure",
            30,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.1.1"),
            "Channel 1",
            31,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // Each transport channel has one leaf, at .1 under that channel's OID.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.1.1.1"),
            "Channel 1 switch packet errors",
            32,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.1.2"),
            "Channel 2",
            33,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.1.2.1"),
            "Channel 2 switch packet errors",
            34,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        // Port failure groups ports 1 to 4; each is a NONE node at 7.4.1.7.4.2.n with a single
        // link failure leaf at .1.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2"),
            "Port failure",
            35,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // Each port node in this branch has one child, while the diagnostic port nodes above have
        // two.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.1"),
            "Port 1",
            36,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.1.1"),
            "Port 1 link failure",
            37,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.2"),
            "Port 2",
            38,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.2.1"),
            "Port 2 link failure",
            39,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.3"),
            "Port 3",
            40,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.3.1"),
            "Port 3 link failure",
            41,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.4"),
            "Port 4",
            42,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.2.4.1"),
            "Port 4 link failure",
            43,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        // Dropped Frames holds four MINOR leaves at .1 to .4, whose labels read 10, 20, 40 and 80
        // percent.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.3"),
            "Dropped Frames",
            44,
            Severity.NONE,
            null
        );
        this.catalog.addComponent(event);

        // The percentage appears only in the label text; no threshold value is passed to the
        // descriptor.
        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.3.1"),
            "10% of frames dropped",
            45,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.3.2"),
            "20% of frames dropped",
            46,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.3.3"),
            "40% of frames dropped",
            47,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.1.7.4.3.4"),
            "80% of frames dropped",
            48,
            Severity.MINOR,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.2.7.1"),
            "Event system restart",
            49,
            Severity.INFO,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.2.7.2"),
            "Event log activity suspended",
            50,
            Severity.INFO,
            null
        );
        this.catalog.addComponent(event);

        event = new EventDescriptor(
            new EventOID("7.4.2.7.3"),
            "Event log activity resumed",
            51,
            Severity.INFO,
            null
        );
        // The catalog ends at 52 entries: 24 NONE grouping nodes, 23 MINOR, 3 INFO, and one each
        // of CRITICAL and MAJOR.
        this.catalog.addComponent(event);
    }
}
