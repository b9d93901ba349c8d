/*
 * Converts a ProtocolMessage result into the value a field shows.
 */
package unnamed;

public interface ValueConverter {
   Object extract(ProtocolMessage result);
}
