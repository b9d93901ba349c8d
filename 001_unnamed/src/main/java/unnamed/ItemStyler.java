/*
 * Shows the selection state of one tree item by restyling its component whenever the active or
 * focused flag actually changes. ODU items get a two-pixel border, which is coloured when active
 * or focused and transparent otherwise, so the border space stays the same. Other items get a
 * background where active wins over focused, with white as the fallback, darkened once for dark
 * items. Each restyle asks the shared layout to refresh.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public final class ItemStyler implements EnableControl {
	private static Color transparent;
	private final JComponent component;
	private final boolean dark;
	private final TreeLayout layout;
	private final boolean odu;
	private boolean active;
	private boolean focused;

	public ItemStyler(final JComponent component, final boolean dark, final ComponentType componentType,
			final TreeLayout layout) {
		this.component = component;
		this.dark = dark;
		this.layout = layout;
		// The ODU choice is fixed at construction, and the first style is applied before any flag
		// is set.
		this.odu = (componentType == ComponentType.ODU);
		this.updateStyle();
	}

	public final void setActive(final boolean active) {
		if (this.active != active) {
			this.active = active;
			this.updateStyle();
		}
	}

	public final void setFocused(final boolean focused) {
		if (this.focused != focused) {
			this.focused = focused;
			this.updateStyle();
		}
	}

	// ODU items are highlighted by a border, all others by their background
	private void updateStyle() {
		if (this.odu) {
			final Color color = (this.active || this.focused) ? ColorPalette.getColor("PrimaryTwo")
					: ItemStyler.transparent;
			this.component.setBorder(BorderFactory.createLineBorder(color, 2));
		} else {
			Color darker = this.active ? ColorPalette.getColor("PrimaryTwo")
					: (this.focused ? ColorPalette.getColor("PrimaryThree")
							: Color.WHITE);
			if (this.dark) {
				darker = darker.darker();
			}
			this.component.setBackground(darker);
		}
		this.layout.refresh();
	}

	static {
		ItemStyler.transparent = new Color(0, 0, 0, 0);
	}
}
