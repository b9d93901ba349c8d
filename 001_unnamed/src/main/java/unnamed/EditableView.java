/*
 * Marker interface that only extends ChannelListener, adding no members.
 */
package unnamed;

public interface EditableView extends ChannelListener {

}
