/*
 * Declares index-based setters and getters for entry names, enabled flags and FacingMode values,
 * on top of two inherited interfaces.
 */
package unnamed;

public interface ConfigStore extends ChannelListener, EthernetCapacityModel {

	public void setName(int index, String name);
	public boolean isEnabled(int index);
	public void setEnabled(int index, boolean enabled);
	public FacingMode getEntry(int index);
	public void setEntry(int index, FacingMode item);
}
