/*
 * Model controller for a device with exactly two ethernet channels. It caches an operation mode
 * from one linked setting and two per-slot counters from a linked slot container, refreshing each
 * when its source fires an event and both on attach. Channel setters change a channel only when
 * the new value differs, and then call updateState(true).
 */
package unnamed;

public final class EthernetDevice extends ModelController implements ChannelHolder, RwprSettings {
	
	private RwprPortState[] channels;
	private int[] counts;
	private Enabler enabler;
	private CompositeSetting statusSource;
	private SlotContainer counterSource;
	private OperationMode2 status;
	
	public EthernetDevice(ModuleContext context, Enabler enabler, CompositeSetting statusSource, SlotContainer counterSource) {
		super(context);
		// Two empty slots until setChannels supplies real entries; the per-channel getters and
		// setters dereference them.
		channels = new RwprPortState[2];
		counts = new int[] {0, 0};
		this.statusSource = null;
		this.counterSource = null;
		Preconditions.checkNotNull(statusSource, counterSource);
		this.enabler = enabler;
		this.statusSource = statusSource;
		this.counterSource = counterSource;
		addLink(this.statusSource);
		addLink(this.counterSource);
		addDependent((DataElement)this.enabler);
		addDependent(this.statusSource);
		addDependent(this.counterSource);
	}
	
	public final void onAttach() {
		super.onAttach();
		status = statusSource.getKind();
		updateCounts();
	}
	
	public final void onEvent(PropertyEvent r) {
		if (r.getSource() == statusSource) {
			status = statusSource.getKind();
			return;
		}
		if (r.getSource() == counterSource) {
			updateCounts();
			return;
		}
	}
	
	private void updateCounts() {
		// Copies the slot values for indexes 0 and 1 so that getCachedCounter reads them without
		// querying the container.
		counts[0] = counterSource.getSlotType(0);
		counts[1] = counterSource.getSlotType(1);
	}
	
	public final boolean needsLoad() {
		return enabler.isEnabled2();
	}
	
	public final void setChannels(RwprPortState[] channels) {
		// Any array whose length is not two is rejected, so indexes 0 and 1 stay valid for the
		// other channel methods.
		if (channels.length != 2) throw new IllegalArgumentException("Ethernet channel size most equal 2");
		this.channels = channels;
	}
	
	public final RwprPortState[] getChannels() {
		return channels;
	}
	
	public final OperationMode2 getStatus() {
		return status;
	}
	
	public final boolean isEnabled(int i) {
		return channels[i].enabled;
	}
	
	public final void setEnabled(int i, boolean b) {
		if (isEnabled(i) == b) return;
		channels[i].setEnabled(b);
		updateState(true);
	}
	
	public final int getCost(int i) {
		return channels[i].cost;
	}
	
	public final void setCost(int i, int j) {
		if (getCost(i) == j) return;
		channels[i].setCost(j);
		updateState(true);
	}
	
	public final int getPriority(int i) {
		return channels[i].priority;
	}
	
	public final void setPriority(int i, int j) {
		if (getPriority(i) == j) return;
		channels[i].setPriority(j);
		updateState(true);
	}
	
	/**
	 * Returns the value cached at the last attach or counter event, not a live read.
	 */
	public final int getCachedCounter(int i) {
		return counts[i];
	}
}
