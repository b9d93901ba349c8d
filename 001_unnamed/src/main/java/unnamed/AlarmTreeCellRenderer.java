/*
 * Draws tree rows for AlarmNode values with the node's label plus a status icon and tooltip. The
 * constructor flag decides once whether status is shown at all; when it is, the node's active
 * state picks between the active and inactive icons. The three icons are loaded lazily on the
 * first render of an alarm node.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AlarmTreeCellRenderer extends DefaultTreeCellRenderer {
    /**
     * Fixed at construction; when false, every alarm node shows the unavailable icon whatever
     * isAlarmActive returns.
     */
    public final boolean alarmStatusAvailable;
    public Icon unavailableIcon = null;
    public Icon activeIcon = null;
    public Icon inactiveIcon = null;

    public AlarmTreeCellRenderer(boolean statusAvailable) {
        alarmStatusAvailable = statusAvailable;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Called first so that selection colours, default text and icon are set; alarm nodes then
        // override text, icon and tooltip, while other values keep the default rendering.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof AlarmNode) {
            AlarmNode node = (AlarmNode) value;
            loadIcons();
            setText(node.getLabel());
            if (!alarmStatusAvailable) {
                setIcon(unavailableIcon);
                setToolTipText("Alarm status is unavailable");
            } else if (node.isAlarmActive()) {
                setIcon(activeIcon);
                setToolTipText("Alarm is active");
            } else {
                setIcon(inactiveIcon);
                setToolTipText("Alarm is inactive");
            }
        }
        // The renderer itself is the returned component and is reused for every cell.
        return this;
    }

    public void loadIcons() {
        // If any of the three icons is still null, all three are fetched again, so a null result
        // from IconLoader causes a reload on each render.
        if (activeIcon == null || inactiveIcon == null || unavailableIcon == null) {
            unavailableIcon = IconLoader.getIcon(this, "led_unavailable.gif");
            activeIcon = IconLoader.getIcon(this, "led_active.gif");
            inactiveIcon = IconLoader.getIcon(this, "led_inactive.gif");
        }
    }
}
