/*
 * Joins three listener interfaces into one type with no members of its own.
 */
package unnamed;

public abstract interface CompositeSource2 extends TribEventSink,
        StateListener5,
        ChannelListener
{
}
