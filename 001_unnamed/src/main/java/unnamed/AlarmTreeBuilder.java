package unnamed;

import wmt.common.framework.EventOID;

/**
 * Declared final, and its only behaviour of its own is the constructor, which fills the table. It
 * adds no public methods to what it inherits from RefreshablePanel.
 */
public final class AlarmTreeBuilder extends RefreshablePanel {
    /**
     * Set once in the constructor and never reassigned. populateEvents reads it on every call, so
     * it must already hold the constructor argument before that method runs.
     */
    private final ov table;

    /**
     * The name goes to the superclass, and the second argument becomes the table that receives
     * every descriptor. Nothing is added to the table after the constructor returns unless
     * something outside this class does it.
     */
    public AlarmTreeBuilder(final String name, final ov lineInterfaceUnitEventTable) {
        // Java requires the superclass constructor call to come first, so it runs before the
        // argument check and before any descriptor is built.
        super(name);
        // The check runs before the argument is stored and before populateEvents dereferences it.
        // A problem with the argument is therefore reported here, not somewhere inside the long
        // list of addComponent calls.
        Assert.assertNotNull(lineInterfaceUnitEventTable);
        // The assignment must come before the populateEvents call on the next line, because that
        // method reads this field rather than a parameter.
        this.table = lineInterfaceUnitEventTable;
        // This is the last statement of the constructor, so the descriptors are in the table by
        // the time the object reaches its caller.
        populateEvents();
    }

    /**
     * Private, and called only from the constructor in this class, so no subclass can change what
     * it adds. Each call is one hard-coded addComponent in depth-first OID order. Every tributary
     * number from 1 to 20 appears in three subtrees: diagnostic traffic under 7.4.1.4.3.1.1.N,
     * failure under 7.4.1.4.4.1.N and warning under 7.4.1.4.4.2.N. A tributary added or removed
     * has to be changed in all three places to keep them in step.
     */
    private void populateEvents() {
        // The clear call comes first, ahead of every addComponent call in this method.
        this.table.clear();

        // Root of the tree, with the shortest OID, 7.4.1.4. Its four direct branches use the fifth
        // component: 1 is hardware, 2 is software, 3 is diagnostic and 4 is tributary. The third
        // argument is not the position in this list. It starts in order at 0 here, but later
        // groups jump ahead, as described below. The list as written keeps every third argument
        // distinct.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4"), "Data", 0, Severity.NONE, null));
        // Hardware branch, 7.4.1.4.1. It holds a single chain down to one leaf, which is why it
        // gets consecutive numbers 1, 2 and 3.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.1"), "Hardware", 1, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.1.1"), "Component failure", 2, Severity.NONE, null));
        // One of the leaves that carries a non-NONE severity, here MAJOR. Being a leaf, it has no
        // entries below it in the OID tree.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.1.1.1"), "LIU failure", 3, Severity.MAJOR, null));
        // Software branch, 7.4.1.4.2. It has exactly one child, which is the next entry.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.2"), "Software", 4, Severity.NONE, null));
        // The only descriptor in the whole method with Severity.MINOR. Every other leaf is either
        // MAJOR or WARNING.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.2.1"), "Configuration not supported", 5, Severity.MINOR, null));
        // Diagnostic branch, 7.4.1.4.3. Below it, 7.4.1.4.3.1 and then 7.4.1.4.3.1.1 lead to one
        // group per tributary, numbered 1 to 20 in the ninth OID component.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3"), "Diagnostic", 6, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1"), "Traffic", 7, Severity.NONE, null));
        // The label "Tributary" also appears at 7.4.1.4.4 further down, and labels such as
        // "Tributary 1" appear three times. Only the OID tells these entries apart, so code that
        // needs one specific entry cannot look it up by label.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1"), "Tributary", 8, Severity.NONE, null));
        // Each diagnostic tributary group has five entries: a NONE header at 7.4.1.4.3.1.1.N and
        // four WARNING leaves with suffixes .1 to .4. The leaves come in a fixed order: output
        // AIS, radio facing loopback, line facing loopback and link test. For N from 1 to 16, the
        // header number is 9 + 5(N-1), and each leaf adds 1 to the number before it. For example,
        // N = 3 gives 9 + 10 = 19, and its leaves get 20 to 23, which matches the lines for
        // Tributary 3.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.1"), "Tributary 1", 9, Severity.NONE, null));
        // All four diagnostic leaves of each tributary use Severity.WARNING. None of them use
        // MAJOR or MINOR.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.1.1"), "Trib 1 output AIS enabled", 10, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.1.2"), "Trib 1 radio facing loopback", 11, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.1.3"), "Trib 1 line facing loopback", 12, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.1.4"), "Trib 1 link test enabled", 13, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.2"), "Tributary 2", 14, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.2.1"), "Trib 2 output AIS enabled", 15, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.2.2"), "Trib 2 radio facing loopback", 16, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.2.3"), "Trib 2 line facing loopback", 17, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.2.4"), "Trib 2 link test enabled", 18, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.3"), "Tributary 3", 19, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.3.1"), "Trib 3 output AIS enabled", 20, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.3.2"), "Trib 3 radio facing loopback", 21, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.3.3"), "Trib 3 line facing loopback", 22, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.3.4"), "Trib 3 link test enabled", 23, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.4"), "Tributary 4", 24, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.4.1"), "Trib 4 output AIS enabled", 25, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.4.2"), "Trib 4 radio facing loopback", 26, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.4.3"), "Trib 4 line facing loopback", 27, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.4.4"), "Trib 4 link test enabled", 28, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.5"), "Tributary 5", 29, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.5.1"), "Trib 5 output AIS enabled", 30, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.5.2"), "Trib 5 radio facing loopback", 31, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.5.3"), "Trib 5 line facing loopback", 32, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.5.4"), "Trib 5 link test enabled", 33, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.6"), "Tributary 6", 34, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.6.1"), "Trib 6 output AIS enabled", 35, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.6.2"), "Trib 6 radio facing loopback", 36, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.6.3"), "Trib 6 line facing loopback", 37, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.6.4"), "Trib 6 link test enabled", 38, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.7"), "Tributary 7", 39, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.7.1"), "Trib 7 output AIS enabled", 40, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.7.2"), "Trib 7 radio facing loopback", 41, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.7.3"), "Trib 7 line facing loopback", 42, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.7.4"), "Trib 7 link test enabled", 43, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.8"), "Tributary 8", 44, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.8.1"), "Trib 8 output AIS enabled", 45, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.8.2"), "Trib 8 radio facing loopback", 46, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.8.3"), "Trib 8 line facing loopback", 47, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.8.4"), "Trib 8 link test enabled", 48, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.9"), "Tributary 9", 49, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.9.1"), "Trib 9 output AIS enabled", 50, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.9.2"), "Trib 9 radio facing loopback", 51, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.9.3"), "Trib 9 line facing loopback", 52, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.9.4"), "Trib 9 link test enabled", 53, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.10"), "Tributary 10", 54, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.10.1"), "Trib 10 output AIS enabled", 55, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.10.2"), "Trib 10 radio facing loopback", 56, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.10.3"), "Trib 10 line facing loopback", 57, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.10.4"), "Trib 10 link test enabled", 58, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.11"), "Tributary 11", 59, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.11.1"), "Trib 11 output AIS enabled", 60, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.11.2"), "Trib 11 radio facing loopback", 61, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.11.3"), "Trib 11 line facing loopback", 62, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.11.4"), "Trib 11 link test enabled", 63, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.12"), "Tributary 12", 64, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.12.1"), "Trib 12 output AIS enabled", 65, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.12.2"), "Trib 12 radio facing loopback", 66, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.12.3"), "Trib 12 line facing loopback", 67, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.12.4"), "Trib 12 link test enabled", 68, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.13"), "Tributary 13", 69, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.13.1"), "Trib 13 output AIS enabled", 70, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.13.2"), "Trib 13 radio facing loopback", 71, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.13.3"), "Trib 13 line facing loopback", 72, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.13.4"), "Trib 13 link test enabled", 73, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.14"), "Tributary 14", 74, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.14.1"), "Trib 14 output AIS enabled", 75, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.14.2"), "Trib 14 radio facing loopback", 76, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.14.3"), "Trib 14 line facing loopback", 77, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.14.4"), "Trib 14 link test enabled", 78, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.15"), "Tributary 15", 79, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.15.1"), "Trib 15 output AIS enabled", 80, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.15.2"), "Trib 15 radio facing loopback", 81, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.15.3"), "Trib 15 line facing loopback", 82, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.15.4"), "Trib 15 link test enabled", 83, Severity.WARNING, null));
        // Last group in the first consecutive run. Its five entries take 84 to 88, which is 9 + 5
        // × 15 = 84 for the header. Entry 89 is not the next line. It goes to 7.4.1.4.4 further
        // down.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.16"), "Tributary 16", 84, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.16.1"), "Trib 16 output AIS enabled", 85, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.16.2"), "Trib 16 radio facing loopback", 86, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.16.3"), "Trib 16 line facing loopback", 87, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.16.4"), "Trib 16 link test enabled", 88, Severity.WARNING, null));
        // Tributaries 17 to 20 follow 16 in OID order, but their numbers come from a separate
        // block. The header number is 178 + 5(N-17). For example, N = 20 gives 178 + 15 = 193, and
        // its four leaves take 194 to 197. Because of this jump, the third argument does not rise
        // steadily through the list.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.17"), "Tributary 17", 178, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.17.1"), "Trib 17 output AIS enabled", 179, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.17.2"), "Trib 17 radio facing loopback", 180, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.17.3"), "Trib 17 line facing loopback", 181, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.17.4"), "Trib 17 link test enabled", 182, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.18"), "Tributary 18", 183, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.18.1"), "Trib 18 output AIS enabled", 184, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.18.2"), "Trib 18 radio facing loopback", 185, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.18.3"), "Trib 18 line facing loopback", 186, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.18.4"), "Trib 18 link test enabled", 187, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.19"), "Tributary 19", 188, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.19.1"), "Trib 19 output AIS enabled", 189, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.19.2"), "Trib 19 radio facing loopback", 190, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.19.3"), "Trib 19 line facing loopback", 191, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.19.4"), "Trib 19 link test enabled", 192, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.20"), "Tributary 20", 193, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.20.1"), "Trib 20 output AIS enabled", 194, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.20.2"), "Trib 20 radio facing loopback", 195, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.20.3"), "Trib 20 line facing loopback", 196, Severity.WARNING, null));
                // Last diagnostic leaf, and the largest number in the diagnostic subtree, 197. The
                // entry that follows climbs back up to the 7.4.1.4.4 branch.
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.3.1.1.20.4"), "Trib 20 link test enabled", 197, Severity.WARNING, null));
        // Tributary branch, 7.4.1.4.4. Its number, 89, carries on from 88, the last diagnostic
        // entry for tributaries 1 to 16. The branch has two children: failure at .1 and warning at
        // .2.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4"), "Tributary", 89, Severity.NONE, null));
        // Failure subtree, 7.4.1.4.4.1. Every tributary below it has a NONE header and two MAJOR
        // leaves: .1 LOS and .2 output failure.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1"), "Tributary failure", 90, Severity.NONE, null));
        // For N from 1 to 16, the header number is 91 + 2(N-1) and the LOS leaf is one higher. The
        // output failure leaf comes from a separate run, 218 + (N-1). For example, N = 5 gives a
        // header of 99, LOS 100 and output failure 222, which matches the Tributary 5 lines.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.1"), "Tributary 1", 91, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.1.1"), "Trib 1 LOS", 92, Severity.MAJOR, null));
        // This output failure number does not follow its neighbours. Numbers 218 to 237 are used
        // only by the twenty output failure leaves, in tributary order.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.1.2"), "Trib 1 output failure", 218, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.2"), "Tributary 2", 93, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.2.1"), "Trib 2 LOS", 94, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.2.2"), "Trib 2 output failure", 219, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.3"), "Tributary 3", 95, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.3.1"), "Trib 3 LOS", 96, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.3.2"), "Trib 3 output failure", 220, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.4"), "Tributary 4", 97, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.4.1"), "Trib 4 LOS", 98, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.4.2"), "Trib 4 output failure", 221, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.5"), "Tributary 5", 99, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.5.1"), "Trib 5 LOS", 100, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.5.2"), "Trib 5 output failure", 222, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.6"), "Tributary 6", 101, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.6.1"), "Trib 6 LOS", 102, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.6.2"), "Trib 6 output failure", 223, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.7"), "Tributary 7", 103, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.7.1"), "Trib 7 LOS", 104, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.7.2"), "Trib 7 output failure", 224, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.8"), "Tributary 8", 105, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.8.1"), "Trib 8 LOS", 106, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.8.2"), "Trib 8 output failure", 225, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.9"), "Tributary 9", 107, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.9.1"), "Trib 9 LOS", 108, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.9.2"), "Trib 9 output failure", 226, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.10"), "Tributary 10", 109, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.10.1"), "Trib 10 LOS", 110, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.10.2"), "Trib 10 output failure", 227, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.11"), "Tributary 11", 111, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.11.1"), "Trib 11 LOS", 112, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.11.2"), "Trib 11 output failure", 228, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.12"), "Tributary 12", 113, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.12.1"), "Trib 12 LOS", 114, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.12.2"), "Trib 12 output failure", 229, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.13"), "Tributary 13", 115, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.13.1"), "Trib 13 LOS", 116, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.13.2"), "Trib 13 output failure", 230, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.14"), "Tributary 14", 117, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.14.1"), "Trib 14 LOS", 118, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.14.2"), "Trib 14 output failure", 231, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.15"), "Tributary 15", 119, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.15.1"), "Trib 15 LOS", 120, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.15.2"), "Trib 15 output failure", 232, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.16"), "Tributary 16", 121, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.16.1"), "Trib 16 LOS", 122, Severity.MAJOR, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.16.2"), "Trib 16 output failure", 233, Severity.MAJOR, null));
        // Tributaries 17 to 20 in the failure subtree take their header and LOS numbers from 198 +
        // 2(N-17) and 199 + 2(N-17). Their output failure numbers continue the same run, at 234 +
        // (N-17). For example, N = 19 gives 202, 203 and 236.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.17"), "Tributary 17", 198, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.17.1"), "Trib 17 LOS", 199, Severity.MAJOR, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.17.2"), "Trib 17 output failure", 234, Severity.MAJOR, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.18"), "Tributary 18", 200, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.18.1"), "Trib 18 LOS", 201, Severity.MAJOR, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.18.2"), "Trib 18 output failure", 235, Severity.MAJOR, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.19"), "Tributary 19", 202, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.19.1"), "Trib 19 LOS", 203, Severity.MAJOR, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.19.2"), "Trib 19 output failure", 236, Severity.MAJOR, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.20"), "Tributary 20", 204, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.20.1"), "Trib 20 LOS", 205, Severity.MAJOR, null));
                // Its third argument, 237, is the highest number used anywhere in this method,
                // even though more entries follow in the list.
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.1.20.2"), "Trib 20 output failure", 237, Severity.MAJOR, null));
        // Warning subtree, 7.4.1.4.4.2, numbered 123, which comes right after 122, the LOS of
        // tributary 16. Every tributary below it has a NONE header and two WARNING leaves: .1
        // uncommissioned traffic and .2 AIS.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2"), "Tributary warning", 123, Severity.NONE, null));
        // For N from 1 to 16, the header number is 124 + 3(N-1), and its two leaves take the next
        // two numbers. For example, N = 16 gives 124 + 45 = 169, so its leaves are 170 and 171.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.1"), "Tributary 1", 124, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.1.1"), "Trib 1 uncommissioned traffic", 125, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.1.2"), "Trib 1 AIS", 126, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.2"), "Tributary 2", 127, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.2.1"), "Trib 2 uncommissioned traffic", 128, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.2.2"), "Trib 2 AIS", 129, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.3"), "Tributary 3", 130, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.3.1"), "Trib 3 uncommissioned traffic", 131, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.3.2"), "Trib 3 AIS", 132, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.4"), "Tributary 4", 133, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.4.1"), "Trib 4 uncommissioned traffic", 134, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.4.2"), "Trib 4 AIS", 135, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.5"), "Tributary 5", 136, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.5.1"), "Trib 5 uncommissioned traffic", 137, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.5.2"), "Trib 5 AIS", 138, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.6"), "Tributary 6", 139, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.6.1"), "Trib 6 uncommissioned traffic", 140, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.6.2"), "Trib 6 AIS", 141, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.7"), "Tributary 7", 142, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.7.1"), "Trib 7 uncommissioned traffic", 143, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.7.2"), "Trib 7 AIS", 144, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.8"), "Tributary 8", 145, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.8.1"), "Trib 8 uncommissioned traffic", 146, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.8.2"), "Trib 8 AIS", 147, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.9"), "Tributary 9", 148, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.9.1"), "Trib 9 uncommissioned traffic", 149, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.9.2"), "Trib 9 AIS", 150, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.10"), "Tributary 10", 151, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.10.1"), "Trib 10 uncommissioned traffic", 152, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.10.2"), "Trib 10 AIS", 153, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.11"), "Tributary 11", 154, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.11.1"), "Trib 11 uncommissioned traffic", 155, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.11.2"), "Trib 11 AIS", 156, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.12"), "Tributary 12", 157, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.12.1"), "Trib 12 uncommissioned traffic", 158, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.12.2"), "Trib 12 AIS", 159, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.13"), "Tributary 13", 160, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.13.1"), "Trib 13 uncommissioned traffic", 161, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.13.2"), "Trib 13 AIS", 162, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.14"), "Tributary 14", 163, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.14.1"), "Trib 14 uncommissioned traffic", 164, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.14.2"), "Trib 14 AIS", 165, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.15"), "Tributary 15", 166, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.15.1"), "Trib 15 uncommissioned traffic", 167, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.15.2"), "Trib 15 AIS", 168, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.16"), "Tributary 16", 169, Severity.NONE, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.16.1"), "Trib 16 uncommissioned traffic", 170, Severity.WARNING, null));
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.16.2"), "Trib 16 AIS", 171, Severity.WARNING, null));
        // Tributaries 17 to 20 in the warning subtree use 206 + 3(N-17) for the header, with the
        // leaves one and two higher. For example, N = 18 gives 209, 210 and 211.
        this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.17"), "Tributary 17", 206, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.17.1"), "Trib 17 uncommissioned traffic", 207, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.17.2"), "Trib 17 AIS", 208, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.18"), "Tributary 18", 209, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.18.1"), "Trib 18 uncommissioned traffic", 210, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.18.2"), "Trib 18 AIS", 211, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.19"), "Tributary 19", 212, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.19.1"), "Trib 19 uncommissioned traffic", 213, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.19.2"), "Trib 19 AIS", 214, Severity.WARNING, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.20"), "Tributary 20", 215, Severity.NONE, null));
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.20.1"), "Trib 20 uncommissioned traffic", 216, Severity.WARNING, null));
                // Last addComponent call, and the deepest point of the last branch. Its number is
                // 217, which comes from the 17-to-20 warning formula, 215 + 2.
                this.table.addComponent(new EventDescriptor(new EventOID("7.4.1.4.4.2.20.2"), "Trib 20 AIS", 217, Severity.WARNING, null));
    }
}
