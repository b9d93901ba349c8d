/*
 * Renders JTree cells, leaving any value that is not an AlarmNode with the default look. For an
 * AlarmNode it sets the label, then picks an LED icon and tooltip from the alarm's flagged and
 * dirty states, with severity choosing the color, and writes a compact state string to the
 * accessible description. All icons are loaded once in the constructor, and two severity maps back
 * the active and changed-active cases.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LedTreeCellRenderer extends DefaultTreeCellRenderer {

    private Icon offIcon, offChangedIcon, greyIcon, arrowIcon, greyChangedIcon, arrowChangedIcon;
    /**
     * Keyed by Severity; only CRITICAL, MAJOR, MINOR and WARNING have entries.
     */
    private Map activeIcons, changedActiveIcons;

    public LedTreeCellRenderer() {
        super();
        this.initIcons();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

        // The superclass call applies selection and focus styling first; the same component is
        // returned for every cell, so each branch below resets both icon and tooltip.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        if (!(value instanceof AlarmNode)) return this;

        AlarmNode node = (AlarmNode) value;
        EventEntry k = node.alarm;
        this.setText(node.getLabel());

        String stateInfo = node.getTypeName();

        // dirty selects the changed icon set and tooltip wording; flagged decides active versus
        // inactive, and only active entries consult severity.
        if (k.isDirty()) {
            if (k.isFlagged()) {
                this.setIcon(this.changedIcon(leaf, k.getSeverityLevel()));
                this.setToolTipText(stateInfo + " is active (and has changed state since last history reset)");
            }
            else {
                this.setIcon(this.offChangedIcon);
                this.setToolTipText(stateInfo + " is inactive (and has changed state since last history reset)");
            }
        }
        else {
            if (k.isFlagged()) {
                this.setIcon(this.activeIcon(leaf, k.getSeverityLevel()));
                this.setToolTipText(stateInfo + " is active");
            }
            else {
                this.setIcon(this.offIcon);
                this.setToolTipText(stateInfo + " is inactive");
            }
        }

        this.getAccessibleContext().setAccessibleDescription(describeState(k));

        return this;
    }

    /**
     * Builds flagged:dirty:name with 1 or 0 for each flag, so a flagged entry with no change since
     * reset named X gives "1:0:X".
     */
    private static String describeState(EventEntry k) {
        StringBuffer buf = new StringBuffer();
        if (k.isFlagged())
            buf.append("1");
        else
            buf.append("0");
        buf.append(":");
        if (k.isDirty())
            buf.append("1");
        else
            buf.append("0");
        buf.append(":");
        buf.append(k.getName());
        return buf.toString();
    }

    private void initIcons() {

        this.offIcon = IconLoader.getIcon(this, "led_off.png");
        this.offChangedIcon = IconLoader.getIcon(this, "led_off_changed.png");
        this.greyIcon = IconLoader.getIcon(this, "led_on_grey.png");
        this.greyChangedIcon = IconLoader.getIcon(this, "led_on_grey_changed.png");
        this.arrowIcon = IconLoader.getIcon(this, "led_on_arrow.png");
        this.arrowChangedIcon = IconLoader.getIcon(this, "led_on_arrow_changed.png");

        this.activeIcons = new HashMap();
        this.activeIcons.put(Severity.CRITICAL, IconLoader.getIcon(this, "led_on_red.png"));
        this.activeIcons.put(Severity.MAJOR, IconLoader.getIcon(this, "led_on_orange.png"));
        this.activeIcons.put(Severity.MINOR, IconLoader.getIcon(this, "led_on_yellow.png"));
        this.activeIcons.put(Severity.WARNING, IconLoader.getIcon(this, "led_on_cyan.png"));

        this.changedActiveIcons = new HashMap();
        this.changedActiveIcons.put(Severity.CRITICAL, IconLoader.getIcon(this, "led_on_red_changed.png"));
        this.changedActiveIcons.put(Severity.MAJOR, IconLoader.getIcon(this, "led_on_orange_changed.png"));
        this.changedActiveIcons.put(Severity.MINOR, IconLoader.getIcon(this, "led_on_yellow_changed.png"));
        this.changedActiveIcons.put(Severity.WARNING, IconLoader.getIcon(this, "led_on_cyan_changed.png"));
    }

    private Icon activeIcon(boolean isParent, Severity level) {
        return LedTreeCellRenderer.pickIcon(isParent, level, this.activeIcons, this.greyIcon, this.arrowIcon);
    }

    private Icon changedIcon(boolean isParent, Severity level) {
        return LedTreeCellRenderer.pickIcon(isParent, level, this.changedActiveIcons, this.greyChangedIcon, this.arrowChangedIcon);
    }

    /**
     * The leaf flag arrives as isParent. When true, severity picks the colored icon; a severity
     * with no entry fails the assertion when assertions are enabled and otherwise falls back to
     * grey. When false, the arrow icon is used, and the assertion checks that the severity has no
     * colored entry.
     */
    private static Icon pickIcon(boolean isParent, Severity level, Map icons, Icon grey, Icon arrow) {

        if (isParent) {
            Icon i = (Icon) icons.get(level);
            if (i == null) {
                assert false: level;
                return grey;
            }
            return i;
        }
        else {
            assert !icons.containsKey(level): level;
            return arrow;
        }
    }


}
