package unnamed;

import java.awt.Dimension;

/**
 * Represents size and layout options of a panel.
 */
public final class SizeOptions {
	// Constants
	// Size constants
   public static final Dimension smallSize = new Dimension(350, 30);
   /**
    * Used when SizeOptions is built with fixedSize true; only the width differs from smallSize.
    */
   public static final Dimension largeSize = new Dimension(486, 30);

	//Data members
	//Size of panel (default is smallSize)
	public Dimension size = smallSize;

	//Whether or not to keep size fixed
	public boolean fixedSize = false;

	//Spacing that components are laid out with
	public int spacing = 2;

	//Default visible
	public boolean visible = true;

	//Enabled by default
	public boolean enabled = true;

	//Resizable by default
	public boolean resizable = true;

	//opaque by default
	public boolean opaque = false;

	//no border
	public boolean bordered = false;

	//focusable by default
	public boolean focusable = true;

	// Constructor
	public SizeOptions() {

	}

	// Creates customized size options
	public SizeOptions(boolean fixedSize) {
		// Set size (false means small size, true means large size)
		this.fixedSize = fixedSize;

		// Initialize size
		if (fixedSize) {
			//set to large
			size = largeSize;
		}
	}

	//Copy constructor
	public SizeOptions(SizeOptions s) {
		//Set "fixedSize"
		fixedSize = s.fixedSize;
		//Set size
		size = s.size;
		//Set spacing
		spacing = s.spacing;
		//Set visible
		visible = s.visible;
		//Set enabled
		enabled = s.enabled;
		//Set resizable
		resizable = s.resizable;
		//Set opaque
		opaque = s.opaque;
		//Set bordered
		bordered = s.bordered;
		//Set focusable
		focusable = s.focusable;
	}
}
