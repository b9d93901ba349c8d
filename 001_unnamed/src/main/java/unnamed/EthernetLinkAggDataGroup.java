package unnamed;

/**
 * A link aggregation group of an Ethernet module: the weighted members among the seven group
 * entries (0-3 ports P1-P4, 4-5 channels C1-C2, 6 spare) and the aggregation mode it stands for.
 */
public final class EthernetLinkAggDataGroup {
    private static final int SIZE = 7;
    /**
     * Entry indexes: ports P1-P4 are 0-3 and channels C1-C2 are 4-5; index 6 is in no group.
     */
    private static final int P1 = 0, P4 = 3, C1 = 4, C2 = 5;

    public static final EthernetLinkAggDataGroup ALL_DEFAULT =
        new EthernetLinkAggDataGroup(OperationMode.DISABLED, new int[0]);
    public static final EthernetLinkAggDataGroup DUAL_LEFT =
        new EthernetLinkAggDataGroup(OperationMode.C1_C2, new int[] {C1, C2});
    public static final EthernetLinkAggDataGroup DUAL_RIGHT =
        new EthernetLinkAggDataGroup(OperationMode.C1_C2_P1, new int[] {P1, C1, C2});
    public static final EthernetLinkAggDataGroup SPLIT_CENTER =
        new EthernetLinkAggDataGroup(OperationMode.C1_C2_P4, new int[] {P4, C1, C2});
    private static final EthernetLinkAggDataGroup[] GROUPS = {ALL_DEFAULT, DUAL_LEFT, DUAL_RIGHT, SPLIT_CENTER};

    public final OperationMode mode;
    /**
     * Every entry starts as NONE; only the members are set to EIGHT.
     */
    private final Level[] ports = new Level[SIZE];

    private EthernetLinkAggDataGroup(OperationMode mode, int[] members) {
        this.mode = mode;
        for (int i = 0; i < SIZE; i++) ports[i] = Level.NONE;
        for (int i = 0; i < members.length; i++) ports[members[i]] = Level.EIGHT;
    }

    /** The member entry at index 0 to 6. */
    public Level getPort(int index) {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        return ports[index];
    }

    /**
     * The group whose members are the flagged entries read from the terminal (missing entries are
     * no members); throws IllegalArgumentException when no group has those members.
     */
    public static EthernetLinkAggDataGroup forPorts(Level[] levels) {
        // More than seven entries cannot match any group, so they are rejected before the search.
        if (levels.length > SIZE) throw new IllegalArgumentException("Too many group entries: " + levels.length);
        // The first group whose flagged entries equal the reply's is returned.
        for (int g = 0; g < GROUPS.length; g++) {
            boolean same = true;
            for (int i = 0; i < SIZE && same; i++) {
                // Entries past the end of the reply count as unflagged: a 5-entry reply is matched
                // on 0-4, and 5 and 6 count as unflagged.
                boolean member = i < levels.length && levels[i].flagged;
                same = member == GROUPS[g].ports[i].flagged;
            }
            if (same) return GROUPS[g];
        }
        throw new IllegalArgumentException("Unknown link aggregation group");
    }

    public String toString() {
        return mode.toString();
    }
}
