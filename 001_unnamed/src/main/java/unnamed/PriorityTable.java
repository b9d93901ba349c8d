/*
 * Holds two fixed priority tables: DiffServ with 64 entries and 802.1p with 8. Each maps an entry
 * index to a default internal priority level. The constructor rejects a defaults array whose
 * length differs from the stated size.
 */
package unnamed;

public final class PriorityTable
{
//~ Static fields/initializers -----------------------------------------------------------

private static final PriorityLevel DIFFSERV_LEVEL_D = PriorityLevel.LOW;
/**
 * Four levels from LOW to HIGH; the 802.1p table reuses these same constants.
 */
private static final PriorityLevel DIFFSERV_LEVEL_C = PriorityLevel.MEDIUM_LOW;
private static final PriorityLevel DIFFSERV_LEVEL_B = PriorityLevel.MEDIUM_HIGH;
private static final PriorityLevel DIFFSERV_LEVEL_A = PriorityLevel.HIGH;

/**
 * 64 entries in four runs of 16, so the level is index / 16. Entries 0 to 15 are LOW, 16 to 31
 * MEDIUM_LOW, 32 to 47 MEDIUM_HIGH and 48 to 63 HIGH. Example: index 40 gives 40 / 16 = 2, which
 * is MEDIUM_HIGH.
 */
private static final PriorityLevel[] DIFFSERV_TABLE = {
            DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D,
            DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D,
            DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D,
            DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D,

            DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C,
            DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C,
            DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C,
            DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C,

            DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B,
            DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B,
            DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B,
            DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B,

            DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A,
            DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A,
            DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A,
            DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A,
        };

/**
 * 8 entries in pairs, so the level is index / 2. Index 5 gives 2, which is MEDIUM_HIGH, and index
 * 7 gives HIGH.
 */
private static final PriorityLevel[] DOT1P_TABLE = {
            DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_D, DIFFSERV_LEVEL_C, DIFFSERV_LEVEL_C,
            DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_B, DIFFSERV_LEVEL_A, DIFFSERV_LEVEL_A
        };

/**
 * Static fields initialize in textual order, so both arrays must stay declared above these
 * constants. Otherwise defaults would be null when the constructor reads its length.
 */
public static final PriorityTable //
DIFFSERV = new PriorityTable("DiffServ Priority", DIFFSERV_TABLE, 64);
public static final PriorityTable DOT1P = new PriorityTable("802.1p Priority", DOT1P_TABLE, 8);

//~ Instance fields ----------------------------------------------------------------------

/** The display name of the table. */
public final String name;
/** The default internal priority of each entry. */
public final PriorityLevel[] defaults;
/** The number of priorities. */
public final int size;

//~ Constructors -------------------------------------------------------------------------

private PriorityTable(final String name,
                             final PriorityLevel[] defaults,
                             final int size)
{
    // A mismatch, such as a 63-entry array with size 64, throws IllegalArgumentException and fails
    // class initialization.
    if (defaults.length != size)
    {
        throw new IllegalArgumentException(
                "Default Internal Priorities does not equal Number of Priorities!");
    }
    this.name = name;
    this.defaults = defaults;
    this.size = size;
}
} // end class PriorityTable
