/*
 * Runs the Backup dialog: computeItems names three terminal models and onResponse stores the ones
 * the framework delivers. The Back Up button is re-enabled or disabled by updateButtons whenever a
 * model changes or the cursor is updated. Pressing it snapshots the models on the event thread,
 * then downloads and writes the backup on a worker thread. The worker posts its result back
 * through finished. The running flag is written only on the event thread, from the action listener
 * and from finished, and it keeps a second backup from starting while one is in progress.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * File > Backup: saves the terminal's configuration to a file the user picks. The backup holds
 * the terminal's restore lines (from its web server) and its settings: the software versions of
 * its modules and the addresses of its IP interfaces (TerminalConfig), which a restore compares.
 */
public final class BackupPanel extends ViewPanel {
    private static final ModelIdentifier VERSIONS_KEY = new ModelIdentifier(ConfigKeys.TERMINAL_VERSION, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier INTERFACES_KEY = new ModelIdentifier(ConfigKeys.ROUTE_TABLE, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier TERMINAL_KEY = new ModelIdentifier(ConfigKeys.COMPONENT_MODEL, ProtectionLevel.TERMINAL);

    /**
     * Modal, owned by the main frame; it is shown by the caller and hidden, not disposed, by Close
     * or Escape.
     */
    public final JDialog dialog = new JDialog(MainFrame.getInstance(), "Backup", true);
    private final JTextField fileField = new JTextField(28);
    private final JButton browseButton = new JButton("Browse...");
    private final JButton backupButton = new JButton("Back Up");
    private final JButton closeButton = new JButton("Close");
    private final JLabel statusLabel = new JLabel(" ");
    private ComponentDataModel versions;
    private InterfaceTable interfaces;
    private ComponentModelManager terminal;
    private boolean running = false;

    public BackupPanel() {
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { VERSIONS_KEY, INTERFACES_KEY, TERMINAL_KEY };
    }

    /**
     * Looks models up by the same keys computeItems returned, so the three keys must stay in step;
     * a model not delivered leaves its field null.
     */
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
        // Stays disabled while a backup runs and until the interfaces model is present and both it
        // and the versions model are selectable.
        backupButton.setEnabled(!running && interfaces != null && interfaces.isSelectable() && versions.isSelectable());
    }

    /**
     * Saves a backup of the terminal at the address to the file: its restore lines, the versions
     * and the interfaces.
     */
    public static void backup(IpAddress2 host, DataSet versions, IpAddressConfig interfaces, File file) throws Exception {
        // Any exception from the download or the write propagates; startBackup turns its message
        // into the status text.
        String lines = new FileDownloader2().downloadText("http://" + host.getText() + "/Configuration.txt");
        RestoreFile.write(file, new TerminalConfig(versions, interfaces), lines);
    }

    private void startBackup() {
        String name = fileField.getText().trim();
        if (name.length() == 0) {
            statusLabel.setText("Please choose the file to save the backup to.");
            return;
        }
        // The chosen name gets the zip extension, so "conf" becomes "conf.zip".
        final File file = FileUtils.ensureExtension(new File(name), "zip");
        final IpAddress2 host = terminal.getMonitor();
        // The monitor address, version data and interface snapshot are taken here on the event
        // thread, so the worker never reads the live models.
        final DataSet data = versions.toDataSet();
        final IpAddressConfig snapshot = interfaces.getSnapshot();
        // Set before the worker starts so that updateButtons disables Back Up at once, which
        // blocks a second press during the save.
        running = true;
        updateButtons();
        statusLabel.setText("Saving the backup...");
        Thread worker = new Thread(new Runnable() {
            public void run() {
                String result;
                try {
                    backup(host, data, snapshot, file);
                    result = "Backup saved to " + file.getPath();
                } catch (Exception e) {
                    result = "Backup failed: " + e.getMessage();
                }
                // Reached on both success and failure, so running is always cleared once the
                // worker ends.
                finished(result);
            }
        }, "Backup");
        worker.start();
    }

    private void finished(final String result) {
        // Swing components may only be changed on the event dispatch thread, so the result is
        // handed over with invokeLater instead of being set from the worker.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                running = false;
                statusLabel.setText(result);
                updateButtons();
            }
        });
    }

    private void chooseFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Save Backup");
        // Preselects whatever path is already typed, so the chooser opens at that file.
        if (fileField.getText().length() > 0) chooser.setSelectedFile(new File(fileField.getText()));
        if (chooser.showSaveDialog(dialog) == JFileChooser.APPROVE_OPTION)
            fileField.setText(chooser.getSelectedFile().getPath());
    }

    private void buildLayout() {
        // Component names let these fields be found by name without holding references.
        fileField.setName("backupFileField");
        backupButton.setName("backupButton");
        statusLabel.setName("backupStatusLabel");
        JLabel fileLabel = new JLabel("Backup file:");
        fileLabel.setLabelFor(fileField);
        fileLabel.setDisplayedMnemonic('f');
        browseButton.setMnemonic('w');
        backupButton.setMnemonic('b');
        closeButton.setMnemonic('c');
        // Starts disabled until the models arrive and updateButtons enables it.
        backupButton.setEnabled(false);
        ActionListener actions = new Actions();
        browseButton.addActionListener(actions);
        backupButton.addActionListener(actions);
        closeButton.addActionListener(actions);
        setLayout(new FormLayout());
        add(new JLabel("Saves the configuration of the terminal to a file, to be restored later."),
            new GridConstraints(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(fileLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        add(fileField, new GridConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
        add(browseButton, new GridConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(statusLabel, new GridConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
        add(backupButton, new GridConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(18, 0, 0, 6), 0, 0));
        add(closeButton, new GridConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 0, 0, 0), 0, 0));
        PaletteManager.setPaddedBorder(this);
        dialog.getContentPane().add(this);
        // Enter triggers Back Up; Escape hides the dialog like Close.
        dialog.getRootPane().setDefaultButton(backupButton);
        SwingHelper.bindEscapeToHide(dialog);
        SwingHelper.packAndCenter(dialog);
    }

    private final class Actions implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Any source other than the two buttons is treated as Close.
            if (e.getSource() == browseButton) chooseFile();
            else if (e.getSource() == backupButton) startBackup();
            else dialog.hide();
        }
    }
}
