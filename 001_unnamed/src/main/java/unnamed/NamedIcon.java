package unnamed;

import javax.swing.Icon;

/**
 * An icon with the text that describes it.
 */
public final class NamedIcon implements PathLabel {
	private final Icon icon;
	private final String description;

	/**
	 * Takes the icon and the text as given, with no check for null.
	 */
	public NamedIcon(Icon icon, String description) {
		this.icon = icon;
		this.description = description;
	}

	/** The icon is loaded by file name from the icon resources. */
	public NamedIcon(String iconFile, String description) {
		// The icon is read once, when the object is constructed.
		this.icon = IconLoader.getIcon(this, iconFile);
		this.description = description;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}
}
