/*
 * Combines Comparable and ComponentEventSink into one type, adding no methods.
 */
package unnamed;

public interface Ranked
    extends Comparable,
            ComponentEventSink
{
}
