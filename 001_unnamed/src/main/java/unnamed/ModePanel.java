/*
 * Holds a CapacitySetting that starts at ds1; setMode rejects null and calls updateState(true)
 * only when the new mode differs.
 */
package unnamed;

public final class ModePanel extends ModelController implements LinkTarget, RingLinkTarget {

    private CapacitySetting mode = CapacitySetting.ds1;

    public ModePanel(ModuleContext context) {
	super(context);
    }

    public final CapacitySetting getMode() {
	return mode;
    }

    public final void setMode(CapacitySetting mode) {
	Preconditions.checkNotNull(mode);
	if (this.mode != mode) {
	    this.mode = mode;
	    updateState(true);
	}
    }
}
