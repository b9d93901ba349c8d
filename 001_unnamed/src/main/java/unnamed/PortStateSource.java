/*
 * Adds no members to ChannelListener; PortVlanState implements it.
 */
package unnamed;

public interface PortStateSource extends ChannelListener {

}
