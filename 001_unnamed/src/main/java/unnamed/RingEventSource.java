/*
 * Declares no members of its own; it only extends StatusFlags.
 */
package unnamed;

public interface RingEventSource
    extends StatusFlags
{
}
