/*
 * Marker interface extending Flagged; TrapDestinationList implements it.
 */
package unnamed;

public interface SelectionSource
    extends Flagged
{
}
