/*
 * Marker subtype of RPCollection with no members of its own.
 */
package unnamed;

public interface SerialDataSource
   extends RPCollection
{
}
