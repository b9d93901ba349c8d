/*
 * Shows a modal dialog that asks the user to confirm a restore from a backup and reports the
 * choice. The constructor stacks an information message, an optional software-version warning and
 * an optional IP-configuration warning in a form layout, with OK and Cancel on the last row.
 * confirm() blocks until a button is pressed or the dialog is hidden, then returns the stored
 * result. Whether any warning is present decides the default button and the window-decoration
 * argument.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class RestoreConfirmDialog {

    private final JDialog dialog;
    private final JButton cancelButton = new JButton("Cancel");
    private final JButton okButton = new JButton("OK");
    /**
     * Stays false unless OK is pressed, so closing the dialog through Escape or Cancel makes
     * confirm() return false.
     */
    private boolean confirmed = false;
    /**
     * One listener serves both buttons; onButtonClicked tells them apart by comparing the event
     * source.
     */
    private final ActionListener buttonListener = new ActionListener() {
        public final void actionPerformed(ActionEvent event) {
            RestoreConfirmDialog.this.onButtonClicked(event.getSource());
        }
    };

    public RestoreConfirmDialog(Dialog owner, VersionNumber terminalVersion, VersionNumber backupVersion,
                                IpAddressConfig configBefore, IpAddressConfig configAfter) {
        okButton.addActionListener(buttonListener);
        cancelButton.addActionListener(buttonListener);

        JPanel contentPanel = new JPanel(new FormLayout());
        PaletteManager.setPaddedBorder(contentPanel);

        // row counts the form rows used so far. Each label placed below takes the next row, so the
        // button row falls after whichever warnings are shown.
        int itemCount = 1;
        int row = 0;

        JLabel introLabel = createMessageLabel("Restoring from a backup will replace the entire configuration " +
                "of the terminal, and may cause the terminal to perform a software reset.", false);
        contentPanel.add(introLabel, LayoutConstraints.spanCenteredInsets(0, row++, 1, itemCount, new Insets(0, 0, 12,
                0)));

        // buildVersionWarning returns null when the versions raise no concern, and a null result
        // adds no label.
        String versionWarning = buildVersionWarning(backupVersion, terminalVersion);
        boolean hasVersionWarning = versionWarning != null;
        if (hasVersionWarning) {
            JLabel versionWarningLabel = createMessageLabel(versionWarning, true);
            contentPanel.add(versionWarningLabel, LayoutConstraints.spanCenteredInsets(0, row++, 1, itemCount, new
                    Insets(0, 0, 12, 0)));
        }

        // A null result from describeChanges is treated as "no IP change", so no label is added.
        String ipConfigWarning = configBefore.describeChanges(configAfter);
        boolean hasIpConfigWarning = ipConfigWarning != null;
        if (hasIpConfigWarning) {
            JLabel ipConfigWarningLabel = createMessageLabel(ipConfigWarning, true);
            contentPanel.add(ipConfigWarningLabel, LayoutConstraints.spanCenteredInsets(0, row++, 1, itemCount, new
                    Insets(0, 0, 12, 0)));
        }

        boolean hasAnyWarnings = hasVersionWarning || hasIpConfigWarning;

        JPanel buttonsPanel = new JPanel(new FormLayout());
        buttonsPanel.add(new SpacerPanel2(), LayoutConstraints.fullConstraint(0, 0, 1, 1, 1.0D, 0, 18, 0,
                new Insets(0, 0, 0, 6)));
        buttonsPanel.add(okButton, LayoutConstraints.cellWithInsets(1, 0, new Insets(0, 0, 0, 6)));
        buttonsPanel.add(cancelButton, LayoutConstraints.cellWithInsets(2, 0, new Insets(0, 0, 0, 0)));

        // After the last message row, a spacer goes in column 1, and the buttons panel spans two
        // columns on the following row.
        contentPanel.add(new SpacerPanel2(), LayoutConstraints.cellCentered(1, row++));
        contentPanel.add(buttonsPanel, LayoutConstraints.spanCenteredInsets(0, row, 2, 1, new Insets(6, 0, 0, 0)));

        dialog = new JDialog(owner, "Confirm Restore", true);
        PaletteManager.setNoWindowDecoration(dialog, hasAnyWarnings ? 8 : 7);
        // When any warning is shown, Enter activates Cancel instead of OK, so pressing Enter alone
        // does not start a restore despite a warning.
        dialog.getRootPane().setDefaultButton(hasAnyWarnings ? cancelButton : okButton);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(contentPanel, "Center");
        dialog.pack();
        SwingHelper.centerOnOwner(dialog);
        SwingHelper.bindEscapeToHide(dialog);
    }

    /**
     * show() on a modal JDialog blocks until the dialog is hidden, so confirmed already holds the
     * user's choice when it is returned.
     */
    public final boolean confirm() {
        dialog.show();
        return confirmed;
    }

    private JLabel createMessageLabel(String message, boolean warning) {
        JLabel messageLabel = new JLabel();
        messageLabel.setIconTextGap(6);
        messageLabel.setVerticalAlignment(JLabel.TOP);
        messageLabel.setVerticalTextPosition(JLabel.TOP);
        messageLabel.setFont(PaletteManager.getDefaultFont());
        // The message sits in an HTML table 460 pixels wide, so long text wraps at that width
        // instead of widening the dialog.
        messageLabel.setText("<html><table width=460><tr><td>" + message + "</td></tr></table>");
        // Warnings get warning24.gif and the introductory text gets information24.gif.
        messageLabel.setIcon(IconLoader.getIcon(this, warning ? "warning24.gif" : "information24.gif"));
        return messageLabel;
    }

    /**
     * Events from any other source are ignored.
     */
    private void onButtonClicked(Object source) {
        if (source == okButton)
            closeWithResult(true);
        else if (source == cancelButton)
            closeWithResult(false);
    }

    /**
     * The result is stored before hide(), because hide() releases the blocked show() in confirm(),
     * which then reads confirmed.
     */
    private void closeWithResult(boolean value) {
        confirmed = value;
        dialog.hide();
        dialog.dispose();
    }

    /**
     * Checks run in a fixed order, and the first match wins. An unknown terminal version is
     * reported first, then a backup with no version, then a backup newer than the terminal. If
     * both versions are EMPTY, only the unknown-terminal message appears. A backup older than or
     * equal to the terminal version returns null.
     */
    private static String buildVersionWarning(VersionNumber backupVersion, VersionNumber terminalVersion) {
        if (terminalVersion.equals(VersionNumber.EMPTY)) {
            StringBuffer message = new StringBuffer();
            message
                    .append("<b>Warning: The terminal software version is unknown.</b><br>")
                    .append("<br>")
                    .append("Backup software version: ")
                    .append(backupVersion)
                    .append("<br><br>")
                    .append("Restoring to an earlier version of software is not supported.");
            return message.toString();
        }

        if (backupVersion.equals(VersionNumber.EMPTY)) {
            StringBuffer message = new StringBuffer();
            message
                    .append("<b>Warning: The backup does not contain a software version.</b><br>")
                    .append("<br>")
                    .append("Terminal software version: ")
                    .append(terminalVersion)
                    .append("<br><br>")
                    .append("Restoring to an earlier version of software is not supported.");
            return message.toString();
        }

        // compareTo greater than 0 means the backup version is later than the terminal's.
        if (backupVersion.compareTo(terminalVersion) > 0) {
            StringBuffer message = new StringBuffer();
            message
                    .append("<b>Warning: The backup is from a later version of software.</b><br>")
                    .append("<br>")
                    .append("Backup software version: ").append(backupVersion).append("<br>")
                    .append("Terminal software version: ").append(" ").append(terminalVersion).append("<br>")
                    .append("<br>")
                    .append("Restoring to an earlier version of software is not supported. It is recommended that " +
                            "you upgrade the terminal before restoring from this backup.");
            return message.toString();
        }

        return null;
    }
}
