/*
 * Shows the circuits of one channel type from a UnitTableModel and, for traffic only, a
 * BusCircuitTypeHolder, both taken from the model set in onResponse. Model events, resets and
 * cursor changes all run showState. showState fills the bus combo once, swaps the tree model only
 * when the units model hands back a different tree, updates the labels, and then enables the
 * controls from the cursor flag. During that refresh the updating flag is set, so the combo's
 * listener does not write the shown value back to the bus holder. Connect and Disconnect read the
 * selected unit and tree node and call connectUnits or assignValue on the units model; refusals
 * appear as warning dialogs.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The circuits of one channel type (traffic or auxiliary): the circuit ends of the modules
 * (units) in a table, and the circuits of the unit selected in a tree table, grouped by the unit
 * at their other end, with its unallocated ports. Connect... joins free ports of the unit to
 * free ports of another unit; Disconnect frees the ports of the circuit (or group) selected; a
 * circuit is renamed in the tree. The traffic circuits also show the bus circuit type.
 */
public final class CircuitsPanel extends ViewPanel {
    private final ChannelType type;
    private final ModelIdentifier unitsKey;
    /**
     * Asked for only by traffic panels; computeItems leaves it out for the auxiliary type.
     */
    private final ModelIdentifier busKey = new ModelIdentifier(ConfigKeys.CIRCUIT_TYPE, ProtectionLevel.TERMINAL);
    private final JComboBox busCombo = new JComboBox();
    private final JLabel busLabel = new JLabel("Bus circuit type:");
    private final AutoSizeTable unitsTable = new AutoSizeTable(true);
    private final TreeTable circuits = new TreeTable();
    private final JLabel circuitsLabel = new JLabel("Circuits:");
    private final JLabel note = new JLabel(" ");
    private final JButton connectButton = new JButton("Connect...");
    private final JButton disconnectButton = new JButton("Disconnect");
    /**
     * Null until onResponse; showState treats null the same as a model that has not loaded yet.
     */
    private UnitTableModel units;
    /**
     * Stays null for the auxiliary type; showState then skips the combo and keeps it disabled.
     */
    private BusCircuitTypeHolder bus;
    /**
     * The tree now in the circuits table, compared by identity with units.getState() so that an
     * unchanged tree is not set again.
     */
    private TreeDataModel shown;
    /**
     * The last flag given to updateCursor; every editing control is enabled only while it is true.
     */
    private boolean editable = false;
    /**
     * True while showState fills or selects the combo, so BusChoice ignores the action events this
     * causes.
     */
    private boolean updating = false;

    public CircuitsPanel(ChannelType type) {
        Preconditions.checkNotNull(type);
        this.type = type;
        // Auxiliary circuits use their own units key; both keys are at terminal level.
        unitsKey = new ModelIdentifier(type == ChannelType.AUXILIARY ? ConfigKeys.AUX_CIRCUIT_UNITS : ConfigKeys.CIRCUIT_UNITS,
            ProtectionLevel.TERMINAL);
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return type == ChannelType.AUXILIARY ? new ModelIdentifier[] {unitsKey} : new ModelIdentifier[] {unitsKey, busKey};
    }

    public final void onResponse(ModelSet models) {
        units = (UnitTableModel) models.findModel(unitsKey);
        Preconditions.checkNotNull(units);
        if (type != ChannelType.AUXILIARY)
            bus = (BusCircuitTypeHolder) models.findModel(busKey);
        unitsTable.setModel(units.getTableModel());
        unitsTable.setSelectionModel(units.getSelectionModel());
        registerHandler(models);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        showState();
    }

    public final void onReset2() {
        super.onReset2();
        showState();
    }

    public final void updateCursor(boolean on) {
        super.updateCursor(on);
        editable = on;
        showState();
    }

    private void showState() {
        // The units are read once the model has loaded; until then (and while it reloads) there
        // is nothing to show: the circuits shown before lose their ends while the modules' ports
        // are read again.
        if (units == null || !units.isSatisfied()) {
            // Resetting shown to null also makes the next loaded tree differ from shown, so that
            // tree is set in full.
            if (shown != null)
                circuits.setTreeModel(shown = null, null);
            return;
        }
        // Cleared in finally, so an exception during the refresh cannot leave BusChoice ignoring
        // the user for good.
        updating = true;
        try {
            if (bus != null) {
                // The types, taken from the units model's columns, are added only while the combo
                // is empty; later refreshes only change the selection.
                if (busCombo.getItemCount() == 0) {
                    TransmissionRate[] types = units.getColumns();
                    for (int i = 0; i < types.length; i++)
                        busCombo.addItem(types[i]);
                }
                // Runs while updating is true, so this selection is not sent back to the bus
                // holder.
                busCombo.setSelectedItem(bus.getSession());
            }
            TreeDataModel state = units.getState();
            // Identity test: a new tree object replaces the table's tree along with the selected
            // info from the units model; the same object is left as it is.
            if (state != shown) {
                shown = state;
                circuits.setTreeModel(state, units.getSelectedInfo());
                // The width of column 0 is set only when the table has columns.
                if (circuits.getColumnCount() > 0)
                    circuits.getColumnModel().getColumn(0).setPreferredWidth(340);
            }
            Connectable2 unit = units.getSelectedUnit();
            // The label names the selected unit, for example "Circuits of " followed by its end
            // label and a colon.
            circuitsLabel.setText(unit == null ? "Circuits:" : "Circuits of " + unit.getEndLabel() + ":");
            note.setText(units.isFiltered() ? "Circuits to modules that are not fitted are not shown." : " ");
        } finally {
            updating = false;
        }
        // Enabled states are set after the try; Connect and Disconnect also need a selected unit.
        busCombo.setEnabled(editable && bus != null);
        unitsTable.setEnabled(editable);
        circuits.setEnabled(editable);
        connectButton.setEnabled(editable && units.getSelectedUnit() != null);
        disconnectButton.setEnabled(editable && units.getSelectedUnit() != null);
    }

    /** Joins free ports of the selected unit to free ports of a unit the user picks. */
    private void connect() {
        Connectable2 unit = units.getSelectedUnit();
        if (unit == null)
            return;
        Connectable2[] all = units.getUnits();
        List others = new ArrayList();
        // The selected unit is left out by equals, not by identity; each other unit is wrapped in
        // a Choice for display.
        for (int i = 0; i < all.length; i++)
            if (!all[i].equals(unit))
                others.add(new Choice(all[i]));
        if (others.isEmpty()) {
            warn("There is no other unit to connect " + unit.getEndLabel() + " to.");
            return;
        }
        JComboBox target = new JComboBox(others.toArray());
        target.setName("connectTarget");
        // Allows 1 to 128 circuits in steps of 1, starting at 1; connect(a, b, n) then checks the
        // count against the free ports.
        JSpinner count = new JSpinner(new SpinnerNumberModel(1, 1, 128, 1));
        count.setName("connectCount");
        JPanel form = new JPanel(new FormLayout());
        form.add(new JLabel("Connect to:"), new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 6), 0, 0));
        form.add(target, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 6, 0), 0, 0));
        form.add(new JLabel("Circuits:"), new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 6), 0, 0));
        form.add(count, new GridConstraints(1, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        // Any answer other than OK, including closing the dialog, cancels with no change.
        if (JOptionPane.showConfirmDialog(this, form, "Connect " + unit.getEndLabel(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
            return;
        connect(unit, ((Choice) target.getSelectedItem()).unit, ((Integer) count.getValue()).intValue());
    }

    /** Joins the first n free ports of a to the first n free ports of b; refused with a message. */
    final void connect(Connectable2 a, Connectable2 b, int n) {
        TreeEntryNode whole = new UnallocatedPort(PortId.allPorts());
        // isValidChange is asked about unit b, with one UnallocatedPort over all ports as both
        // node arguments; a refusal stops here before any ports are read.
        if (!units.isValidChange(whole, b, whole)) {
            warn(a.getEndLabel() + " cannot be connected to " + b.getEndLabel()
                + ": they carry different circuit types, or one has no free port.");
            return;
        }
        TreeEntryNode[] freeA = units.getPropertiesOf(a);
        TreeEntryNode[] freeB = units.getPropertiesOf(b);
        // For example, 5 free ports on a and 3 on b allow at most 3 circuits; asking for 4 is
        // refused with "Only 3 circuits can be connected ...".
        int free = Math.min(freeA.length, freeB.length);
        if (n > free) {
            warn("Only " + free + " circuits can be connected between " + a.getEndLabel() + " and " + b.getEndLabel() + ".");
            return;
        }
        // Ports are paired by position, in the order getPropertiesOf returns them: free ports 2
        // and 5 on a and 7 and 9 on b, with n = 2, give the pairs (2,7) and (5,9).
        IntPair[] points = new IntPair[n];
        for (int i = 0; i < n; i++)
            points[i] = new IntPair(freeA[i].id.number, freeB[i].id.number);
        // An IllegalArgumentException from connectUnits becomes a warning showing its message;
        // other exceptions propagate.
        try {
            units.connectUnits(a, b, points);
        } catch (IllegalArgumentException e) {
            warn(e.getMessage());
        }
    }

    /** Frees the ports of the circuit selected, or of all circuits of the group selected. */
    private void disconnect() {
        Connectable2 unit = units.getSelectedUnit();
        Object node = circuits.getSelectedNode();
        // Does nothing without a selected unit, a shown tree and a selected node.
        if (unit == null || shown == null || node == null)
            return;
        List list = new ArrayList();
        // A circuit node frees its own port. A group other than the unallocated one frees each of
        // its children, as read from the tree now shown. Selecting the unallocated group leaves
        // the list empty and leads to the warning.
        if (node instanceof StatusTreeNode)
            list.add(node);
        else if (node instanceof CircuitGroup && !((CircuitGroup) node).isUnallocated())
            for (int i = 0; i < shown.getChildCount(node); i++)
                list.add(shown.getChild(node, i));
        if (list.isEmpty()) {
            warn("Select a circuit, or a group of circuits, to disconnect.");
            return;
        }
        // All port keys are read from the nodes before the first assignValue call. Each port is
        // then freed by giving the selected unit an UnallocatedPort with that number.
        int[] ports = new int[list.size()];
        for (int i = 0; i < ports.length; i++)
            ports[i] = ((StatusTreeNode) list.get(i)).getKeyIndex();
        for (int i = 0; i < ports.length; i++)
            units.assignValue(unit, new UnallocatedPort(new PortId(ports[i], null)));
    }

    private void warn(String text) {
        JOptionPane.showMessageDialog(this, text, "Circuits", JOptionPane.WARNING_MESSAGE);
    }

    private void buildLayout() {
        MnemonicAllocator mnemonics = new MnemonicAllocator();
        busCombo.setName("busCircuitType");
        unitsTable.setName("unitsTable");
        circuits.setName("circuitsTable");
        connectButton.setName("connectButton");
        disconnectButton.setName("disconnectButton");
        mnemonics.allocateLabel(busLabel, 'b');
        busLabel.setLabelFor(busCombo);
        mnemonics.allocateButton(connectButton, 'c');
        mnemonics.allocateButton(disconnectButton, 'd');
        // The icon column's renderer is sized to the DAC component icon.
        Dimension icon = new Dimension(ComponentType.DAC.getIcon().getIconWidth(), ComponentType.DAC.getIcon().getIconHeight());
        unitsTable.setDefaultRenderer(IconType[].class, new EnumerationSetRenderer(icon, 1, 1, 1, 2, 0, 1));
        unitsTable.getTableHeader().setReorderingAllowed(false);
        circuits.tree.setCellRenderer(new CircuitTreeRenderer());
        circuits.getTableHeader().setReorderingAllowed(false);
        // The buttons share the Command class, whose flag picks connect or disconnect.
        busCombo.addActionListener(new BusChoice());
        connectButton.addActionListener(new Command(true));
        disconnectButton.addActionListener(new Command(false));
        JScrollPane unitsPane = new JScrollPane(unitsTable);
        unitsPane.setPreferredSize(new Dimension(560, 140));
        JScrollPane circuitsPane = new JScrollPane(circuits);
        circuitsPane.setPreferredSize(new Dimension(560, 220));
        JPanel buttons = new JPanel(new FormLayout());
        buttons.add(connectButton, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        buttons.add(disconnectButton, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new FormLayout());
        // The bus row is added only for traffic circuits, matching the bus key in computeItems.
        if (type != ChannelType.AUXILIARY) {
            add(busLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(12, 12, 6, 6), 0, 0));
            add(busCombo, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(12, 0, 6, 12), 0, 0));
        }
        add(new JLabel(type == ChannelType.AUXILIARY ? "Auxiliary units:" : "Traffic units:"),
            new GridConstraints(0, 1, 3, 1, 0.0, 0.0, 18, 0, new Insets(6, 12, 6, 12), 0, 0));
        add(unitsPane, new GridConstraints(0, 2, 3, 1, 1.0, 0.4, 18, 1, new Insets(0, 12, 12, 12), 0, 0));
        add(circuitsLabel, new GridConstraints(0, 3, 3, 1, 0.0, 0.0, 18, 0, new Insets(0, 12, 6, 12), 0, 0));
        add(circuitsPane, new GridConstraints(0, 4, 2, 1, 1.0, 0.6, 18, 1, new Insets(0, 12, 6, 6), 0, 0));
        add(buttons, new GridConstraints(2, 4, 1, 1, 0.0, 0.0, 11, 0, new Insets(0, 6, 6, 12), 0, 0));
        add(note, new GridConstraints(0, 5, 3, 1, 0.0, 0.0, 18, 0, new Insets(0, 12, 12, 12), 0, 0));
    }

    /** A unit in the Connect dialog. */
    private static final class Choice {
        final Connectable2 unit;

        Choice(Connectable2 unit) {
            this.unit = unit;
        }

        public String toString() {
            // Shows the end label followed by the point count and bandwidth name; a unit with 8
            // points shows "(8 x " and then its bandwidth name.
            return unit.getEndLabel() + " (" + unit.getPointCount() + " x " + unit.getBandwidth().name + ")";
        }
    }

    private final class BusChoice implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // Skips events fired while showState is updating the combo, and a null selection,
            // which the empty combo can report.
            if (!updating && bus != null && busCombo.getSelectedItem() != null)
                bus.setSession((TransmissionRate) busCombo.getSelectedItem());
        }
    }

    private final class Command implements ActionListener {
        private final boolean connect;

        Command(boolean connect) {
            this.connect = connect;
        }

        public void actionPerformed(ActionEvent event) {
            if (connect)
                connect();
            else
                disconnect();
        }
    }
}
