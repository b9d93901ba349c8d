/*
 * Tree cell editor that shows an alarm node as a clickable label whose LED icon and tooltip
 * reflect whether the alarm is selected and whether it is active. Each getTreeCellEditorComponent
 * call builds a new label, flips the node's selection once, and wires a click listener that flips
 * it again and redraws. The icon depends on two inputs: the node's selected flag and, only when
 * status is enabled, its active state. Icons are loaded on the first AlarmNode and kept in fields
 * that every later label shares.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.tree.TreeCellEditor;

public final class AlarmLedCellEditor implements TreeCellEditor {

    // ============================================================================ BEGIN: Instance Data Members

    private Icon unavailableSelectedIcon = null;
    /**
     * One icon for each pairing of selected or unselected with unavailable, active or inactive;
     * loadIcons fills all six together.
     */
    private Icon activeSelectedIcon = null;
    private Icon inactiveSelectedIcon = null;
    private Icon inactiveUnselectedIcon;
    private Icon activeUnselectedIcon;
    private Icon unavailableUnselectedIcon;

    // Indicates if alarm status is available.
    private final boolean statusEnabled;

    /**
     * Node from the most recent call; toggleAlarm and updateAppearance both read it, including
     * from the click handler.
     */
    private AlarmNode alarm;

    private JLabel label;

     // ============================================================================ BEGIN: Constructors

    public AlarmLedCellEditor(final boolean statusEnabled) {
        this.statusEnabled = statusEnabled;
    }

    // ==================================================================== BEGIN: TreeCellEditor Impl Methods

    public final Component getTreeCellEditorComponent(final JTree tree,
                                                final Object value,
                                                final boolean selected,
                                                final boolean expanded,
                                                final boolean leaf,
                                                final int row)
    {
        label = new JLabel();
        label.setFont(tree.getFont());
        // A value that is not an AlarmNode gets an empty label with the tree font and no listener.
        if (value instanceof AlarmNode) {
            loadIcons();
            alarm = (AlarmNode)value;
            // Requesting the editor component itself flips the node's selection, so every call
            // toggles the alarm once before any click on the label.
            toggleAlarm();
            label.setText(alarm.getLabel());
            label.addMouseListener(new MouseAdapter() {
                public final void mouseClicked(final MouseEvent e) {
                    toggleAlarm();
                    updateAppearance();
                }
            });
            updateAppearance();
        }
        return label;
    }

    private void toggleAlarm() {
        alarm.setSelected(!alarm.selected);
    }

    private void updateAppearance() {
        // Unavailable status takes precedence over the active flag: a selected node with
        // statusEnabled false gets the unavailable-selected icon whatever isAlarmActive returns.
        if (alarm.selected) {
            if (!statusEnabled) {
                label.setIcon(unavailableSelectedIcon);
                label.setToolTipText("Alarm is selected (alarm status is unavailable)");
            } else if (alarm.isAlarmActive()) {
                label.setIcon(activeSelectedIcon);
                label.setToolTipText("Alarm is selected (alarm is currently active)");
            } else {
                label.setIcon(inactiveSelectedIcon);
                label.setToolTipText("Alarm is selected (alarm is currently inactive)");
            }
        } else {
            if (!statusEnabled) {
                label.setIcon(unavailableUnselectedIcon);
                label.setToolTipText("Alarm is not selected (alarm status is unavailable)");
            } else if (alarm.isAlarmActive()) {
                label.setIcon(activeUnselectedIcon);
                label.setToolTipText("Alarm is not selected (alarm is currently active)");
            } else {
                label.setIcon(inactiveUnselectedIcon);
                label.setToolTipText("Alarm is not selected (alarm is currently inactive)");
            }
        }
    }

    /**
     * The remaining editor methods are stubs: cancel does nothing, stop always succeeds, the value
     * is always null and listener registration is discarded.
     */
    public void cancelCellEditing() {
    }

    public boolean stopCellEditing() {
        return true;
    }

    public Object getCellEditorValue() {
        return null;
    }

    public boolean isCellEditable(final EventObject event) {
        return true;
    }

    public boolean shouldSelectCell(final EventObject event) {
        return true;
    }

    public void addCellEditorListener(final CellEditorListener l) {
    }

    public void removeCellEditorListener(final CellEditorListener l) {
    }

    private void loadIcons() {
        // All six icons are reloaded whenever any one is null, so once a full load has succeeded,
        // later calls return at once.
        if (activeUnselectedIcon == null
                || inactiveUnselectedIcon == null
                || activeSelectedIcon == null
                || inactiveSelectedIcon == null
                || unavailableUnselectedIcon == null
                || unavailableSelectedIcon == null)
        {
            unavailableUnselectedIcon = IconLoader.getIcon(this, "led_unavailable_unselected.gif");
            unavailableSelectedIcon = IconLoader.getIcon(this, "led_unavailable_selected.gif");
            activeUnselectedIcon = IconLoader.getIcon(this, "led_active_unselected.gif");
            activeSelectedIcon = IconLoader.getIcon(this, "led_active_selected.gif");
            inactiveUnselectedIcon = IconLoader.getIcon(this, "led_inactive_unselected.gif");
            inactiveSelectedIcon = IconLoader.getIcon(this, "led_inactive_selected.gif");
        }
    }
}
