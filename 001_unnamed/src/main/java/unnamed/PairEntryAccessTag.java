/*
 * Empty type passed as null to reach PairEntry's public constructor.
 */
package unnamed;

public final class PairEntryAccessTag {
}
