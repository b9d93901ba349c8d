/*
 * Marker subtype of ChannelListener that declares no methods.
 */
package unnamed;

public interface StatusListener3 extends ChannelListener {
}
