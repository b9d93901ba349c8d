/*
 * Shows the terminal's licence name, status and pending new licence, together with the licence
 * table, from three terminal models. onResponse picks up the table and file models. Every model
 * event and every onReset2 then redraws through showModels. The labels, table and Add button stay
 * greyed out until both the table and file models are selectable. The Add button opens one
 * LicenseDialog, which is reused, on the current file model.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The terminal's licence: its name and status, the RAC plug-ins with the capacity each may use,
 * and the choice of a new licence file (LicenseDialog), which Send gives the terminal to judge.
 */
public final class LicensingPanel extends ViewPanel {
    public static final ModelIdentifier TABLE_KEY = new ModelIdentifier(ConfigKeys.LICENSE_TABLE, ProtectionLevel.TERMINAL);
    public static final ModelIdentifier FILES_KEY = new ModelIdentifier(ConfigKeys.LICENSE_FILES, ProtectionLevel.TERMINAL);
    /** The licence status alone: the table's models tell of a new licence, not of a new status. */
    public static final ModelIdentifier STATUS_KEY = new ModelIdentifier(ConfigKeys.LICENSE_STATUS, ProtectionLevel.TERMINAL);

    private final MainFrame frame;
    private ReportTablePanel table;
    private LicenceFileBrowser files;
    private LicenseDialog dialog;
    /**
     * Holds every label, the table, the button and the panel itself, so one flag greys out or
     * restores all of them at once.
     */
    private final ValidityGroup enabler = new ValidityGroup();
    private final JLabel nameLabel = new JLabel("License:");
    private final JLabel nameValue = new JLabel();
    private final JLabel statusLabel = new JLabel("Status:");
    private final JLabel statusValue = new JLabel();
    private final JLabel newLabel = new JLabel("New license:");
    private final JLabel newValue = new JLabel();
    private final AutoSizeTable licenceTable = new AutoSizeTable(true);
    private final JButton addButton = new JButton("Add License...");

    public LicensingPanel(MainFrame frame) {
        this.frame = frame;
        buildLayout();
        // Starts greyed out; showModels lifts this only once both models are loaded.
        enabler.setEnabledFlag(false);
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { TABLE_KEY, FILES_KEY, STATUS_KEY };
    }

    public final void onResponse(ModelSet models) {
        table = (ReportTablePanel) models.findModel(TABLE_KEY);
        files = (LicenceFileBrowser) models.findModel(FILES_KEY);
        // handleEvent does not check the source or property of an event, so any change in these
        // models redraws the whole panel.
        registerHandler(models);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        showModels();
    }

    public final void onReset2() {
        super.onReset2();
        showModels();
    }

    public final void updateCursor(boolean on) {
        super.updateCursor(on);
        // The group is activated together with the cursor lock, so components stay dim while the
        // panel is locked, even once the data is loaded.
        enabler.setActive(on);
    }

    private void showModels() {
        // Both models must be selectable; if either is not, the controls stay disabled and the
        // labels keep their old text.
        boolean loaded = table.isSelectable() && files.isSelectable();
        enabler.setEnabledFlag(loaded);
        // The table model and selection model are swapped only when the models object changes, so
        // a repeated event does not rebuild the table. The column 0 renderer is set after
        // setModel, on the columns of the new model.
        if (licenceTable.getModel() != table.getTableModel()) {
            licenceTable.setModel(table.getTableModel());
            licenceTable.setSelectionModel(table.getSelectionModel());
            licenceTable.getColumnModel().getColumn(0).setCellRenderer(new AlarmCellRenderer());
        }
        // The table is attached even before loading, but the labels are filled only once both
        // models are loaded.
        if (!loaded)
            return;
        String name = table.getActiveName();
        nameValue.setText(name == null ? "Unknown" : name);
        String status = table.getStatusText();
        statusValue.setText(status);
        // Red only when the text equals FAILED's description; any other status takes the name
        // label's colour.
        statusValue.setForeground(LicenseStatus.FAILED.description.equals(status) ? Color.RED : nameValue.getForeground());
        // A chosen file shows as its name plus a hint that Send installs it; with no file the
        // label reads "None".
        newValue.setText(files.hasLicence() ? files.getLicenceName() + " (Send installs it)" : "None");
    }

    private void chooseLicence() {
        // The dialog is created on first use and then reused. Its source is set again on each
        // open, because onResponse may have swapped the file model since the last one.
        if (dialog == null)
            dialog = new LicenseDialog(frame);
        dialog.setLicenseSource(files);
        dialog.show();
    }

    private void buildLayout() {
        nameValue.setName("licenceNameLabel");
        statusValue.setName("licenceStatusLabel");
        newValue.setName("newLicenceLabel");
        licenceTable.setName("licenceTable");
        licenceTable.getTableHeader().setReorderingAllowed(false);
        licenceTable.setPreferredScrollableViewportSize(new Dimension(360, 120));
        addButton.setName("addLicenceButton");
        addButton.setMnemonic('A');
        addButton.addActionListener(new AddAction());
        JPanel panel = new JPanel(new FormLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Licensing"),
            BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        JLabel[] labels = { nameLabel, statusLabel, newLabel };
        JLabel[] values = { nameValue, statusValue, newValue };
        // Row i holds label i in the first column and its value in the second; only the value
        // column widens.
        for (int i = 0; i < labels.length; i++) {
            panel.add(labels[i], new GridConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
            panel.add(values[i], new GridConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
            enabler.addComponent(labels[i]);
            enabler.addComponent(values[i]);
        }
        JScrollPane scroll = new JScrollPane(licenceTable);
        // The table sits under the three rows, spans both columns and takes the spare height and
        // width.
        panel.add(scroll, new GridConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6, 0, 12, 0), 0, 0));
        // The Add button spans both columns below the table and keeps its natural size.
        panel.add(addButton, new GridConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        enabler.addComponent(licenceTable);
        enabler.addComponent(addButton);
        enabler.addComponent(panel);
        setLayout(new FormLayout());
        add(panel, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(12, 12, 12, 12), 0, 0));
    }

    private final class AddAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            chooseLicence();
        }
    }
}
