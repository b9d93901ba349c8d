/*
 * Swing panel that lets the user edit a list of alarm action destinations held by an
 * AlarmActionModel. onResponse pulls the model out of a ModelSet under MODEL_KEY and registers
 * this panel as a handler; change events then arrive in handleEvent, which rebuilds the widgets
 * from the model in refreshView. User input from the buttons, radio buttons and list selection is
 * passed to model methods rather than to the widgets, so the visible state is redrawn only through
 * refreshView. A ValidityGroup takes every managed widget so their enabled and active state goes
 * through one place, and an information panel takes the place of the editing widgets while no
 * destination exists.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class AlarmActionPanel extends ViewPanel {
    /**
     * The single key returned by computeItems and used by onResponse to look up the model; it is
     * built in the static block with ProtectionLevel.LOCAL_ONLY.
     */
    public static final ModelIdentifier MODEL_KEY;
    /**
     * Null until onResponse runs, and refreshModelStyle, onReset, refreshView and handleAction all
     * dereference it, so they rely on onResponse having run first.
     */
    private AlarmActionModel model;
    /**
     * Widgets registered here have their enabling routed through setComponentEnabled, and
     * setActive switches the whole group at once from updateCursor.
     */
    private final ValidityGroup styler;
    private final JList destinationList;
    private final JButton addButton;
    private final JButton removeButton;
    private final JButton removeAllButton;
    private final GatedPanel editPanel;
    private final JScrollPane editScrollPane;
    private final GatedPanel buttonPanel;
    /**
     * One listener is shared by the Add, Remove, Remove All and both radio buttons; handleAction
     * tells them apart by event source.
     */
    private final ActionListener actionListener;
    private final JLabel listLabel;
    private final JLabel editLabel;
    private final GatedPanel infoPanel;
    /**
     * Both scroll panes start from this 50 by 50 preferred size and take spare space through their
     * 1.0 weights in the layout.
     */
    private static final Dimension preferredScrollSize;
    private final JScrollPane listScrollPane;
    /**
     * Kept so setEditor can unregister the previous editor from the styler before registering its
     * replacement.
     */
    private JComponent currentEditor;
    private final MessagePanel infoLabel;
    private final GatedPanel destinationPanel;
    private final JRadioButton anyAlarmsButton;
    private final JRadioButton activeAlarmsButton;
    private final JLabel triggerLabel;

    public AlarmActionPanel() {
        this.styler = new ValidityGroup();
        this.destinationList = new JList();
        this.addButton = new JButton();
        this.removeButton = new JButton();
        this.removeAllButton = new JButton();
        this.editPanel = new GatedPanel();
        this.editScrollPane = new JScrollPane();
        this.buttonPanel = new GatedPanel();
        this.actionListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent actionEvent) {
                AlarmActionPanel.this.handleAction(actionEvent);
            }
        };
        this.listLabel = new JLabel();
        this.editLabel = new JLabel();
        this.infoPanel = new GatedPanel(new BorderLayout());
        this.listScrollPane = new JScrollPane();
        this.currentEditor = null;
        this.infoLabel = new MessagePanel();
        this.destinationPanel = new GatedPanel(new BorderLayout());
        this.anyAlarmsButton = new JRadioButton("Any alarms are equal or higher than:");
        this.activeAlarmsButton = new JRadioButton("These alarms are active:");
        this.triggerLabel = new JLabel("Trigger output when:");
        // Runs last because it reads every field above; the fields are final and must already be
        // assigned.
        this.buildLayout();
    }

    @Override
    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { AlarmActionPanel.MODEL_KEY };
    }

    @Override
    public final void onResponse(final ModelSet set) {
        // The model is stored before registerHandler so that any event delivered afterwards finds
        // a non-null model in refreshModelStyle.
        this.model = (AlarmActionModel)set.findModel(AlarmActionPanel.MODEL_KEY);
        this.registerHandler(set);
    }

    @Override
    public final void handleEvent(final ItemChangeListener itemChangeListener, final PropertyEvent propertyEvent) {
        // Styling is refreshed for an event from any listener, but the full view rebuild happens
        // only when the source is this panel's own model.
        this.refreshModelStyle();
        if (itemChangeListener == this.model) {
            this.refreshView();
        }
    }

    private void refreshModelStyle() {
        // Whatever component the model reports as removed is taken out of the styler so it is no
        // longer managed.
        this.styler.removeComponent(this.model.getRemovedComponent());
    }

    @Override
    public final void updateCursor(final boolean active) {
        super.updateCursor(active);
        this.styler.setActive(active);
    }

    @Override
    public final void onReset() {
        super.onReset();
        // Editing on registered components is stopped before the model is reset.
        this.styler.stopAllEditing();
        this.model.reset();
    }

    private void refreshView() {
        // Read before setListData, which clears the list selection and fires valueChanged with
        // index -1; onListSelection ignores -1, and the saved index is then reapplied by
        // selectDestination.
        final int selectedIndex = this.model.getSelectedIndex();
        this.destinationList.setListData(this.model.getDestinations());
        this.destinationList.repaint();
        this.destinationList.revalidate();
        if (this.hasDestinations()) {
            this.selectDestination(selectedIndex);
            this.refreshDestinationPanel();
            // setSelected does not fire an ActionEvent, so syncing the radio buttons here does not
            // loop back into handleAction; both are set because the ButtonGroup keeps only one
            // selected.
            this.anyAlarmsButton.setSelected(this.model.isSeverityMode());
            this.activeAlarmsButton.setSelected(!this.model.isSeverityMode());
        }
        else {
            this.setEditor(AlarmActionModel.getEmptyEditor());
        }
        // Called after the radio buttons are synced because setEditMode reads anyAlarmsButton to
        // decide which trigger widget is enabled.
        this.setEditMode(this.hasDestinations());
        this.updateButtons();
    }

    private void refreshDestinationPanel() {
        this.destinationPanel.removeAll();
        this.destinationPanel.add(this.model.getSeverityComponent(), "Center");
        this.destinationPanel.repaint();
        this.destinationPanel.revalidate();
    }

    private void selectDestination(final int selectedIndex) {
        // This fires valueChanged, which passes the same index back to model.setSelectedIndex and
        // scrolls to it.
        this.destinationList.setSelectedIndex(selectedIndex);
        final JComponent alarmSelector = this.model.getAlarmSelector();
        this.setEditor(this.model.getDestinationEditor());
        // Clearing the viewport before adding makes the alarm selector replace the previous view
        // instead of stacking with it.
        this.editScrollPane.getViewport().removeAll();
        this.editScrollPane.getViewport().add(alarmSelector);
    }

    private void updateButtons() {
        final boolean canAdd = this.model.canAddDestination();
        this.styler.setComponentEnabled(this.addButton, canAdd);
        this.styler.setComponentEnabled(this.removeAllButton, this.hasDestinations());
        this.styler.setComponentEnabled(this.removeButton, this.hasDestinations());
        JButton addButton;
        String toolTipText;
        // Only the tooltip differs between the two cases; the enabled state was already set above.
        if (canAdd) {
            addButton = this.addButton;
            toolTipText = "Add a new alarm action destination.";
        }
        else {
            addButton = this.addButton;
            toolTipText = "The destination limit has been reached.  No more destinations can be added.";
        }
        addButton.setToolTipText(toolTipText);
    }

    @Override
    public final void onUpdate() {
        super.onUpdate();
        // After an update the editing widgets are hidden and the information panel is shown until
        // refreshView reports destinations.
        this.setEditMode(false);
    }

    private void setEditMode(final boolean editing) {
        // The information panel and the editing widgets share grid cells, so exactly one of the
        // two sets is visible at a time.
        this.infoPanel.setVisible(!editing);
        this.editLabel.setVisible(editing);
        this.editPanel.setVisible(editing);
        this.editScrollPane.setVisible(editing);
        this.activeAlarmsButton.setVisible(editing);
        this.anyAlarmsButton.setVisible(editing);
        this.destinationPanel.setVisible(editing);
        this.triggerLabel.setVisible(editing);
        // Example: with anyAlarmsButton selected the severity panel is enabled and the alarm
        // selector scroll pane is disabled; with activeAlarmsButton selected the reverse holds.
        final boolean selected = this.anyAlarmsButton.isSelected();
        this.styler.setComponentEnabled(this.destinationPanel, selected);
        this.styler.setComponentEnabled(this.editScrollPane, !selected);
    }

    private boolean hasDestinations() {
        return this.model.getDestinationCount() > 0;
    }

    private void setEditor(final JComponent component) {
        // Null only before the first setEditor call from buildLayout.
        if (this.currentEditor != null) {
            this.styler.removeComponent(this.currentEditor);
        }
        this.currentEditor = component;
        this.styler.addComponent(this.currentEditor);
        // removeAll also discards the blank placeholder label that buildLayout puts in the panel.
        this.editPanel.removeAll();
        this.editPanel.add(component, "Center");
        this.editPanel.repaint();
        this.editPanel.revalidate();
    }

    private void buildLayout() {
        this.styler.addComponent(this.listLabel);
        this.styler.addComponent(this.editLabel);
        this.styler.addComponent(this.addButton);
        this.styler.addComponent(this.removeAllButton);
        this.styler.addComponent(this.removeButton);
        this.styler.addComponent(this.destinationList);
        this.styler.addComponent(this.listScrollPane);
        this.styler.addComponent(this.editPanel);
        this.styler.addComponent(this.editScrollPane);
        this.styler.addComponent(this.activeAlarmsButton);
        this.styler.addComponent(this.anyAlarmsButton);
        this.styler.addComponent(this.destinationPanel);
        this.styler.addComponent(this.infoLabel);
        this.styler.addComponent(this.triggerLabel);
        // The group starts inactive; updateCursor later switches it.
        this.styler.setActive(false);
        this.addButton.setText("Add");
        this.addButton.setMnemonic('A');
        this.addButton.addActionListener(this.actionListener);
        this.removeButton.setText("Remove");
        this.removeButton.setMnemonic('R');
        this.removeButton.addActionListener(this.actionListener);
        this.removeButton.setToolTipText("Remove the selected alarm action destination.");
        this.removeAllButton.setText("Remove All");
        this.removeAllButton.setMnemonic('V');
        this.removeAllButton.addActionListener(this.actionListener);
        this.removeAllButton.setToolTipText("Remove all alarm action destinations.");
        // 0 is ListSelectionModel.SINGLE_SELECTION, matching the single selected index the model
        // keeps.
        this.destinationList.setSelectionMode(0);
        this.destinationList.setCellRenderer(new ColorRowRenderer());
        this.destinationList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent listSelectionEvent) {
                // Model first, then scroll, because scrollToSelected reads the index back from the
                // model.
                AlarmActionPanel.this.onListSelection();
                AlarmActionPanel.this.scrollToSelected();
            }
        });
        // Shows three rows; more rows are reached through the list scroll pane.
        this.destinationList.setVisibleRowCount(3);
        this.editPanel.setLayout(new BorderLayout());
        // Placeholder that the setEditor call on the next line removes at once.
        this.editPanel.add(new JLabel(" "), "Center");
        this.setEditor(AlarmActionModel.getEmptyEditor());
        this.listLabel.setText("Alarm Action Destinations:");
        this.listLabel.setDisplayedMnemonic('L');
        this.listLabel.setLabelFor(this.destinationList);
        this.editLabel.setText("Edit Current Destination:");
        this.editLabel.setDisplayedMnemonic('T');
        this.editLabel.setLabelFor(this.editPanel);
        // Grouping makes the two trigger modes mutually exclusive.
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(this.anyAlarmsButton);
        buttonGroup.add(this.activeAlarmsButton);
        this.anyAlarmsButton.addActionListener(this.actionListener);
        this.anyAlarmsButton.setMnemonic('n');
        this.anyAlarmsButton.setFont(PaletteManager.getDefaultFont());
        this.anyAlarmsButton.setToolTipText("This will trigger the selected destination output when the terminal severity is greater or equal to the selected severity");
        this.activeAlarmsButton.addActionListener(this.actionListener);
        this.activeAlarmsButton.setMnemonic('t');
        this.activeAlarmsButton.setFont(PaletteManager.getDefaultFont());
        this.activeAlarmsButton.setToolTipText("This will trigger the selected destination output when any of the selected alarms are active");
        this.buttonPanel.setLayout(new FormLayout());
        this.buttonPanel.add(this.addButton, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        this.buttonPanel.add(this.removeButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        this.buttonPanel.add(this.removeAllButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.buttonPanel.add(new SpacerPanel2(), new GridConstraints(3, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        // The product name comes from BrandingSettings and appears twice in the message.
        this.infoLabel.setMessage(new StringBuffer().append("No alarm actions defined. Press add to create a new alarm action.\n\n").append(BrandingSettings.getProductName()).append(" alarms can activate an alarm output anywhere within an ").append(BrandingSettings.getProductName()).append(" network. ").append("Alarm actions define the location of the alarm output and the trigger conditions ").append("that activate it.").toString());
        this.infoLabel.updateIcon(IconLoader.getIcon(this, "information24.gif"));
        this.infoLabel.setFont(PaletteManager.getDefaultFont());
        this.infoPanel.add(this.infoLabel, "North");
        this.infoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        // Hidden here; setEditMode at the end of this method sets the final visibility.
        this.infoPanel.setVisible(false);
        this.listScrollPane.getViewport().add(this.destinationList);
        // 20 is ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED.
        this.listScrollPane.setVerticalScrollBarPolicy(20);
        this.listScrollPane.setPreferredSize(AlarmActionPanel.preferredScrollSize);
        this.editScrollPane.setVerticalScrollBarPolicy(20);
        this.editScrollPane.setPreferredSize(AlarmActionPanel.preferredScrollSize);
        this.setLayout(new FormLayout());
        this.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        this.add(this.listLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        this.add(this.listScrollPane, new GridConstraints(0, 1, 1, 5, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        this.add(this.buttonPanel, new GridConstraints(0, 6, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.editPanel, new GridConstraints(1, 1, 2, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 18, 0), 0, 0));
        this.add(this.triggerLabel, new GridConstraints(1, 2, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 6, 0), 0, 0));
        this.add(this.anyAlarmsButton, new GridConstraints(1, 3, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 0, 0), 0, 0));
        this.add(this.destinationPanel, new GridConstraints(2, 3, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 12, 0, 0), 0, 0));
        this.add(this.activeAlarmsButton, new GridConstraints(1, 4, 2, 1, 0.0, 0.0, 18, 2, new Insets(0, 12, 6, 0), 0, 0));
        this.add(this.editScrollPane, new GridConstraints(1, 5, 2, 1, 1.0, 1.0, 18, 1, new Insets(0, 12, 12, 0), 0, 0));
        // Spans the same cells as the edit panel, trigger label, radio buttons and editor scroll
        // pane, so it appears in their place when editing is off.
        this.add(this.infoPanel, new GridConstraints(1, 1, 2, 5, 1.0, 1.0, 18, 1, new Insets(0, 12, 12, 0), 0, 0));
        // Starts with the information panel showing, since no model has been loaded yet.
        this.setEditMode(false);
    }

    private void onListSelection() {
        final int selectedIndex = this.destinationList.getSelectedIndex();
        // -1 occurs when the selection is cleared, as during setListData; it is skipped so the
        // model keeps its last index.
        if (selectedIndex != -1) {
            this.model.setSelectedIndex(selectedIndex);
        }
    }

    public final void handleAction(final ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.addButton) {
            this.model.addDestination();
        }
        else if (actionEvent.getSource() == this.removeButton) {
            this.model.removeDestination();
        }
        else if (actionEvent.getSource() == this.removeAllButton) {
            this.model.removeAllDestinations();
        }
        else if (actionEvent.getSource() == this.activeAlarmsButton || actionEvent.getSource() == this.anyAlarmsButton) {
            // By the time the event arrives the ButtonGroup has already moved the selection, so
            // anyAlarmsButton reflects the user's click for either button.
            this.model.setSeverityMode(this.anyAlarmsButton.isSelected());
        }
        // Runs after every action, including ones from unmatched sources, to keep the model's
        // selected row in view.
        this.scrollToSelected();
    }

    private void scrollToSelected() {
        final int selectedIndex = this.model.getSelectedIndex();
        if (selectedIndex != -1) {
            // getCellBounds returns null when the index is outside the list's current data, which
            // can happen before refreshView loads the new list.
            final Rectangle cellBounds = this.destinationList.getCellBounds(selectedIndex, selectedIndex);
            if (cellBounds != null) {
                this.destinationList.scrollRectToVisible(cellBounds);
            }
        }
    }

    static {
        // LOCAL_ONLY is the protection level attached to the alarm action key.
        MODEL_KEY = new ModelIdentifier(ConfigKeys.ALARM_ACTION, ProtectionLevel.LOCAL_ONLY);
        // Shared by both scroll panes, so changing it resizes both.
        preferredScrollSize = new Dimension(50, 50);
    }
}
