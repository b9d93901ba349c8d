/*
 * Fills a supplied event table with a fixed list of system events when a catalog is created. The
 * constructor rejects a null table and then calls registerEvents, which clears the table and adds
 * one descriptor per event in order. Each descriptor pairs an EventOID with a display name, an
 * index, a severity and a null last argument. The first entry is a header on a separate OID
 * branch; all the others follow one numbering pattern.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * The parent receives the context name; the event table is kept only to be filled by
 * registerEvents.
 */
public final class SystemEventCatalog extends RefreshablePanel {

    // =============================================================== BEGIN: Instance Data Members

    private ov eventTable = null;

    // =============================================================== BEGIN: Constructor

    public SystemEventCatalog(final String contextName, final ov eventTable) {
        super(contextName);
        // A null table fails here, before any call on the table in registerEvents.
        if (eventTable == null) {
            throw new NullPointerException();
        }
        this.eventTable = eventTable;
        // Registration runs once, from the constructor; nothing else in this class touches the
        // table.
        registerEvents();
    }

    // =============================================== BEGIN: Private Instance Methods

    private void registerEvents() {
        // Clearing first means a table that already holds entries ends up with exactly this list,
        // in this order, and no duplicates.
        eventTable.clear();
        // Header row: the only entry on the {7, 3, 1, ...} branch, with index 0 and
        // Severity.HEADER; every later entry is NORMAL.
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 1, 1}),
                "Terminal",
                0,
                Severity.HEADER,
                null));
        // From here on, the last OID part equals the index, as in {7, 3, 2, 1} with index 1.
        // Adding entries in ascending order keeps table order and index order the same.
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 1}),
                "Event system restart",
                1,
                Severity.NORMAL,
                null));
        // Indexes 2 to 4 run in step with their OID parts 2 to 4; the whole range 1 to 28 is used
        // without gaps.
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 2}),
                "User logged on",
                2,
                Severity.NORMAL,
                null));
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 3}),
                "User logged off",
                3,
                Severity.NORMAL,
                null));
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 4}),
                "Unsuccessful access attempt",
                4,
                Severity.NORMAL,
                null));
        // Each descriptor gets its own new EventOID and int array, so no OID object is shared
        // between entries.
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 5}),
                "Terminal accessed by Acme key",
                5,
                Severity.NORMAL,
                null));
        // The licence events sit at indexes 6 and 7, with the accepted case and the rejected case
        // side by side.
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 6}),
                "Licence entered",
                6,
                Severity.NORMAL,
                null));
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 7}),
                "Incorrect licence entered",
                7,
                Severity.NORMAL,
                null));
        // Software reset, file receipt and change run from 8 to 10 in that order, each with its
        // own new OID array like the rest.
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 8}),
                "Software reset",
                8,
                Severity.NORMAL,
                null));
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 9}),
                "Software file received",
                9,
                Severity.NORMAL,
                null));
        eventTable.addComponent(new EventDescriptor(
                new EventOID(new int[]{7, 3, 2, 10}),
                "Software changed",
                10,
                Severity.NORMAL,
                null));
        // Three configuration events take 11 to 13: two kinds of revert followed by a plain
        // change.
        eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 11}),
                                          "Configuration auto reverted",
                                          11,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 12}),
                                          "Configuration user reverted",
                                          12,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 13}),
                                          "Configuration changed",
                                          13,
                                          Severity.NORMAL,
                                          null));
                 // Watchdog, power-on and POST failure all get Severity.NORMAL, like every entry
                 // after the header; this catalog assigns no higher severity.
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 14}),
                                          "Watch dog expired",
                                          14,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 15}),
                                          "Power on",
                                          15,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 16}),
                                          "POST failed",
                                          16,
                                          Severity.NORMAL,
                                          null));
                 // Generic Trap at 17 is the only name not in sentence case, and the table
                 // receives it exactly as written.
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 17}),
                                          "Generic Trap",
                                          17,
                                          Severity.NORMAL,
                                          null));
                 // The date and time change at 18 follows the trap entry at 17, with no gap in
                 // either numbering.
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 18}),
                                          "Date / time changed",
                                          18,
                                          Severity.NORMAL,
                                          null));
                 // The protection switch and its failure are adjacent at 19 and 20, in the same
                 // success-then-failure order as the other such pairs.
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 19}),
                                          "Protection switch",
                                          19,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 20}),
                                          "Protection switch failure",
                                          20,
                                          Severity.NORMAL,
                                          null));
                 // Low memory at 21 sits alone between the protection pair and the event action
                 // pair.
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 21}),
                                          "Low memory",
                                          21,
                                          Severity.NORMAL,
                                          null));
                 // Creation and acceptance of an event action take 22 and 23, again in consecutive
                 // OID order.
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 22}),
                                          "Event Action created",
                                          22,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 23}),
                                          "Event Action accepted",
                                          23,
                                          Severity.NORMAL,
                                          null));
                 // The last five entries, 24 to 28, are all user authentication events. 28 is the
                 // highest index, so the next entry in this pattern would be {7, 3, 2, 29} with
                 // index 29.
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 24}),
                                          "User authentication successful",
                                          24,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 25}),
                                          "User authentication failed",
                                          25,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 26}),
                                          "User password admin reset",
                                          26,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 27}),
                                          "User authentication enabled",
                                          27,
                                          Severity.NORMAL,
                                          null));
                 eventTable.addComponent(new EventDescriptor(
                                          new EventOID(new int[]{7, 3, 2, 28}),
                                          "User authentication disabled",
                                          28,
                                          Severity.NORMAL,
                                          null));

    }
}
