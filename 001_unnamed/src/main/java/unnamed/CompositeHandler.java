/*
 * Interface that only combines ChannelListener, Handler and TableView, adding no members.
 */
package unnamed;

public interface CompositeHandler extends ChannelListener, Handler, TableView
{

}
