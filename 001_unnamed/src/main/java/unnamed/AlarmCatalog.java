/*
 * Builds a hard-coded table of event entries when the panel is constructed. The constructor passes
 * its suffix to the superclass, stores the registry, then runs loadEvents, which calls clear on
 * the registry and then calls addComponent 258 times in a fixed order. Every OID starts with the
 * arcs 7, 3, 1, 10 and runs from four arcs to ten. The third argument of each entry is an integer
 * that mostly grows by one per add. The fifth argument is null on every entry. The registry field
 * is the only state, and loadEvents reads it, so the field must be assigned before the table is
 * loaded.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Panel that fills the given ov with a fixed tree of alarm events. Each entry pairs an
 * EventOID with a label, a numeric index and a default Severity. A node's parent is the entry
 * whose OID is one arc shorter, so every parent is added before its children. Grouping nodes carry
 * Severity.NONE and only leaf alarms carry a real severity.
 */
public final class AlarmCatalog extends RefreshablePanel {

    /**
     * Set once in the constructor and never reassigned. loadEvents calls clear and addComponent on
     * this same instance, the one the caller passed in, so the caller keeps a reference to the
     * object those calls act on.
     */
    private final ov registry;

    /**
     * propertySuffix goes to the superclass unchanged and is not read again here. The registry
     * argument is checked before it is stored, because loadEvents dereferences the field on its
     * first line.
     */
    public AlarmCatalog(String propertySuffix, ov registry) {
        // Java requires the superclass constructor to run first, so the RefreshablePanel part is
        // set up before the registry is checked or any entry is added.
        super(propertySuffix);
        // Placed before the assignment and the load, so a null argument is met by this check
        // rather than first surfacing inside loadEvents at registry.clear().
        Preconditions.checkNotNull(registry);
        // Assigned only after the check; this must stay above the loadEvents call that follows.
        this.registry = registry;
        // Must come after the assignment above. loadEvents reads the registry field, and calling
        // it earlier would find the field still null and throw a NullPointerException at
        // registry.clear(). Because loadEvents is private and called only here, the table is
        // loaded exactly once per panel, during construction.
        loadEvents();
    }

    /**
     * Takes no input and returns nothing, so its effect is only what the calls on the registry do.
     * Add order matters here. Each entry comes after the entry whose OID is its prefix, depth
     * first, so a branch's whole subtree is added before its next sibling starts. The third
     * argument usually equals the entry's position in add order, counting the root as 0, and the
     * worked numbers below follow that rule.
     */
    private void loadEvents() {
        // Called before any addComponent, so it acts on the registry as it was handed in and not
        // on the entries this method adds next.
        registry.clear();
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10}), "DAC 155oM", 0, Severity.NONE, null));
        // Hardware branch, 7.3.1.10.1, index 1. Its one child is Component failure (index 2). All
        // hardware alarms sit under that child at seven or eight arcs and take indexes 3 to 13.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1}), "Hardware", 1, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1}), "Component failure", 2, Severity.NONE, null));
        // First hardware leaf. Entries under Component failure take a seventh arc from 1 to 6 in
        // add order, and their index follows position rather than arc. FPGA at arc 1 is 3, EEPROM
        // at arc 2 is 4, LIU failure at arc 3 is 5. After the five LIU children take 6 to 10, arc
        // 4 resumes at 11.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 1}), "FPGA software load failure", 3, Severity.MAJOR, null));
        // The only entry under Component failure with Severity.WARNING. The other ten entries
        // below Component failure, including the five LIU children, are MAJOR.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 2}), "EEPROM failure", 4, Severity.WARNING, null));
        // Carries Severity.MAJOR and also has five children at eight arcs (…3.1 to …3.5). Severity
        // is therefore set on an entry that is itself a parent, unlike the NONE grouping entries
        // elsewhere in the table.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 3}), "LIU failure", 5, Severity.MAJOR, null));
        // LIU children: eighth arc n, from 1 to 5, maps to index 5 + n, so LIU 1 is 6 and LIU 5 is
        // 10. The number in each label equals its eighth arc.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 3, 1}), "LIU 1 failure", 6, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 3, 2}), "LIU 2 failure", 7, Severity.MAJOR, null));
        // Midpoint of the LIU run: arc 3 gives 5 + 3 = 8.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 3, 3}), "LIU 3 failure", 8, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 3, 4}), "LIU 4 failure", 9, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 3, 5}), "LIU 5 failure", 10, Severity.MAJOR, null));
        // Back at seven arcs once the LIU subtree closes. Its index 11 is one past LIU 5's 10,
        // which shows that indexes track add order and not the seventh arc value of 4.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 4}), "Clock generator failure", 11, Severity.MAJOR, null));
        // The last two hardware leaves, arcs 5 and 6, take 12 and 13 and close the Hardware
        // branch. The next position, 14, goes to the Software branch.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 5}), "PMC TEMAP access failure", 12, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 1, 1, 6}), "PMC OHT access failure", 13, Severity.MAJOR, null));
        // Software branch, 7.3.1.10.2, index 14. Its three leaves sit at six arcs, all MINOR, with
        // no grouping level between them and the branch. The first two take 15 and 16 in add
        // order.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 2}), "Software", 14, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 2, 1}), "Configuration not supported", 15, Severity.MINOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 2, 2}), "Software / hardware incompatible", 16, Severity.MINOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 2, 3}), "Remote communications failure", 261, Severity.MINOR, null));
        // Diagnostic branch, 7.3.1.10.3, index 17. Three levels of NONE grouping come first:
        // Traffic at six arcs, then Tributary and Bus Tributary at seven. Only below those do
        // alarms appear, at eight or nine arcs.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3}), "Diagnostic", 17, Severity.NONE, null));
        // Traffic, index 18, is the sole child of Diagnostic. Its two children are Tributary
        // (…3.1.1) and Bus Tributary (…3.1.2).
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1}), "Traffic", 18, Severity.NONE, null));
        // Tributary grouping, index 19. Each of its five children, Tributary 1 to 5, adds a
        // further NONE level at eight arcs plus three WARNING leaves at nine arcs. The subtree
        // therefore spans 1 + 5 × 4 = 21 entries, indexes 19 to 39.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1}), "Tributary", 19, Severity.NONE, null));
        // Tributary n sits at index 20 + 4 × (n − 1), and its leaves at ninth arcs 1, 2 and 3
        // follow at +1, +2 and +3. For n = 1 that gives 20, then 21, 22, 23.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 1}), "Tributary 1", 20, Severity.NONE, null));
        // The three leaf labels repeat under every tributary, changing only the tributary number,
        // which matches the eighth arc. Ninth arc 1 is output AIS, 2 is radio facing loopback and
        // 3 is line facing loopback, each WARNING.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 1, 1}), "Trib 1 output AIS enabled", 21, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 1, 2}), "Trib 1 radio facing loopback", 22, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 1, 3}), "Trib 1 line facing loopback", 23, Severity.WARNING, null));
        // Second block of the same pattern: 20 + 4 × 1 = 24 for the grouping entry, then 25 to 27
        // for its three leaves.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 2}), "Tributary 2", 24, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 2, 1}), "Trib 2 output AIS enabled", 25, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 2, 2}), "Trib 2 radio facing loopback", 26, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 2, 3}), "Trib 2 line facing loopback", 27, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 3}), "Tributary 3", 28, Severity.NONE, null));
        // Third block: Tributary 3 is 20 + 4 × 2 = 28, so its first leaf is 28 + 1 = 29.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 3, 1}), "Trib 3 output AIS enabled", 29, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 3, 2}), "Trib 3 radio facing loopback", 30, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 3, 3}), "Trib 3 line facing loopback", 31, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 4}), "Tributary 4", 32, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 4, 1}), "Trib 4 output AIS enabled", 33, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 4, 2}), "Trib 4 radio facing loopback", 34, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 4, 3}), "Trib 4 line facing loopback", 35, Severity.WARNING, null));
        // Last block, n = 5: 20 + 4 × 4 = 36, with leaves 37 to 39. Bus Tributary follows at 40.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 5}), "Tributary 5", 36, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 5, 1}), "Trib 5 output AIS enabled", 37, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 5, 2}), "Trib 5 radio facing loopback", 38, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 1, 5, 3}), "Trib 5 line facing loopback", 39, Severity.WARNING, null));
        // Bus Tributary, index 40, sits at seven arcs beside Tributary. Its 84 children are flat
        // WARNING leaves at eight arcs with no grouping level, unlike the five tributaries above.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2}), "Bus Tributary", 40, Severity.NONE, null));
        // Bus leaves map eighth arc n, from 1 to 84, to index 40 + n and to the label Trib n
        // loopback. Arc 1 gives 41 and arc 84 gives 124. Adding or removing one leaf here shifts
        // every later index if the add-order numbering is kept.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 1}), "Trib 1 loopback", 41, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 2}), "Trib 2 loopback", 42, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 3}), "Trib 3 loopback", 43, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 4}), "Trib 4 loopback", 44, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 5}), "Trib 5 loopback", 45, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 6}), "Trib 6 loopback", 46, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 7}), "Trib 7 loopback", 47, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 8}), "Trib 8 loopback", 48, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 9}), "Trib 9 loopback", 49, Severity.WARNING, null));
        // Same mapping: arc 10 gives 40 + 10 = 50.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 10}), "Trib 10 loopback", 50, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 11}), "Trib 11 loopback", 51, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 12}), "Trib 12 loopback", 52, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 13}), "Trib 13 loopback", 53, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 14}), "Trib 14 loopback", 54, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 15}), "Trib 15 loopback", 55, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 16}), "Trib 16 loopback", 56, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 17}), "Trib 17 loopback", 57, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 18}), "Trib 18 loopback", 58, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 19}), "Trib 19 loopback", 59, Severity.WARNING, null));
        // Arc 20 gives 40 + 20 = 60. The label number still equals the eighth arc.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 20}), "Trib 20 loopback", 60, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 21}), "Trib 21 loopback", 61, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 22}), "Trib 22 loopback", 62, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 23}), "Trib 23 loopback", 63, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 24}), "Trib 24 loopback", 64, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 25}), "Trib 25 loopback", 65, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 26}), "Trib 26 loopback", 66, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 27}), "Trib 27 loopback", 67, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 28}), "Trib 28 loopback", 68, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 29}), "Trib 29 loopback", 69, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 30}), "Trib 30 loopback", 70, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 31}), "Trib 31 loopback", 71, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 32}), "Trib 32 loopback", 72, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 33}), "Trib 33 loopback", 73, Severity.WARNING, null));
        // Arc 34 gives 40 + 34 = 74.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 34}), "Trib 34 loopback", 74, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 35}), "Trib 35 loopback", 75, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 36}), "Trib 36 loopback", 76, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 37}), "Trib 37 loopback", 77, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 38}), "Trib 38 loopback", 78, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 39}), "Trib 39 loopback", 79, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 40}), "Trib 40 loopback", 80, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 41}), "Trib 41 loopback", 81, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 42}), "Trib 42 loopback", 82, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 43}), "Trib 43 loopback", 83, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 44}), "Trib 44 loopback", 84, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 45}), "Trib 45 loopback", 85, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 46}), "Trib 46 loopback", 86, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 47}), "Trib 47 loopback", 87, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 48}), "Trib 48 loopback", 88, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 49}), "Trib 49 loopback", 89, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 50}), "Trib 50 loopback", 90, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 51}), "Trib 51 loopback", 91, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 52}), "Trib 52 loopback", 92, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 53}), "Trib 53 loopback", 93, Severity.WARNING, null));
        // Arc 54 gives 40 + 54 = 94.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 54}), "Trib 54 loopback", 94, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 55}), "Trib 55 loopback", 95, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 56}), "Trib 56 loopback", 96, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 57}), "Trib 57 loopback", 97, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 58}), "Trib 58 loopback", 98, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 59}), "Trib 59 loopback", 99, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 60}), "Trib 60 loopback", 100, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 61}), "Trib 61 loopback", 101, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 62}), "Trib 62 loopback", 102, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 63}), "Trib 63 loopback", 103, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 64}), "Trib 64 loopback", 104, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 65}), "Trib 65 loopback", 105, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 66}), "Trib 66 loopback", 106, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 67}), "Trib 67 loopback", 107, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 68}), "Trib 68 loopback", 108, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 69}), "Trib 69 loopback", 109, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 70}), "Trib 70 loopback", 110, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 71}), "Trib 71 loopback", 111, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 72}), "Trib 72 loopback", 112, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 73}), "Trib 73 loopback", 113, Severity.WARNING, null));
        // Arc 74 gives 40 + 74 = 114. Ten leaves remain in this run.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 74}), "Trib 74 loopback", 114, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 75}), "Trib 75 loopback", 115, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 76}), "Trib 76 loopback", 116, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 77}), "Trib 77 loopback", 117, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 78}), "Trib 78 loopback", 118, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 79}), "Trib 79 loopback", 119, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 80}), "Trib 80 loopback", 120, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 81}), "Trib 81 loopback", 121, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 82}), "Trib 82 loopback", 122, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 83}), "Trib 83 loopback", 123, Severity.WARNING, null));
        // Last Bus Tributary leaf: 40 + 84 = 124. The Diagnostic subtree ends here, and the next
        // branch continues the numbering at 125.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 3, 1, 2, 84}), "Trib 84 loopback", 124, Severity.WARNING, null));
        // Tributary Traffic branch, 7.3.1.10.4, index 125. It has two children at six arcs,
        // Tributary (…4.1) and Sonet & SDH Frame (…4.2), and every remaining entry in the method
        // sits beneath it.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4}), "Tributary Traffic", 125, Severity.NONE, null));
        // Tributary grouping, index 126. Its five NONE children at seven arcs each own two leaves
        // at eight arcs.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1}), "Tributary", 126, Severity.NONE, null));
        // Tributary n sits at 127 + 3 × (n − 1). LOS follows at +1 with MAJOR, and uncommissioned
        // traffic at +2 with WARNING. For n = 1 that gives 127, 128, 129.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 1}), "Tributary 1", 127, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 1, 1}), "Trib 1 LOS", 128, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 1, 2}), "Trib 1 uncommissioned traffic", 129, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 2}), "Tributary 2", 130, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 2, 1}), "Trib 2 LOS", 131, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 2, 2}), "Trib 2 uncommissioned traffic", 132, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 3}), "Tributary 3", 133, Severity.NONE, null));
        // n = 3: 127 + 3 × 2 = 133, so LOS is 134 and uncommissioned traffic is 135.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 3, 1}), "Trib 3 LOS", 134, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 3, 2}), "Trib 3 uncommissioned traffic", 135, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 4}), "Tributary 4", 136, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 4, 1}), "Trib 4 LOS", 137, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 4, 2}), "Trib 4 uncommissioned traffic", 138, Severity.WARNING, null));
        // n = 5: 127 + 3 × 4 = 139, with leaves 140 and 141. This closes the Tributary subtree at
        // 1 + 5 × 3 = 16 entries, indexes 126 to 141.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 5}), "Tributary 5", 139, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 5, 1}), "Trib 5 LOS", 140, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 1, 5, 2}), "Trib 5 uncommissioned traffic", 141, Severity.WARNING, null));
        // Sonet & SDH Frame, index 142, groups three sections at seven arcs: Line & Mux Section
        // (…2.1), Regenerator Section (…2.2) and Path Section (…2.3).
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2}), "Sonet & SDH Frame", 142, Severity.NONE, null));
        // Line & Mux Section, index 143. Its four leaves at eight arcs take 144 to 147. Three are
        // MINOR, and only Signal Fail BER is MAJOR.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 1}), "Line & Mux Section", 143, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 1, 1}), "RDI In", 144, Severity.MINOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 1, 2}), "AIS In", 145, Severity.MINOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 1, 3}), "Signal Degrade BER", 146, Severity.MINOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 1, 4}), "Signal Fail BER", 147, Severity.MAJOR, null));
        // Regenerator Section, index 148, with three MAJOR leaves at eight arcs taking 149 to 151.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 2}), "Regenerator Section", 148, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 2, 1}), "Loss Of Signal", 149, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 2, 2}), "Loss Of Frame", 150, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 2, 3}), "Out Of Frame", 151, Severity.MAJOR, null));
        // Path Section, index 152, splits into High Order Path (…3.1) and Low Order Path (…3.2).
        // The high-order side reaches ten arcs, the longest OIDs in the table.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3}), "Path Section", 152, Severity.NONE, null));
        // High Order Path, index 153, has three NONE children, each holding five leaves. Its
        // subtree is 1 + 3 × 6 = 19 entries, indexes 153 to 171.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1}), "High Order Path", 153, Severity.NONE, null));
        // High Order Path n sits at 154 + 6 × (n − 1), and its leaves at tenth arcs 1 to 5 follow
        // at +1 to +5. For n = 1 that is 154, then 155 to 159.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 1}), "High Order Path 1", 154, Severity.NONE, null));
        // In each container group, tenth arc 1 (AIS) is WARNING and arcs 2 to 5 are MAJOR. The
        // labels repeat with only the container number changed, and that number equals the ninth
        // arc.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 1, 1}), "Container 1 AIS", 155, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 1, 2}), "Container 1 LOP", 156, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 1, 3}), "Container 1 LOM", 157, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 1, 4}), "Container 1 RDI", 158, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 1, 5}), "Container 1 RPSLM", 159, Severity.MAJOR, null));
        // n = 2: 154 + 6 = 160, with leaves 161 to 165.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 2}), "High Order Path 2", 160, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 2, 1}), "Container 2 AIS", 161, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 2, 2}), "Container 2 LOP", 162, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 2, 3}), "Container 2 LOM", 163, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 2, 4}), "Container 2 RDI", 164, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 2, 5}), "Container 2 RPSLM", 165, Severity.MAJOR, null));
        // n = 3: 154 + 12 = 166, with leaves 167 to 171. Low Order Path follows at 172.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 3}), "High Order Path 3", 166, Severity.NONE, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 3, 1}), "Container 3 AIS", 167, Severity.WARNING, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 3, 2}), "Container 3 LOP", 168, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 3, 3}), "Container 3 LOM", 169, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 3, 4}), "Container 3 RDI", 170, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 1, 3, 5}), "Container 3 RPSLM", 171, Severity.MAJOR, null));
        // Low Order Path, index 172, has 84 MAJOR leaves at nine arcs with no grouping level
        // between them, the same flat shape as Bus Tributary.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2}), "Low Order Path", 172, Severity.NONE, null));
        // Low-order leaves map ninth arc n, from 1 to 84, to index 172 + n and to the label
        // Container n RDI,AIS,PSLM,LOP. Arc 1 gives 173 and arc 84 gives 256.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 1}), "Container 1 RDI,AIS,PSLM,LOP", 173, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 2}), "Container 2 RDI,AIS,PSLM,LOP", 174, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 3}), "Container 3 RDI,AIS,PSLM,LOP", 175, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 4}), "Container 4 RDI,AIS,PSLM,LOP", 176, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 5}), "Container 5 RDI,AIS,PSLM,LOP", 177, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 6}), "Container 6 RDI,AIS,PSLM,LOP", 178, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 7}), "Container 7 RDI,AIS,PSLM,LOP", 179, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 8}), "Container 8 RDI,AIS,PSLM,LOP", 180, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 9}), "Container 9 RDI,AIS,PSLM,LOP", 181, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 10}), "Container 10 RDI,AIS,PSLM,LOP", 182, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 11}), "Container 11 RDI,AIS,PSLM,LOP", 183, Severity.MAJOR, null));
        // Same mapping: arc 12 gives 172 + 12 = 184.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 12}), "Container 12 RDI,AIS,PSLM,LOP", 184, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 13}), "Container 13 RDI,AIS,PSLM,LOP", 185, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 14}), "Container 14 RDI,AIS,PSLM,LOP", 186, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 15}), "Container 15 RDI,AIS,PSLM,LOP", 187, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 16}), "Container 16 RDI,AIS,PSLM,LOP", 188, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 17}), "Container 17 RDI,AIS,PSLM,LOP", 189, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 18}), "Container 18 RDI,AIS,PSLM,LOP", 190, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 19}), "Container 19 RDI,AIS,PSLM,LOP", 191, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 20}), "Container 20 RDI,AIS,PSLM,LOP", 192, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 21}), "Container 21 RDI,AIS,PSLM,LOP", 193, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 22}), "Container 22 RDI,AIS,PSLM,LOP", 194, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 23}), "Container 23 RDI,AIS,PSLM,LOP", 195, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 24}), "Container 24 RDI,AIS,PSLM,LOP", 196, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 25}), "Container 25 RDI,AIS,PSLM,LOP", 197, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 26}), "Container 26 RDI,AIS,PSLM,LOP", 198, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 27}), "Container 27 RDI,AIS,PSLM,LOP", 199, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 28}), "Container 28 RDI,AIS,PSLM,LOP", 200, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 29}), "Container 29 RDI,AIS,PSLM,LOP", 201, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 30}), "Container 30 RDI,AIS,PSLM,LOP", 202, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 31}), "Container 31 RDI,AIS,PSLM,LOP", 203, Severity.MAJOR, null));
        // Arc 32 gives 172 + 32 = 204.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 32}), "Container 32 RDI,AIS,PSLM,LOP", 204, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 33}), "Container 33 RDI,AIS,PSLM,LOP", 205, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 34}), "Container 34 RDI,AIS,PSLM,LOP", 206, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 35}), "Container 35 RDI,AIS,PSLM,LOP", 207, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 36}), "Container 36 RDI,AIS,PSLM,LOP", 208, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 37}), "Container 37 RDI,AIS,PSLM,LOP", 209, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 38}), "Container 38 RDI,AIS,PSLM,LOP", 210, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 39}), "Container 39 RDI,AIS,PSLM,LOP", 211, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 40}), "Container 40 RDI,AIS,PSLM,LOP", 212, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 41}), "Container 41 RDI,AIS,PSLM,LOP", 213, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 42}), "Container 42 RDI,AIS,PSLM,LOP", 214, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 43}), "Container 43 RDI,AIS,PSLM,LOP", 215, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 44}), "Container 44 RDI,AIS,PSLM,LOP", 216, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 45}), "Container 45 RDI,AIS,PSLM,LOP", 217, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 46}), "Container 46 RDI,AIS,PSLM,LOP", 218, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 47}), "Container 47 RDI,AIS,PSLM,LOP", 219, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 48}), "Container 48 RDI,AIS,PSLM,LOP", 220, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 49}), "Container 49 RDI,AIS,PSLM,LOP", 221, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 50}), "Container 50 RDI,AIS,PSLM,LOP", 222, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 51}), "Container 51 RDI,AIS,PSLM,LOP", 223, Severity.MAJOR, null));
        // Arc 52 gives 172 + 52 = 224.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 52}), "Container 52 RDI,AIS,PSLM,LOP", 224, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 53}), "Container 53 RDI,AIS,PSLM,LOP", 225, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 54}), "Container 54 RDI,AIS,PSLM,LOP", 226, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 55}), "Container 55 RDI,AIS,PSLM,LOP", 227, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 56}), "Container 56 RDI,AIS,PSLM,LOP", 228, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 57}), "Container 57 RDI,AIS,PSLM,LOP", 229, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 58}), "Container 58 RDI,AIS,PSLM,LOP", 230, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 59}), "Container 59 RDI,AIS,PSLM,LOP", 231, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 60}), "Container 60 RDI,AIS,PSLM,LOP", 232, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 61}), "Container 61 RDI,AIS,PSLM,LOP", 233, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 62}), "Container 62 RDI,AIS,PSLM,LOP", 234, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 63}), "Container 63 RDI,AIS,PSLM,LOP", 235, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 64}), "Container 64 RDI,AIS,PSLM,LOP", 236, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 65}), "Container 65 RDI,AIS,PSLM,LOP", 237, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 66}), "Container 66 RDI,AIS,PSLM,LOP", 238, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 67}), "Container 67 RDI,AIS,PSLM,LOP", 239, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 68}), "Container 68 RDI,AIS,PSLM,LOP", 240, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 69}), "Container 69 RDI,AIS,PSLM,LOP", 241, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 70}), "Container 70 RDI,AIS,PSLM,LOP", 242, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 71}), "Container 71 RDI,AIS,PSLM,LOP", 243, Severity.MAJOR, null));
        // Arc 72 gives 172 + 72 = 244. Twelve leaves remain after this one.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 72}), "Container 72 RDI,AIS,PSLM,LOP", 244, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 73}), "Container 73 RDI,AIS,PSLM,LOP", 245, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 74}), "Container 74 RDI,AIS,PSLM,LOP", 246, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 75}), "Container 75 RDI,AIS,PSLM,LOP", 247, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 76}), "Container 76 RDI,AIS,PSLM,LOP", 248, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 77}), "Container 77 RDI,AIS,PSLM,LOP", 249, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 78}), "Container 78 RDI,AIS,PSLM,LOP", 250, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 79}), "Container 79 RDI,AIS,PSLM,LOP", 251, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 80}), "Container 80 RDI,AIS,PSLM,LOP", 252, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 81}), "Container 81 RDI,AIS,PSLM,LOP", 253, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 82}), "Container 82 RDI,AIS,PSLM,LOP", 254, Severity.MAJOR, null));
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 83}), "Container 83 RDI,AIS,PSLM,LOP", 255, Severity.MAJOR, null));
        // Final add: 172 + 84 = 256. Nothing follows, so this is the last entry loadEvents passes
        // to the registry, and the add count totals 258.
        registry.addComponent(new EventDescriptor(new EventOID(new int[]{7, 3, 1, 10, 4, 2, 3, 2, 84}), "Container 84 RDI,AIS,PSLM,LOP", 256, Severity.MAJOR, null));
    }
}
