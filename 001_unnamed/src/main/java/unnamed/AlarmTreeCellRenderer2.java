/*
 * Draws alarm tree nodes with their label, a tooltip that describes selection and alarm state,
 * and, for selected nodes, an icon picked from the same two facts. The superclass call sets up the
 * default rendering first, and the AlarmNode branch then overrides the text, icon and tooltip.
 * Icons are loaded lazily through loadIcons.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

public final class AlarmTreeCellRenderer2 extends AlarmTreeCellRenderer {

    /**
     * The three selected-state icons start null, so the first loadIcons call loads all six icons.
     */
    public AlarmTreeCellRenderer2(boolean isStatusAvailable) {
        super(isStatusAvailable);
        unavailableSelectedIcon = null;
        activeSelectedIcon = null;
        inactiveSelectedIcon = null;
    }

    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                  boolean expanded, boolean leaf, int row, boolean hasFocus) {
        
        // This must run first because it prepares the component; the text, icon and tooltip set
        // below then replace its values. Its return value is not used, since this component is
        // returned.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        
        if (value instanceof AlarmNode) {
            String tip;
            AlarmNode node = (AlarmNode) value;
            setText(node.getLabel());
            
            // This is called on every render, but it only loads anything while one of the six
            // icons is still null.
            this.loadIcons();
            // Status availability is checked before isAlarmActive, so an unavailable status wins
            // whatever the node reports. A selected node that is active gets activeSelectedIcon,
            // for example.
            if (node.selected) {
                if (!this.alarmStatusAvailable) {
                    this.setIcon(this.unavailableSelectedIcon);
                    tip = "Alarm is selected (alarm status is unavailable)";
                } else if (node.isAlarmActive()) {
                    this.setIcon(this.activeSelectedIcon);
                    tip = "Alarm is selected (alarm is currently active)";
                } else {
                    this.setIcon(this.inactiveSelectedIcon);
                    tip = "Alarm is selected (alarm is currently inactive)";
                }
            } else {
                // Unselected nodes get only a tooltip here and keep the icon left by the
                // superclass call.
                if (!this.alarmStatusAvailable) {
                    tip = "Alarm is not selected (alarm status is unavailable)";
                } else if (node.isAlarmActive()) {
                    tip = "Alarm is not selected (alarm is currently active)";
                } else {
                    tip = "Alarm is not selected (alarm is currently inactive)";
                }
            }
            this.setToolTipText(tip);
            
        }
        return this;
    }

    /**
     * If any one of the six icons is null, all six are reloaded together. Once all are set, this
     * is a no-op.
     */
    public final void loadIcons() {
        if ((this.activeIcon == null) || (this.inactiveIcon == null)
            || (this.activeSelectedIcon == null) || (this.inactiveSelectedIcon == null)
            || (this.unavailableIcon == null) || (this.unavailableSelectedIcon == null)) {
          
            this.unavailableIcon = IconLoader.getIcon(this, "led_unavailable_unselected.gif");
            this.unavailableSelectedIcon = IconLoader.getIcon(this, "led_unavailable_selected.gif");

            this.activeIcon = IconLoader.getIcon(this, "led_active_unselected.gif");
            this.activeSelectedIcon = IconLoader.getIcon(this, "led_active_selected.gif");
           
            this.inactiveIcon = IconLoader.getIcon(this, "led_inactive_unselected.gif");
            this.inactiveSelectedIcon = IconLoader.getIcon(this, "led_inactive_selected.gif");
            
        }
    }

    private Icon unavailableSelectedIcon;

    private Icon activeSelectedIcon;

    private Icon inactiveSelectedIcon;
}
