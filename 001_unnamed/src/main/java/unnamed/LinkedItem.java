/*
 * Marker subtype of TribEventSink that adds no members.
 */
package unnamed;

public interface LinkedItem extends TribEventSink {
}
