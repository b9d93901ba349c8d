/*
 * Declares an interface that adds nothing to ChannelListener.
 */
package unnamed;

public interface PortSource
    extends ChannelListener {}
