package unnamed;

/**
 * Marker of a model holding a list of IP addresses (the NTP servers).
 */
public interface AddressListModel extends ChannelListener {
}
