/*
 * Declares a type that adds no members to ChannelListener.
 */
package unnamed;

public interface TableListener extends ChannelListener {}
