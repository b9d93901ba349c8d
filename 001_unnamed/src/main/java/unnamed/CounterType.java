package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Identifies the types of counters kept in the switch.
 */
public final class CounterType
{
//~ Static fields/initializers -----------------------------------------------------------

private static Set registry = new HashSet();

/** Identifies frames that were sent out each port. */
public static final CounterType TX_FRAMES = new CounterType("Tx Frames");

/** Identifies frames that were received by each port. */
public static final CounterType RX_FRAMES = new CounterType("Rx Frames");

/** Identifies the number of bytes that were sent out each port. */
public static final CounterType TX_OCTETS = new CounterType("Tx Octets");

/** Identifies the number of bytes that were received by each port. */
public static final CounterType RX_OCTETS = new CounterType("Rx Octets");

/** Identifies the number of frames that were sent on each port but discarded. */
public static final CounterType TX_DISCARDS =
        new CounterType("Tx Discards");

/** Identifies the number of frames that were received on each port but discarded. */
public static final CounterType RX_DISCARDS =
        new CounterType("Rx Discards");

/**
 * Identifies the number of frames that wouldn't transmit due to error on each port.
 */
public static final CounterType TX_ERRORS = new CounterType("Tx Errors");

/** Identifies the number of frames that were corrupted on each port. */
public static final CounterType RX_ERRORS = new CounterType("Rx Errors");


/**
 * Identifies the number of frames that either wouldn't transmit due to error or were
 * discarded on each port.
 */
public static final CounterType TX_DISCARDS_AND_ERRORS =
        new CounterType("Tx Discards And Errors");

/** Identifies the number of frames that were either received corrupted or discarded. */
public static final CounterType RX_DISCARDS_AND_ERRORS =
        new CounterType("Rx Discards And Errors");

//~ Instance fields ----------------------------------------------------------------------

private final String label;

//~ Constructors -------------------------------------------------------------------------

private CounterType(final String label)
{
    this.label = label;
    // Every constant registers itself while the class initializes, so getAll lists them all once
    // loading is done.
    registry.add(this);
}

//~ Methods ------------------------------------------------------------------------------

/**
 * Returns a name of the CounterType
 *
 * @return  the label
 */
public final String toString()
{
    return label;
}

/**
 * Gets the set of all existing members.
 *
 * @return  the set of all existing members
 */
public static Set getAll()
{
    // The live set is returned, so callers can change the registry.
    return registry;
}
} // end class CounterType
