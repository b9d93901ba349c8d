/*
 * Holds two cards: a confirmation card with a warning and Reset and Cancel buttons, and a progress
 * card with status text, module info, a progress bar and a Close button. showFor records the
 * module and opens the dialog; Reset switches cards and passes the module to the owning panel's KT
 * through setTarget. Afterwards the panel calls refreshStatus on each model event, which copies
 * the KT's status icon, text, result message, saving and busy flags into the widgets. Closing
 * while the KT is saving cancels it.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog that saves the Helpdesk Data File and then performs a software reset
 * of the selected module.
 */
public final class ResetDialog extends CloseableDialog {
    private final JProgressBar progressBar = new JProgressBar();
    private final MessagePanel warningText = new MessagePanel();
    private final JTextArea statusText = new JTextArea();
    private final MessagePanel moduleInfo = new MessagePanel();
    private final JButton confirmButton = new JButton("Reset");
    private final JButton cancelButton = new JButton("Cancel");
    private final JButton closeButton = new JButton("Close");
    /**
     * The card names preReset and postReset used when these panels are added must match the names
     * passed to cardLayout.show.
     */
    private final JPanel preResetPanel = new GatedPanel(new FormLayout());
    private final JPanel postResetPanel = new GatedPanel(new FormLayout());
    private final JLabel iconLabel = new JLabel();
    private final JPanel headerPanel = new JPanel(new FormLayout());
    /**
     * Declared before cardPanel so the field initializer below passes a non-null layout.
     */
    private final CardLayout cardLayout = new CardLayout();
    private final JPanel cardPanel = new JPanel(cardLayout);
    /**
     * Set by showFor and read by startReset, so showFor must run first.
     */
    private PhysicalComponent pendingModule;
    private JScrollPane statusScroll;
    private final ModuleResetPanel panel;

    public ResetDialog(ModuleResetPanel panel) {
        super(MainFrame.getInstance(), "Software Reset", true);
        this.panel = panel;
        setResizable(false);
        // Enter activates the Reset button as the root pane's default button.
        getRootPane().setDefaultButton(this.confirmButton);

        // Cancel and Close share this listener so both go through hideDialog, which cancels a save
        // that is still running.
        ActionListener closeListener = new ActionListener() {
            private final ResetDialog dialog;
            {
                this.dialog = ResetDialog.this;
            }
            public final void actionPerformed(ActionEvent event) {
                this.dialog.hideDialog();
            }
        };

        this.cancelButton.addActionListener(closeListener);
        this.closeButton.addActionListener(closeListener);
        this.confirmButton.addActionListener(new ActionListener() {
            private final ResetDialog dialog;
            {
                this.dialog = ResetDialog.this;
            }
            public final void actionPerformed(ActionEvent event) {
                this.dialog.startReset();
            }
        });

        this.warningText.setFont(PaletteManager.getDefaultFont());
        this.statusText.setFont(PaletteManager.getDefaultFont());
        this.moduleInfo.setFont(PaletteManager.getDefaultFont());
        this.warningText.setMessage(new StringBuffer().append(
                "Resetting the module will affect traffic and clear important log information. ")
                .append(BrandingSettings.getApplicationShortName())
                .append(" will automatically download and save the Helpdesk Data File before performing the reset.").toString());
        this.statusText.setText(new StringBuffer().append(BrandingSettings.getApplicationShortName())
                .append(" is downloading the Helpdesk Data File and resetting the module. ")
                .append("You may cancel the process during the download.").toString());
        // Only the bar's visibility changes later, never its value, so it runs as an indeterminate
        // animation.
        this.progressBar.setIndeterminate(true);
        this.progressBar.setPreferredSize(new Dimension(200, 12));
        // The status area is read-only, transparent and word-wrapped so it reads as a label while
        // staying focusable.
        this.statusText.setFocusable(true);
        this.statusText.setWrapStyleWord(true);
        this.statusText.setLineWrap(true);
        this.statusText.setOpaque(false);
        this.statusText.setEditable(false);
        // The size is fixed before centerOnOwner so centering uses the 450 by 280 bounds.
        setSize(450, 280);
        buildPreResetPanel();
        buildPostResetPanel();
        // The dialog opens on the confirmation card; only startReset switches to the progress
        // card.
        this.cardLayout.show(this.cardPanel, "preReset");
        SwingHelper.centerOnOwner(this);
        this.headerPanel.add(this.iconLabel, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.headerPanel.add(new SpacerPanel2(), new GridConstraints(2, 0, 1, 1, 1.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().setLayout(new FormLayout());
        getContentPane().add(this.headerPanel, new GridConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(12, 12, 0, 18), 0, 0));
        getContentPane().add(this.cardPanel, new GridConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Builds the initial confirmation view that warns about reset consequences
     * and provides controls to proceed or back out.
     */
    private void buildPreResetPanel() {
        this.preResetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        this.cardPanel.add(this.preResetPanel, "preReset");
        this.preResetPanel.add(this.warningText, new GridConstraints(0, 1, 3, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.preResetPanel.add(new SpacerPanel2(), new GridConstraints(0, 2, 1, 1, 1.0D, 1.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.preResetPanel.add(this.confirmButton, new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 16, 0, new Insets(18, 0, 0, 12), 0, 0));
        this.preResetPanel.add(this.cancelButton, new GridConstraints(2, 2, 1, 1, 0.0D, 0.0D, 16, 0, new Insets(18, 0, 0, 0), 0, 0));
    }

    /**
     * Builds the panel shown after reset starts, displaying progress state and
     * status information from the reset task.
     */
    private void buildPostResetPanel() {
        this.postResetPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        this.cardPanel.add(this.postResetPanel, "postReset");

        // statusText scrolls inside a borderless pane with a small preferred viewport, leaving the
        // grid to decide its real size.
        this.statusScroll = new JScrollPane(this.statusText);
        this.statusScroll.setBorder(null);
        this.statusScroll.getViewport().setPreferredSize(new Dimension(50, 50));

        this.postResetPanel.add(this.statusScroll, new GridConstraints(0, 1, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.postResetPanel.add(this.moduleInfo, new GridConstraints(0, 3, 2, 1, 0.0D, 0.0D, 18, 1, new Insets(12, 0, 0, 0), 0, 0));
        this.postResetPanel.add(this.progressBar, new GridConstraints(0, 4, 1, 1, 1.0D, 0.0D, 17, 0, new Insets(12, 0, 0, 0), 0, 0));
        this.postResetPanel.add(new SpacerPanel2(), new GridConstraints(0, 4, 1, 1, 1.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.postResetPanel.add(this.closeButton, new GridConstraints(1, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 12, 0, 0), 0, 0));
    }

    /**
     * Switches the dialog into reset-in-progress mode and delegates the actual
     * save and reset operation to the panel's {@link KT}.
     */
    private void startReset() {
        this.cardLayout.show(this.cardPanel, "postReset");
        // Disabling Reset stops a second start, since it stays the default button after the card
        // switch.
        this.confirmButton.setEnabled(false);
        this.progressBar.setVisible(true);
        // setTarget receives the module recorded by showFor; refreshStatus then shows the KT's
        // progress.
        ModuleResetPanel.getState(this.panel).setTarget(this.pendingModule);
    }

    /**
     * Shows the dialog for the given component.
     * @param component the module selected for reset
     */
    public final void showFor(PhysicalComponent component) {
        this.pendingModule = component;
        // The header shows the same location name and type icon as the list renderer. The panel
        // enables its button only with a selection, so component is expected non-null.
        this.iconLabel.setText(new StringBuffer().append("Resetting ").append(this.pendingModule.getLocation().name).toString());
        this.iconLabel.setIcon(((IconType) this.pendingModule.getType()).icon);
        show();
    }

    /**
     * Updates the dialog from the reset task's current state so the progress,
     * completion, and error states are shown.
     */
    public final void refreshStatus() {
        if (!isShowing()) {
            return;
        }
        // Each call reads the KT afresh: status icon and text always, the result message only when
        // non-empty.
        this.moduleInfo.updateIcon(ModuleResetPanel.getState(this.panel).statusIcon);
        this.moduleInfo.setMessage(ModuleResetPanel.getState(this.panel).statusText);

        // An empty result message keeps the explanatory text set in the constructor.
        if (ModuleResetPanel.getState(this.panel).getResultMessage().length() > 0) {
            this.statusText.setText(ModuleResetPanel.getState(this.panel).getResultMessage());
        }
        // While saving, the button reads Cancel because hideDialog then cancels the save;
        // otherwise it only closes.
        this.closeButton.setText(ModuleResetPanel.getState(this.panel).isSaving() ? "Cancel" : "Close");
        // The bar shows only while the KT reports busy.
        this.progressBar.setVisible(ModuleResetPanel.getState(this.panel).isBusy());
        this.closeButton.requestFocusInWindow();
    }

    /**
     * Closes the dialog and cancels any in-flight save work before delegating
     * to the default dialog teardown logic.
     */
    public final void hideDialog() {
        // Outside the saving phase the dialog closes without calling cancel.
        if (ModuleResetPanel.getState(this.panel).isSaving()) {
            ModuleResetPanel.getState(this.panel).cancel();
        }
        super.hideDialog();
    }
}
