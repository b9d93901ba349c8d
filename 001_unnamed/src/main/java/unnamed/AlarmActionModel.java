package unnamed;

import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The alarm action destinations as the alarm actions screen edits them. A destination is an alarm
 * output (terminal address, slot, output 1 to 4); it is triggered either by any alarm of a
 * severity or higher, or by the alarms checked in the alarm tree. Edits go to the alarm action
 * table (Slot), which its module writes to the terminal on Send.
 */
public final class AlarmActionModel extends BaseModelController implements StateChangeListener {
    /**
     * Shared by every instance, so getEmptyEditor hands out the same empty panel wherever it is
     * asked for.
     */
    private static final JComponent EMPTY_EDITOR = new JPanel();
    /**
     * Shared blank panel that getRemovedComponent returns while any destination remains.
     */
    private static final JComponent NOT_SHOWN = new JPanel();
    private static final Severity[] SEVERITIES = { Severity.WARNING, Severity.MINOR, Severity.MAJOR, Severity.CRITICAL };

    private final Slot actions;
    private final CheckableTree alarms;
    private final IpAddress2 defaultHost;
    /**
     * Holds Item objects only. refresh rebuilds it from the table's keys and keeps it sorted.
     */
    private final List destinations = new ArrayList();
    private Item selected = null;
    /**
     * True while showSelected writes the selected destination into the fields and the alarm tree.
     * Listener calls caused by those writes are then not sent back to the table.
     */
    private boolean updating = false;

    private final GatedPanel editor = new GatedPanel(new FormLayout());
    private final EnterKeyComponent addressField = new EnterKeyComponent();
    private final JComboBox slotBox = new JComboBox();
    private final JComboBox outputBox = new JComboBox(new Object[] { "1", "2", "3", "4" });
    private final JComboBox severityBox = new JComboBox(SEVERITIES);
    private final ExpandableTree alarmTree = new ExpandableTree();

    public AlarmActionModel(ModuleContext context, Slot actions, CheckableTree alarms, IpAddress2 defaultHost) {
        super(context);
        Preconditions.checkNotNull(actions, alarms, defaultHost);
        this.actions = actions;
        this.alarms = alarms;
        this.defaultHost = defaultHost;
        addDependent(actions);
        addDependent(alarms);
        addLink(actions);
        addLink(alarms);
        // Checks and clears in the alarm tree come back through onStateChanged.
        alarms.addListener(this);
        buildEditor();
    }

    public static JComponent getEmptyEditor() {
        return EMPTY_EDITOR;
    }

    /** The editor once no destination is left to show in it. */
    public final JComponent getRemovedComponent() {
        // The real editor is returned only while the list is empty.
        return destinations.isEmpty() ? editor : NOT_SHOWN;
    }

    public final int getDestinationCount() {
        return destinations.size();
    }

    /** One row per destination, in address, slot and output order. */
    public final Object[] getDestinations() {
        Object[] rows = new Object[destinations.size()];
        for (int i = 0; i < rows.length; i++) {
            Item item = (Item) destinations.get(i);
            // A row reads as the host text, the slot and "Output 2", with three spaces between the
            // parts.
            JLabel row = new JLabel(item.host.getText() + "   " + item.port + "   Output " + item.mode);
            row.setOpaque(true);
            rows[i] = row;
        }
        return rows;
    }

    public final int getSelectedIndex() {
        // -1 while nothing is selected.
        return destinations.indexOf(selected);
    }

    /**
     * The index must lie in 0 to getDestinationCount() - 1. Choosing the destination that is
     * already selected changes nothing and sends no notice.
     */
    public final void setSelectedIndex(int index) {
        Item item = (Item) destinations.get(index);
        if (!item.equals(selected)) {
            selected = item;
            showSelected();
            notifyChanged();
        }
    }

    public final boolean canAddDestination() {
        // The list can hold no more destinations than the action table has rows.
        return destinations.size() < actions.getRowCount();
    }

    /** Adds the first free output of the terminal itself and selects it. */
    public final void addDestination() {
        // Tries slots 1 to 10, each with outputs 1 to 4, on the default host: at most 40
        // combinations. Nothing is added when all are taken or the table is full.
        for (int slot = 1; slot <= 10 && canAddDestination(); slot++) {
            for (int output = 1; output <= 4; output++) {
                Item item = new Item(defaultHost, new ContextId2(slot), output);
                if (!destinations.contains(item)) {
                    // Selected before the table changes, so a refresh that follows finds it in the
                    // list and keeps it.
                    selected = item;
                    actions.addItem(item);
                    return;
                }
            }
        }
    }

    public final void removeDestination() {
        if (selected != null) {
            int index = getSelectedIndex();
            Item item = selected;
            // A neighbour becomes the selection. Removing index 0 selects the item after it; any
            // other index selects the one before, e.g. removing 3 selects 2. Removing the only
            // item leaves no selection.
            selected = destinations.size() > 1 ? (Item) destinations.get(index == 0 ? 1 : index - 1) : null;
            actions.removeItem(item);
        }
    }

    public final void removeAllDestinations() {
        selected = null;
        // Runs over a copy, since refresh clears and refills destinations as items go.
        Object[] all = destinations.toArray();
        for (int i = 0; i < all.length; i++) {
            actions.removeItem((Item) all[i]);
        }
    }

    public final boolean isSeverityMode() {
        // A destination holds either a severity or checked alarms. A null severity means the alarm
        // tree decides.
        return selected != null && actions.getSeverity(selected) != null;
    }

    public final void setSeverityMode(boolean severity) {
        if (selected != null) {
            // Turning severity mode off stores null; turning it on takes whatever the severity box
            // shows.
            actions.setSeverity(selected, severity ? (Severity) severityBox.getSelectedItem() : null);
        }
    }

    public final JComponent getSeverityComponent() {
        return severityBox;
    }

    public final JComponent getAlarmSelector() {
        return alarmTree;
    }

    public final JComponent getDestinationEditor() {
        return editor;
    }

    /** Selects the first destination again and shows the table as it now stands. */
    public final void reset() {
        // With no selection, refresh picks the first destination in sorted order, or none when the
        // list is empty.
        selected = null;
        refresh();
        notifyChanged();
    }

    /** A check in the alarm tree adds the alarm to the selected destination, a clear removes it. */
    public final void onStateChanged(StateChangedEvent event) {
        // Ignored during showSelected, whose setSelections call would otherwise echo every check
        // back as an edit.
        if (selected != null && !updating) {
            if (event.active) {
                actions.addAlarm(selected, event.newState);
            } else {
                actions.removeAlarm(selected, event.newState);
            }
        }
    }

    public final void onEvent(PropertyEvent event) {
        refresh();
        notifyChanged();
    }

    private void refresh() {
        destinations.clear();
        destinations.addAll(actions.getKeys());
        // The sort fixes the row order, and which item is index 0, after each refresh.
        Collections.sort(destinations);
        if (!destinations.contains(selected)) {
            selected = destinations.isEmpty() ? null : (Item) destinations.get(0);
        }
        // The model is set only when it differs, so an unchanged tree is left as it is.
        if (alarmTree.getModel() != alarms.getTreeModel()) {
            alarmTree.setModel(alarms.getTreeModel());
        }
        if (!alarmTree.isExpanded(0)) {
            // a tree just read from the terminal comes collapsed, and a click on a node ticks it
            alarmTree.expandToDepth(-1);
        }
        showSelected();
    }

    private void showSelected() {
        // Without a selection, the fields keep the last destination they showed.
        if (selected == null) {
            return;
        }
        updating = true;
        addressField.setValue(selected.host);
        slotBox.setSelectedItem(selected.port);
        // Outputs 1 to 4 sit at box indexes 0 to 3.
        outputBox.setSelectedIndex(selected.mode - 1);
        Severity severity = actions.getSeverity(selected);
        // With no severity stored, the box keeps its last choice, and setSeverityMode(true) would
        // then use it.
        if (severity != null) {
            severityBox.setSelectedItem(severity);
        }
        alarms.setSelections(actions.getEvents(selected));
        updating = false;
    }

    /**
     * Moves the selected destination to the address, slot and output in the editor. An address
     * that is not valid, or a destination that is already in the list, is refused and the editor
     * shows the selected destination again.
     */
    private void applyEdit() {
        if (updating || selected == null) {
            return;
        }
        // Box index 0 to 3 gives output 1 to 4.
        Item next = new Item(addressField.value, (ContextId2) slotBox.getSelectedItem(), outputBox.getSelectedIndex() + 1);
        if (next.equals(selected)) {
            return;
        }
        // No two destinations may share address, slot and output.
        if (destinations.contains(next)) {
            Toolkit.getDefaultToolkit().beep();
            showSelected();
            return;
        }
        Item old = selected;
        // Moved to the new item before the replace, so the refresh that follows keeps it selected.
        selected = next;
        actions.replaceItem(old, next);
    }

    private void buildEditor() {
        // Same slot range, 1 to 10, as addDestination.
        for (int slot = 1; slot <= 10; slot++) {
            slotBox.addItem(new ContextId2(slot));
        }
        Edit edit = new Edit();
        addressField.addEnterListener(edit);
        slotBox.addActionListener(edit);
        outputBox.addActionListener(edit);
        severityBox.addActionListener(edit);
        alarmTree.setModel(alarms.getTreeModel());
        alarmTree.setCellRenderer(new AlarmTreeCellRenderer2(true));
        alarmTree.setCellEditor(new AlarmLedCellEditor(true));
        alarmTree.setEditable(true);
        JLabel address = new JLabel("Terminal address:");
        JLabel slot = new JLabel("Slot:");
        JLabel output = new JLabel("Output:");
        address.setLabelFor(addressField);
        address.setDisplayedMnemonic('D');
        slot.setLabelFor(slotBox);
        slot.setDisplayedMnemonic('S');
        output.setLabelFor(outputBox);
        output.setDisplayedMnemonic('O');
        editor.add(address, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        editor.add(addressField, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
        editor.add(slot, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        editor.add(slotBox, new GridConstraints(1, 1, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
        editor.add(output, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
        editor.add(outputBox, new GridConstraints(1, 2, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 0, 0));
    }

    /** Applies the edits of the editor fields and of the severity choice. */
    private final class Edit implements ActionListener, SettingListener {
        public void actionPerformed(ActionEvent event) {
            if (event.getSource() == severityBox) {
                // A new severity is written only when the destination already uses one and the
                // change did not come from showSelected.
                if (!updating && isSeverityMode()) {
                    setSeverityMode(true);
                }
            } else {
                applyEdit();
            }
        }

        /**
         * Pressing Enter in the address field applies the edit.
         */
        public void onSettingChanged(ActionInfo info) {
            applyEdit();
        }
    }
}
