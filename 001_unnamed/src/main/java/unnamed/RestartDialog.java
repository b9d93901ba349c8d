/*
 * Modal dialog telling the user the application must be restarted and offering restart, close or
 * ignore. The caller shows it, which blocks until OK hides it, then asks isRestartChoice or
 * isCloseChoice; when both are false the user chose ignore. Radio clicks only toggle a warning
 * line. The choice is stored only when OK is pressed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

public final class RestartDialog extends JDialog implements ActionListener {
    private final JPanel contentPanel = new JPanel();
    private final JLabel messageLabel = new JLabel();
    private final JLabel warningLabel = new JLabel();
    private final JTextArea descriptionArea = new JTextArea();
    private final JButton okButton = new JButton();
    private final JRadioButton closeRadio = new JRadioButton();
    private final JRadioButton restartRadio = new JRadioButton();
    private final JRadioButton ignoreRadio = new JRadioButton();
    /**
     * Holds only the literals restart, close or ignore, and starts as restart to match the
     * preselected radio button. The getters compare by reference, which works because every value
     * is an interned literal assigned in this class.
     */
    private String choice = "restart";

    public RestartDialog(Frame frame, String text) {
        super(frame, "Restart " + BrandingSettings.getApplicationShortName(), true);
        // Zero is WindowConstants.DO_NOTHING_ON_CLOSE, so the window close button does nothing and
        // OK is the only way out.
        this.setDefaultCloseOperation(0);
        this.descriptionArea.setText(text);
        // Layout runs before pack so the packed size fits the components and text.
        this.layoutComponents();
        this.pack();
    }

    private void layoutComponents() {
        this.setResizable(false);
        // Pressing Enter in the dialog triggers OK.
        this.getRootPane().setDefaultButton(this.okButton);
        this.messageLabel.setText(BrandingSettings.getApplicationShortName() + " must be restarted");
        this.messageLabel.setIcon(IconLoader.getIcon(this, "information24.gif"));
        this.warningLabel.setText(BrandingSettings.getApplicationShortName() + " may behave unreliably if not restarted.");
        this.warningLabel.setIcon(IconLoader.getIcon(this, "warning24.gif"));
        this.descriptionArea.setOpaque(false);
        this.descriptionArea.setFocusable(false);
        this.descriptionArea.setEditable(false);
        this.descriptionArea.setLineWrap(true);
        this.descriptionArea.setWrapStyleWord(true);
        this.descriptionArea.setName("closeDescriptionText");
        // The group keeps exactly one radio selected, and restart is selected at the start.
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(this.closeRadio);
        radioGroup.add(this.restartRadio);
        radioGroup.add(this.ignoreRadio);
        this.restartRadio.setSelected(true);
        this.closeRadio.setText("Close " + BrandingSettings.getApplicationShortName());
        this.closeRadio.setMnemonic('C');
        this.closeRadio.addActionListener(this);
        this.closeRadio.setName("closeRadio");
        this.restartRadio.setText("Restart " + BrandingSettings.getApplicationShortName() + " (recommended)");
        this.restartRadio.setMnemonic('R');
        this.restartRadio.addActionListener(this);
        this.restartRadio.setName("restartRadio");
        this.ignoreRadio.setText("Ignore");
        this.ignoreRadio.setMnemonic('I');
        this.ignoreRadio.addActionListener(this);
        this.ignoreRadio.setName("ignoreRadio");
        this.okButton.setText("OK");
        this.okButton.addActionListener(this);
        this.okButton.setName("okButton");
        this.contentPanel.setLayout(new FormLayout());
        this.contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        this.contentPanel.add(this.messageLabel, new GridConstraints(0, 0, 3, 1, (double)0.0F, (double)0.0F, 18, 2, new Insets(0, 0, 6, 0), 0, 0));
        this.contentPanel.add(this.descriptionArea, new GridConstraints(0, 1, 3, 1, (double)0.0F, (double)0.0F, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        this.contentPanel.add(this.restartRadio, new GridConstraints(0, 2, 3, 1, (double)0.0F, (double)0.0F, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.contentPanel.add(this.closeRadio, new GridConstraints(0, 3, 3, 1, (double)0.0F, (double)0.0F, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.contentPanel.add(this.ignoreRadio, new GridConstraints(0, 4, 3, 1, (double)0.0F, (double)0.0F, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.contentPanel.add(new SpacerPanel2(), new GridConstraints(0, 5, 3, 1, (double)0.0F, (double)1.0F, 18, 1, new Insets(0, 0, 18, 0), 450, 0));
        this.contentPanel.add(this.warningLabel, new GridConstraints(0, 6, 1, 1, (double)0.0F, (double)0.0F, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.contentPanel.add(new SpacerPanel2(), new GridConstraints(1, 6, 1, 1, (double)1.0F, (double)0.0F, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.contentPanel.add(this.okButton, new GridConstraints(2, 6, 1, 1, (double)0.0F, (double)0.0F, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(this.contentPanel, "Center");
        // The warning starts greyed and is enabled only while ignore is selected.
        this.warningLabel.setEnabled(false);
    }

    /**
     * OK stores the choice and hides the dialog; a click on any radio only updates the warning.
     */
    public final void actionPerformed(ActionEvent event) {
        if (event.getSource() == this.okButton) {
            this.applyChoice();
        } else if (event.getSource() == this.closeRadio || event.getSource() == this.ignoreRadio
                || event.getSource() == this.restartRadio) {
            this.updateWarningEnabled();
        }

    }

    /**
     * Packs again and centres on the owner each time the dialog is shown.
     */
    public final void show() {
        this.pack();
        this.setLocationRelativeTo(this.getOwner());
        super.show();
    }

    public final boolean isCloseChoice() {
        // Reference comparison with a literal; see the choice field.
        return this.choice == "close";
    }

    public final boolean isRestartChoice() {
        return this.choice == "restart";
    }

    private void updateWarningEnabled() {
        // Calls pack after the enabled change so the dialog layout is recomputed.
        this.warningLabel.setEnabled(this.ignoreRadio.isSelected());
        this.pack();
    }

    private void applyChoice() {
        RestartDialog dialog;
        String selection;
        // Reads the radio state at the moment OK is pressed. Because the group keeps one button
        // selected, the else branch means ignore.
        if (this.restartRadio.isSelected()) {
            dialog = this;
            selection = "restart";
        } else if (this.closeRadio.isSelected()) {
            dialog = this;
            selection = "close";
        } else {
            dialog = this;
            selection = "ignore";
        }

        dialog.choice = selection;
        // Hiding a modal dialog returns control to the caller of show, which can then read the
        // choice.
        this.hide();
    }
}
