/*
 * Gives access to a device's channel-state array and its current operation mode.
 */
package unnamed;

public interface ChannelHolder {
	
	void setChannels(RwprPortState[] channels);
	RwprPortState[] getChannels();
	OperationMode2 getStatus();
}
