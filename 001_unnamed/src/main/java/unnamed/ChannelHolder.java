package unnamed;

/**
 * Exposes a channel array and a status. An implementer may restrict the array length.
 */
public interface ChannelHolder {
	
	void setChannels(Channel[] channels);
	Channel[] getChannels();
	OperationMode2 getStatus();
}
