/*
 * Builds a settings page for one history model, with two bordered sections. One section shows how
 * far events and history are hidden and has Clear and Recover buttons; the other has a checkbox
 * that shows everything for the current session. Both sections sit in a ValidityGroup and start
 * disabled. onResponse must supply the model before any button or handleEvent runs. On each event,
 * handleEvent works out the texts, the checkbox state and what is enabled again from the model.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Lets the user clear the event log and link history, recover what was cleared, or temporarily show all
 * cleared events and history for the current session.
 */
public final class HistoryClearPanel extends ViewPanel {

    /**
     * computeItems requests this identifier and onResponse uses it again to look up the model, so
     * both refer to the same entry.
     */
    private static final ModelIdentifier permission = new ModelIdentifier(ConfigKeys.HISTORY, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier permissions[] = {permission};

    /**
     * Stays null until onResponse runs; the button listeners and handleEvent all dereference it.
     */
    private HistoryPanel historyModel = null;

    /**
     * Switches the two sections on or off together through setEnabledFlag, or one at a time
     * through setComponentEnabled.
     */
    private final ValidityGroup toggleGroup = new ValidityGroup();
    private final MessagePanel descriptionLabel = new MessagePanel();
    private final JLabel hiddenBeforeLabel = new JLabel();
    private final JTextField hiddenBeforeField = new JTextField();
    private final JButton clearButton = new JButton();
    private final JButton recoverButton = new JButton();
    private final MessagePanel showAllDescription = new MessagePanel();
    private final CheckBoxPanel showAllCheckBox = new CheckBoxPanel();
    private final GatedPanel clearPanel = new GatedPanel(new FormLayout());
    private final GatedPanel showAllPanel = new GatedPanel(new FormLayout());
    private final GatedPanel clearButtonPanel = new GatedPanel(new FormLayout());

    /**
     * Constructs this panel.
     */
    public HistoryClearPanel() {
        layoutComponents();
    }

    /**
     * {@inheritDoc}
     */
    public final void updateCursor(boolean selected) {

        // Section enablement follows the selection before the base class handles it.
        setSectionExpanded(selected);

        super.updateCursor(selected);
    }

    /**
     * {@inheritDoc}
     */
    public final ModelIdentifier[] computeItems() {
        return permissions;
    }

    /**
     * {@inheritDoc}
     */
    public final void onResponse(ModelSet models) {

        // Registration comes before the lookup; the cast below fails with a ClassCastException if
        // the model under the identifier is not a HistoryPanel.
        registerHandler(models);

        historyModel = (HistoryPanel) models.findModel(permission);
        Preconditions.checkNotNull(historyModel);
    }

    private void setSectionExpanded(boolean value) {
        toggleGroup.setEnabledFlag(value);
    }

    private void layoutComponents() {

        toggleGroup.addComponent(clearPanel);
        toggleGroup.addComponent(showAllPanel);

        hiddenBeforeLabel.setFont(PaletteManager.getDefaultFont());
        hiddenBeforeLabel.setText("Events and History hidden before:");

        hiddenBeforeField.setEditable(false);
        hiddenBeforeField.setFont(PaletteManager.getDefaultFont());

        clearButton.setText("Clear");
        clearButton.setMnemonic('L');
        clearButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                historyModel.getState();
            }
        });

        recoverButton.setText("Recover");
        recoverButton.setMnemonic('r');
        recoverButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                historyModel.clearHistory();
            }
        });

        showAllCheckBox.setFont(PaletteManager.getDefaultFont());
        showAllCheckBox.setCaption("Show all for this session");
        showAllCheckBox.setMnemonic('a');
        showAllCheckBox.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                // The checkbox's new state is written straight to the model as its disabled flag;
                // handleEvent later reads that flag back into the checkbox.
                historyModel.setDisabled(showAllCheckBox.isSelected());
            }
        });

        descriptionLabel.setMessage("This option will clear the entire event log and link history up until now. You can undo the clear by selecting the recover button.");
        descriptionLabel.setFont(PaletteManager.getDefaultFont());

        // The session text includes the application short name from BrandingSettings, read once
        // when the panel is laid out.
        showAllDescription.setMessage(new StringBuffer().append("This option will temporarily show all the events and history that have been cleared. This will last for the current ").append(BrandingSettings.getApplicationShortName()).append(" session.").toString());
        showAllDescription.setFont(PaletteManager.getDefaultFont());

        clearButtonPanel.add(new SpacerPanel2(), new GridConstraints(0, 0, 1, 1, 1.0, 1.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        clearButtonPanel.add(clearButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        clearButtonPanel.add(recoverButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        clearPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Clear Events and History"), BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        clearPanel.add(descriptionLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 1, new Insets(0, 0, 12, 0), 0, 0));
        clearPanel.add(hiddenBeforeLabel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 1, new Insets(0, 0, 6, 0), 0, 0));
        clearPanel.add(hiddenBeforeField, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, 17, 1, new Insets(0, 0, 0, 0), 0, 0));
        clearPanel.add(clearButtonPanel, new GridConstraints(0, 3, 1, 1, 0.0, 0.0, 17, 1, new Insets(12, 0, 0, 0), 200, 0));

        showAllPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Show All Temporarily"), BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        showAllPanel.add(showAllDescription, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        showAllPanel.add(showAllCheckBox, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));

        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(clearPanel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(showAllPanel, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 1, new Insets(12, 0, 0, 0), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0, 1.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        // Both sections start disabled; only updateCursor and handleEvent turn them on.
        toggleGroup.setEnabledFlag(false);
    }

    /**
     * {@inheritDoc}
     */
    public final void handleEvent(ItemChangeListener listener, PropertyEvent event) {

        // Enablement follows the model's selectable state on every event; when the model is not
        // selectable nothing else is refreshed, so the texts keep their last values.
        setSectionExpanded(historyModel.isSelectable());

        if (historyModel.isSelectable()) {

            boolean disabled = historyModel.disabled;

            boolean hasHistory = historyModel.hasHistory();

            // With no history and show-all off, nothing is hidden, so the label says everything is
            // shown and the field is blanked. Otherwise the field shows describeReset(true); for
            // example, hasHistory false with disabled true still gives the hidden-before text.
            hiddenBeforeLabel.setText(!hasHistory && !disabled ? "All Events and History are being shown" : "Events and History hidden before:");
            hiddenBeforeField.setText(!hasHistory && !disabled ? "" : historyModel.describeReset(true));

            showAllCheckBox.setSelected(disabled);

            // Show-all stays usable while something is hidden or while it is already on, which
            // lets the checkbox be unticked again; the clear section is disabled while show-all is
            // active.
            toggleGroup.setComponentEnabled(showAllPanel, hasHistory || disabled);
            toggleGroup.setComponentEnabled(clearPanel, !disabled);

            // The button panel enables or disables Recover according to whether the model has
            // history.
            clearButtonPanel.setExemptEnabled(recoverButton, hasHistory);
        }
    }
}
