/*
 * Table-style model over an array of EthernetPortEntry rows, read and written by row index, plus
 * pass-through accessors for a shared TribModeState. Row setters compare the old and new value,
 * write only on a real difference and then call updateState(true). Bulk setters change every
 * differing row and fire a single update at the end. Some setters get their change flag from the
 * entry's own setter through fireIfChanged. The rows array starts null, so setEntries must run
 * before any row accessor, and indexes are not range-checked here.
 */
package unnamed;

/**
 * Grid model over an array of EthernetPortEntry rows; every real change goes through updateState(true),
 * while changes reported by the settings object arrive through onEvent as updateState(false).
 */
public class ConfigurableGrid extends ModelController implements PropertyEventListener {
	private EthernetPortEntry[] rows;
	private TribModeState settings;
	private int dpi = 96;
	private D[] renderers;
	private boolean dirty;

	public ConfigurableGrid(ModuleContext ctx, TribModeState s) {
		super(ctx);
		this.dirty = false;
		Preconditions.notNull(s);
		this.settings = s;
		// The settings object is registered both as a dependent and as a link of this controller,
		// and onEvent expects to be called with it as the event source.
		this.addDependent(this.settings);
		this.addLink(this.settings);
	}

	public final int getRowCount() {
		return this.rows.length;
	}

	public final String getName(int i) {
		return this.rows[i].name;
	}

	/**
	 * Names longer than EthernetPortEntry.maxNameLength() are rejected before any change; an unchanged
	 * name fires no update.
	 */
	public final void setName(int i, String s) {
		if (s.length() > EthernetPortEntry.maxNameLength())
			throw new InvalidSettingException();
		if (!this.getName(i).equals(s)) {
			this.rows[i].setName(s);
			this.updateState(true);
		}
	}

	private EthernetPortState getLineStyle(int i) {
		return this.rows[i].mode;
	}

	private void setLineStyle(int i, EthernetPortState style) {
		if (style == null)
			throw new NullPointerException();
		// The old value is compared with equals, so an equal but distinct object fires no update.
		if (!this.getLineStyle(i).equals(style)) {
			this.rows[i].setMode(style);
			this.updateState(true);
		}
	}

	// line style codes 1 to 3 count as marked
	public final boolean isMarked(int i) {
		return (this.rows[i].mode.code > 0 && this.rows[i].mode.code < 4);
	}

	public final void setMarked(int i, boolean mark) {
		if (this.isMarked(i) != mark) {
			// Marking writes FORWARDING and unmarking writes DISABLED. A row already on the
			// requested side of the 1 to 3 range is left as it is.
			this.setLineStyle(i, (mark ? EthernetPortState.FORWARDING : EthernetPortState.DISABLED));
		}
	}

	private DuplexMode getColorSpec(int i) {
		return this.rows[i].speed;
	}

	public final void setColorSpec(int i, DuplexMode spec) {
		if (spec == null)
			throw new NullPointerException();
		// Speeds are compared by name rather than by identity, so a different object with the same
		// name is treated as unchanged. setPattern and setStroke follow the same rule.
		if (!this.getColorSpec(i).name.equals(spec.name)) {
			this.rows[i].setSpeed(spec);
			this.updateState(true);
		}
	}

	private EthernetSpeed getPattern(int i) {
		return this.rows[i].flowControl;
	}

	public final void setPattern(int i, EthernetSpeed pattern) {
		if (pattern == null)
			throw new NullPointerException();
		if (!this.getPattern(i).name.equals(pattern.name)) {
			this.rows[i].setFlowControl(pattern);
			this.updateState(true);
		}
	}

	private fI getStroke(int i) {
		return this.rows[i].duplex;
	}

	public final void setStroke(int i, fI stroke) {
		if (stroke == null)
			throw new NullPointerException();
		if (!this.getStroke(i).name.equals(stroke.name)) {
			this.rows[i].setDuplex(stroke);
			this.updateState(true);
		}
	}

	public final boolean isFlagged(int i) {
		return this.rows[i].enabled;
	}

	public final void setAllFlagged(boolean flag) {
		boolean changed = false;
		int rows = this.getRowCount();
		for (int i = 0; i < rows; ++i) {
			if (this.isFlagged(i) != flag) {
				// The field is written directly, and the loop does not stop at the first change,
				// so all rows end up with the flag before the single update.
				this.rows[i].enabled = flag;
				changed = true;
			}
		}
		if (changed)
			this.updateState(true);
	}

	public final D getRenderer(int i) {
		return this.rows[i].priority;
	}

	public final void setAllRenderers(D renderer) {
		if (renderer == null)
			throw new NullPointerException();
		boolean changed = false;
		int rows = this.getRowCount();
		for (int i = 0; i < rows; ++i) {
			// Unlike the single-row setters, renderers are compared by reference here.
			if (this.getRenderer(i) != renderer) {
				this.rows[i].setPriority(renderer);
				changed = true;
			}
		}
		if (changed)
			this.updateState(true);
	}

	/**
	 * The read-only, hidden, address-learning and theme accessors read and write the shared
	 * settings object and fire no update of their own.
	 */
	public final boolean isReadOnly() {
		return this.settings.flagC;
	}

	public final void setHidden(boolean flag) {
		this.settings.setFlagD(flag);
	}

	public final boolean getType() {
		return this.settings.flagD;
	}

	public final void setFormatter(int i, PriorityLevel formatter) {
		// This is a reference comparison, and a null formatter is accepted.
		if (this.rows[i].autoNegotiation != formatter) {
			this.rows[i].autoNegotiation = formatter;
			this.updateState(true);
		}
	}

	public final int getWidth(int i) {
		return this.rows[i].baudRate;
	}

	public final void setAllWidths(int width) {
		boolean changed = false;
		int rows = this.getRowCount();
		for (int i = 0; i < rows; ++i) {
			if (this.getWidth(i) != width) {
				this.rows[i].setBaudRate(width);
				changed = true;
			}
		}
		if (changed)
			this.updateState(true);
	}

	public final int getDpi() {
		return this.dpi;
	}

	public final EthernetPortEntry[] getEntries() {
		// The returned array is the live one, so any change made through it skips updateState.
		return this.rows;
	}

	public final void setEntries(EthernetPortEntry[] rows) {
		this.rows = rows;
	}

	public final boolean isAddressLearningDisabled() {
		return this.settings.enabled7;
	}

	public final void setPrintable(boolean flag) {
		this.settings.setEnabled(flag);
	}

	public final FailureDetection getTheme() {
		return this.settings.viewType;
	}

	public final void setTheme(FailureDetection viewType) {
		this.settings.setViewType(viewType);
	}

	public final void onEvent(PropertyEvent e) {
		assert e.getSource() == this.settings;
		this.updateState(false);
	}

	public final void setDpi(int dpi) {
		this.dpi = dpi;
	}

	public final D[] getRenderers() {
		return this.renderers;
	}

	public final void setRenderers(D[] renderers) {
		this.renderers = renderers;
	}

	public final void setDirty(boolean f) {
		this.dirty = f;
	}

	public final boolean isDirty() {
		return this.dirty;
	}

	public final int getIndent(int row) {
		return this.rows[row].vlanId;
	}

	public final void setIndent(int row, int value) {
		// setVlanId and the other entry setters used here return whether the value changed, and
		// only a true result fires an update.
		this.fireIfChanged(this.rows[row].setVlanId(value));
	}

	public final int getPadding(int row) {
		return this.rows[row].queueId;
	}

	public final void setPadding(int row, int value) {
		this.fireIfChanged(this.rows[row].setQueueId(value));
	}

	public final KO getBorder(int row) {
		return this.rows[row].protection;
	}

	private void setBorder(int row, KO border) {
		this.fireIfChanged(this.rows[row].setProtection(border));
	}

	public final VlanAction getFill(int row) {
		return this.rows[row].transceiver;
	}

	private void setFill(int row, VlanAction fill) {
		this.fireIfChanged(this.rows[row].setTransceiver(fill));
	}

	private void fireIfChanged(boolean changeRes) {
		if (changeRes)
			this.updateState(true);
	}

	// both settings are applied as a single batched change
	public final void applyTemplate(int row, VlanPolicy template) {
		// The fill is set before the border, and both writes happen between the two setBatching
		// calls.
		this.setBatching(true);
		this.setFill(row, template.mode);
		this.setBorder(row, template.kind);
		this.setBatching(false);
	}
}
