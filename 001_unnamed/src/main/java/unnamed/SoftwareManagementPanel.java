/*
 * Builds the software management screen from a pack chooser, a module table and command buttons,
 * driven by three terminal-level models received in onResponse. Each model event, reset or change
 * of edit rights calls showState, which refreshes the table, enables buttons from the loader's
 * progress and copies the loader's messages. A command goes through send, which checks the
 * selection and pack before handing the modules to the loader. It also sets a flag so showState
 * reports the outcome once the loader stops. choosePack builds the SoftwareBundle that the load
 * commands need and hands it to the loader as listener.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * Software management: the software versions and load state of each module, the choice of a
 * software pack, and the commands Load, Load and Activate, Activate and Cancel for the modules
 * selected. A load runs the program's FTP server, from which the modules fetch the pack.
 */
public final class SoftwareManagementPanel extends ViewPanel {
    private static final ModelIdentifier LOADER_KEY = new ModelIdentifier(ConfigKeys.SOFTWARE_LOADER, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier STATUS_KEY = new ModelIdentifier(ConfigKeys.SOFTWARE_STATUS, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier VERSIONS_KEY = new ModelIdentifier(ConfigKeys.TERMINAL_VERSION, ProtectionLevel.TERMINAL);
    private static final String[] COLUMNS = { "Module", "Active software", "Inactive software", "Load status" };

    private final MainFrame frame;
    private final JTextField packField = new JTextField(30);
    private final JButton browseButton = new JButton("Browse...");
    private final JLabel versionLabel = new JLabel(" ");
    private final ModuleTable modules = new ModuleTable();
    private final JTable table = new JTable(modules);
    private final JButton loadButton = new JButton("Load");
    private final JButton loadActivateButton = new JButton("Load and Activate");
    private final JButton activateButton = new JButton("Activate");
    private final JButton cancelButton = new JButton("Cancel Load");
    private final JLabel statusLabel = new JLabel(" ");
    private final JTextArea messages = new JTextArea(4, 40);
    /**
     * These three stay null until onResponse. showState tests only status, since all three are
     * filled in the same call.
     */
    private FtpSoftwareLoader loader;
    private ComponentStatusModel status;
    private ComponentDataModel versions;
    private SoftwareBundle bundle;
    /**
     * Edit rights as last given to updateCursor; without them no button is enabled.
     */
    private boolean enabled = false;
    /**
     * Set when send hands a command to the loader. The first showState that finds the loader idle
     * clears it, so the outcome is reported once per command.
     */
    private boolean sent = false;

    public SoftwareManagementPanel(MainFrame frame) {
        this.frame = frame;
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { LOADER_KEY, STATUS_KEY, VERSIONS_KEY };
    }

    public final void onResponse(ModelSet models) {
        loader = (FtpSoftwareLoader) models.findModel(LOADER_KEY);
        status = (ComponentStatusModel) models.findModel(STATUS_KEY);
        versions = (ComponentDataModel) models.findModel(VERSIONS_KEY);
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
        enabled = on;
        showState();
    }

    private void showState() {
        // Events and resets can arrive before onResponse has supplied the models; until then the
        // screen stays as built, with every button disabled.
        if (status == null) return;
        modules.update(status.getComponents());
        // New commands and a new pack are blocked while a load runs. Cancel stays available during
        // a load and while the modules report themselves busy.
        boolean idle = enabled && !loader.isLoading();
        browseButton.setEnabled(idle);
        loadButton.setEnabled(idle);
        loadActivateButton.setEnabled(idle);
        activateButton.setEnabled(idle);
        cancelButton.setEnabled(enabled && (loader.isLoading() || status.isBusy()));
        StringBuffer text = new StringBuffer();
        String[] lines = loader.getMessages();
        for (int i = 0; i < lines.length; i++) text.append(lines[i]).append('\n');
        // Replaced only when the joined lines differ, so a repeated event does not reset the text
        // area's content and caret.
        if (!messages.getText().equals(text.toString())) messages.setText(text.toString());
        // After a command, the first idle pass shows a refusal if the loader holds messages and
        // acceptance if it holds none.
        if (sent && !loader.isLoading()) {
            sent = false;
            statusLabel.setText(loader.hasMessages() ? "The modules refused the command." : "Command accepted: see the load status of each module.");
        }
    }

    /** Sends the action to the selected modules, after the checks the screen makes. */
    private void send(ConfigAction action) {
        // View rows are used as model indices directly; the table is given no sorter or filter
        // here, so both orders match.
        int[] rows = table.getSelectedRows();
        PhysicalComponent[] items = new PhysicalComponent[rows.length];
        for (int i = 0; i < rows.length; i++) items[i] = modules.rows[rows[i]];
        // The checks run in this order and only the first failing one is reported. Activate skips
        // the pack check, so it proceeds with modules selected and no pack chosen.
        if (items.length == 0) {
            statusLabel.setText("Select the modules first.");
        } else if (action.isLoad() && bundle == null) {
            statusLabel.setText("Choose a software pack first.");
        } else if (!loader.canLoad(items, action)) {
            statusLabel.setText("The selected modules cannot " + (action.isLoad() ? "load" : "activate") + " software now.");
        } else {
            statusLabel.setText(action.isLoad() ? "Loading " + bundle.bdfDescriptor + "..." : "Activating...");
            sent = true;
            loader.load(items, action);
        }
    }

    private void choosePack() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Choose Software Pack");
        // Cancelling the dialog keeps whatever pack was chosen before.
        if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION) return;
        File file = chooser.getSelectedFile();
        try {
            // If the SoftwareBundle constructor rejects the file with IllegalArgumentException,
            // bundle is not reassigned. The earlier pack and its fields stay in force and only the
            // message is shown.
            bundle = new SoftwareBundle(file);
            loader.setListener(bundle);
            packField.setText(file.getPath());
            versionLabel.setText("Version " + bundle.bdfDescriptor);
            statusLabel.setText(" ");
        } catch (IllegalArgumentException e) {
            statusLabel.setText(e.getMessage());
        }
    }

    private void buildLayout() {
        packField.setEditable(false);
        packField.setName("softwarePackField");
        table.setName("moduleTable");
        statusLabel.setName("softwareStatusLabel");
        messages.setName("softwareMessages");
        messages.setEditable(false);
        messages.setOpaque(false);
        table.setPreferredScrollableViewportSize(new Dimension(620, 120));
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumnModel().getColumn(0).setPreferredWidth(190);
        JLabel packLabel = new JLabel("Software pack:");
        packLabel.setLabelFor(browseButton);
        browseButton.setMnemonic('w');
        loadButton.setMnemonic('l');
        loadActivateButton.setMnemonic('o');
        activateButton.setMnemonic('a');
        cancelButton.setMnemonic('c');
        ActionListener actions = new Actions();
        JButton[] buttons = { browseButton, loadButton, loadActivateButton, activateButton, cancelButton };
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].addActionListener(actions);
            // Every button starts disabled until updateCursor grants edit rights and showState
            // runs with the models.
            buttons[i].setEnabled(false);
        }
        JPanel buttonRow = new JPanel(new FormLayout());
        // Starts at 1 because Browse, at index 0, is placed beside the pack field instead of in
        // the command row.
        for (int i = 1; i < buttons.length; i++)
            buttonRow.add(buttons[i], new GridConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        setLayout(new FormLayout());
        add(packLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 6), 0, 0));
        add(packField, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 6), 0, 0));
        add(browseButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 6), 0, 0));
        add(versionLabel, new GridConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 12), 0, 0));
        add(new JScrollPane(table), new GridConstraints(0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        add(buttonRow, new GridConstraints(0, 2, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        add(statusLabel, new GridConstraints(0, 3, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        add(messages, new GridConstraints(0, 4, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 12, 0, 12), 0, 0));
        // The only cell given weight; placed past every other cell, it takes the spare room and
        // keeps the form at the top left.
        add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /** One row per module: its place, active and inactive software, load state. */
    private final class ModuleTable extends AbstractTableModel {
        /**
         * Starts empty so the table can render before any model arrives.
         */
        PhysicalComponent[] rows = new PhysicalComponent[0];

        void update(PhysicalComponent[] components) {
            // With the same row count, only an update of rows 0 to n-1 is fired, which keeps the
            // user's selection. A changed count, e.g. 3 modules then 4, fires a full data change,
            // which JTable answers by clearing the selection. An empty list also takes the full
            // change, since an update from 0 to -1 is no range.
            boolean same = components.length == rows.length;
            rows = components;
            if (same && rows.length > 0) fireTableRowsUpdated(0, rows.length - 1);
            else fireTableDataChanged();
        }

        public int getRowCount() {
            return rows.length;
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        public Object getValueAt(int row, int column) {
            PhysicalComponent c = rows[row];
            switch (column) {
                // Column 0 joins the location name with the module label. Columns 1 and 2 take the
                // primary entry of the versions model's readings and writings, and any other
                // column gives the load status.
                case 0: return c.getLocation().name + " (" + c.getLabel() + ")";
                case 1: return versions.getReadings(c).primary;
                case 2: return versions.getWritings(c).primary;
                default: return status.getStatus(c);
            }
        }
    }

    private final class Actions implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            // The one remaining button is Cancel Load, which aborts the loader.
            if (source == browseButton) choosePack();
            else if (source == loadButton) send(ConfigAction.LOAD);
            else if (source == loadActivateButton) send(ConfigAction.LOAD_AND_ACTIVATE);
            else if (source == activateButton) send(ConfigAction.ACTIVATE);
            else loader.abort();
        }
    }
}
