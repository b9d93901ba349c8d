/*
 * Holds four RwprPortState rows that the RWPR editor changes. updateState(true) is called only
 * when a change is reported. The table tracks a CompositeSetting's operation mode, read on attach
 * and on its events, and needsLoad follows the Enabler.
 */
package unnamed;

/**
 * The RWPR enable, cost and priority of the four Ethernet ports (rows 0 to 3), as RwprPortHandler
 * reads and writes them; loaded only while RWPR is enabled.
 */
public final class RwprPortTable extends ModelController implements ChannelHolder, RwprSettings {

	private RwprPortState[] ports = new RwprPortState[4];
	private final Enabler enabler;
	private final CompositeSetting statusSource;
	private OperationMode2 status;

	public RwprPortTable(ModuleContext context, Enabler enabler, CompositeSetting statusSource) {
		super(context);
		Preconditions.checkNotNull(enabler, statusSource);
		this.enabler = enabler;
		this.statusSource = statusSource;
		// Rows default to P0 to P3, enabled; setChannels can replace the whole array.
		for (int i = 0; i < ports.length; i++)
			ports[i] = new RwprPortState("P" + i, true);
		addLink(this.statusSource);
		addDependent((DataElement) this.enabler);
		addDependent(this.statusSource);
	}

	public final void onAttach() {
		super.onAttach();
		status = statusSource.getKind();
	}

	public final void onEvent(PropertyEvent r) {
		if (r.getSource() == statusSource)
			status = statusSource.getKind();
	}

	public final boolean needsLoad() {
		return enabler.isEnabled2();
	}

	public final void setChannels(RwprPortState[] ports) {
		// Any other length is rejected, which keeps row indexes 0 to 3 valid; the passed array
		// itself is kept.
		if (ports.length != 4) throw new IllegalArgumentException("Ethernet port size must equal 4");
		this.ports = ports;
	}

	public final RwprPortState[] getChannels() {
		return ports;
	}

	public final OperationMode2 getStatus() {
		return status;
	}

	public final boolean isEnabled(int i) {
		return ports[i].enabled;
	}

	public final void setEnabled(int i, boolean b) {
		if (ports[i].setEnabled(b))
			updateState(true);
	}

	public final int getCost(int i) {
		return ports[i].cost;
	}

	public final void setCost(int i, int j) {
		if (ports[i].setCost(j))
			updateState(true);
	}

	public final int getPriority(int i) {
		return ports[i].priority;
	}

	public final void setPriority(int i, int j) {
		// Unlike enabled and cost, priority is compared here, so setting an equal value leaves the
		// state untouched.
		if (ports[i].priority == j) return;
		ports[i].setPriority(j);
		updateState(true);
	}
}
