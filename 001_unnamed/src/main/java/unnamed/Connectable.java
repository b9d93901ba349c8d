/*
 * Joins four interfaces into one type and adds no members.
 */
package unnamed;

public interface Connectable extends TableView, ChannelListener, Entity, Lifecycle {

}
