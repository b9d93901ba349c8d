/*
 * Holds one integer setting limited to 0..65535 and starting at 0; updateState(true) is called
 * only when a new in-range value differs, and loading depends on the enabler.
 */
package unnamed;

public final class PortSetting extends ModelController {

	public int value;
	private Enabler enabler;
	
	public PortSetting(ModuleContext context, Enabler enabler) {
		super(context);
		value = AddressBlock.PAGE_0.value;
		this.enabler = enabler;
		addDependent((DataElement)this.enabler);
	}
	
	public final boolean needsLoad() {
		return enabler.isEnabled2();
	}
	
	public final int getItems() {
		return value;
	}
	
	public final void setValue(int value) {
		if (value < 0 || value > AddressBlock.getMaxValue().intValue()) throw new IllegalArgumentException();
		if (this.value == value) return;
		this.value = value;
		updateState(true);
		return;
	}
}
