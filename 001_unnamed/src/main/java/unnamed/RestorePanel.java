/*
 * Runs a modal Restore dialog. It fetches the terminal's version records, the interface table and
 * the component model, then lets the user pick a backup. Once RestoreConfirmDialog approves, it
 * opens a RestoreSocket on the terminal's monitor and sends the backup through it. A
 * RestoreProgressHandler attached to the socket reports back through the static setProgress,
 * complete, showMessage and setSocket helpers. A non-null socket marks a restore as running and
 * keeps Restore disabled, and every model event or cursor change re-evaluates that button.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * File > Restore: sends the restore lines of a backup (BackupPanel) to the terminal's restore
 * port, once the user confirmed the warnings of a newer backup or other IP addresses; shows the
 * progress of the terminal's replies.
 */
public final class RestorePanel extends ViewPanel {
    private static final ModelIdentifier VERSIONS_KEY = new ModelIdentifier(ConfigKeys.TERMINAL_VERSION, ProtectionLevel.TERMINAL);
    /**
     * The interface table is fetched under the route table key; its snapshot is compared with the
     * backup's interfaces.
     */
    private static final ModelIdentifier INTERFACES_KEY = new ModelIdentifier(ConfigKeys.ROUTE_TABLE, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier TERMINAL_KEY = new ModelIdentifier(ConfigKeys.COMPONENT_MODEL, ProtectionLevel.TERMINAL);

    /**
     * Modal dialog owned by the main frame; buildLayout adds this panel as its content.
     */
    public final JDialog dialog = new JDialog(MainFrame.getInstance(), "Restore", true);
    private final JTextField fileField = new JTextField(28);
    private final JButton browseButton = new JButton("Browse...");
    private final JButton restoreButton = new JButton("Restore");
    private final JButton closeButton = new JButton("Close");
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final JLabel statusLabel = new JLabel(" ");
    private ComponentDataModel versions;
    private InterfaceTable interfaces;
    private ComponentModelManager terminal;
    /**
     * Set just before open is called and kept until setSocket replaces it or opening or sending
     * fails.
     */
    private RestoreSocket socket;

    public RestorePanel() {
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { VERSIONS_KEY, INTERFACES_KEY, TERMINAL_KEY };
    }

    public final void onResponse(ModelSet models) {
        versions = (ComponentDataModel) models.findModel(VERSIONS_KEY);
        interfaces = (InterfaceTable) models.findModel(INTERFACES_KEY);
        terminal = (ComponentModelManager) models.findModel(TERMINAL_KEY);
        registerHandler(models);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        updateButtons();
    }

    public final void updateCursor(boolean on) {
        super.updateCursor(on);
        updateButtons();
    }

    private void updateButtons() {
        // The null check on interfaces also covers versions: onResponse sets both together, and &&
        // stops before versions is read.
        restoreButton.setEnabled(socket == null && interfaces != null && interfaces.isSelectable() && versions.isSelectable());
    }

    /** The active software version of the NCC among the records, EMPTY when there is none. */
    public static VersionNumber nccVersion(DataSet records) {
        // Only the first record owned by an NCC slot counts, and any later NCC records are
        // ignored.
        for (Iterator it = records.entries(); it.hasNext();) {
            ConfigKey record = (ConfigKey) it.next();
            if (record.owner.slotType == SlotType3.NCC) return record.first.primary;
        }
        return VersionNumber.EMPTY;
    }

    private void startRestore() {
        String name = fileField.getText().trim();
        // An empty field, or a path that is not an existing regular file, stops here with a prompt
        // before any zip is opened.
        if (name.length() == 0 || !new File(name).isFile()) {
            statusLabel.setText("Please choose a backup file.");
            return;
        }
        RestoreFile backup;
        try {
            // RestoreFile throws IOException for a file that is not a zip or lacks either entry;
            // its message goes straight to the status label.
            backup = new RestoreFile(new File(name));
        } catch (IOException e) {
            statusLabel.setText(e.getMessage());
            return;
        }
        // Compares terminal with backup: NCC versions from the live version records and from the
        // backup's components, and interfaces from the live snapshot and from the backup's
        // settings.
        RestoreConfirmDialog confirm = new RestoreConfirmDialog(dialog, nccVersion(versions.toDataSet()),
            nccVersion(backup.config.components), interfaces.getSnapshot(), backup.config.interfaces);
        try {
            if (!confirm.confirm()) {
                // On cancel the backup is closed here. On the restore path it is instead handed to
                // RestoreProgressHandler and the socket.
                backup.close();
                statusLabel.setText("Restore cancelled.");
                return;
            }
            // socket is assigned before open so the catch below can reset it if open, addListener
            // or restore throws.
            socket = new RestoreSocket();
            socket.open(terminal.getMonitor());
            socket.addListener(new RestoreProgressHandler(this, backup));
            progressBar.setValue(0);
            statusLabel.setText("Restoring the configuration...");
            // Disables Restore, since socket is now non-null.
            updateButtons();
            socket.restore(backup);
        } catch (IOException e) {
            // Clearing socket lets updateButtons enable Restore again when the models allow it.
            socket = null;
            statusLabel.setText("Restore failed: " + e.getMessage());
            updateButtons();
        }
    }

    private void chooseFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Open Backup");
        if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION)
            fileField.setText(chooser.getSelectedFile().getPath());
    }

    /**
     * These static helpers take the panel explicitly and give outside code, such as the
     * RestoreProgressHandler built with this panel, access to its private controls and socket. The
     * bar runs from 0 to 100, so the value is a percentage.
     */
    public static void setProgress(RestorePanel panel, int percent) {
        panel.progressBar.setValue(percent);
    }

    public static void complete(RestorePanel panel) {
        panel.statusLabel.setText("Restore complete. The terminal applies the configuration.");
    }

    public static void showMessage(RestorePanel panel, String message) {
        panel.statusLabel.setText(message);
    }

    public static RestoreSocket getSocket(RestorePanel panel) {
        return panel.socket;
    }

    /** Set to null when the restore ended. */
    public static void setSocket(RestorePanel panel, RestoreSocket socket) {
        // Passing null ends the running state, and updateButtons may then re-enable Restore.
        panel.socket = socket;
        panel.updateButtons();
    }

    private void buildLayout() {
        fileField.setName("restoreFileField");
        restoreButton.setName("restoreButton");
        statusLabel.setName("restoreStatusLabel");
        JLabel fileLabel = new JLabel("Backup file:");
        fileLabel.setLabelFor(fileField);
        fileLabel.setDisplayedMnemonic('f');
        browseButton.setMnemonic('w');
        restoreButton.setMnemonic('r');
        closeButton.setMnemonic('c');
        restoreButton.setEnabled(false);
        ActionListener actions = new Actions();
        browseButton.addActionListener(actions);
        restoreButton.addActionListener(actions);
        closeButton.addActionListener(actions);
        setLayout(new FormLayout());
        add(new JLabel("Replaces the configuration of the terminal with that of a backup."),
            new GridConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(fileLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        add(fileField, new GridConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
        add(browseButton, new GridConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(progressBar, new GridConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
        add(statusLabel, new GridConstraints(0, 3, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 0), 0, 0));
        add(restoreButton, new GridConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 6), 0, 0));
        add(closeButton, new GridConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
        PaletteManager.setPaddedBorder(this);
        dialog.getContentPane().add(this);
        SwingHelper.bindEscapeToHide(dialog);
        SwingHelper.packAndCenter(dialog);
    }

    private final class Actions implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Close, the only other source, hides the dialog without disposing it, so this panel
            // instance and its fields remain.
            if (e.getSource() == browseButton) chooseFile();
            else if (e.getSource() == restoreButton) startRestore();
            else dialog.hide();
        }
    }
}
