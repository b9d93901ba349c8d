package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of state icons, one fixed-size slot each.
 */
public final class StateIconStrip {
	private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	/**
	 * Shows at most limit icons of the items; with blankSlots set (not 0) the unused slots up to
	 * limit stay as blank space, so strips of one column line up.
	 */
	public JComponent update(IconType[] items, Dimension cellSize, int limit, int blankSlots) {
		// The same panel is returned on every call; removeAll keeps only this call's slots.
		panel.removeAll();
		// Null items give no icons. For example, 6 items with limit 4 show 4.
		final int count = items == null ? 0 : Math.min(items.length, limit);
		// For example, 2 items, limit 4 and blankSlots 1 give 4 slots, the last two empty.
		final int slots = blankSlots != 0 ? limit : count;
		for (int i = 0; i < slots; i++) {
			final JLabel slot = new JLabel();
			if (i < count) {
				slot.setIcon(items[i].getIcon());
				slot.setToolTipText(items[i].getName());
			}
			slot.setPreferredSize(cellSize);
			panel.add(slot);
		}
		panel.revalidate();
		return panel;
	}
}
