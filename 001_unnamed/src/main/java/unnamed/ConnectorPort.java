/*
 * Joins ConfigurableItem, ChannelListener and Descriptor into one type with no new members.
 */
package unnamed;

public interface ConnectorPort extends ConfigurableItem, ChannelListener, Descriptor {

}
