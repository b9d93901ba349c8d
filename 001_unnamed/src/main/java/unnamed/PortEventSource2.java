/*
 * Marker subtype of Describable2 with no members of its own.
 */
package unnamed;

public interface PortEventSource2
      extends Describable2
{
}
