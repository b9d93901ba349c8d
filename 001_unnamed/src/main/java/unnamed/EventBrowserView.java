/*
 * Builds the event browser screen and keeps it in step with an EventBrowserPanel model. onResponse
 * fetches the model by MODEL_KEY, gives its table and selection models to the two tables, and
 * registers for its changes. handleEvent then copies the filter, follow, hidden-events and help
 * state into the controls. User actions go the other way, through Actions into the model. Every
 * control is added to styler, which enables or disables them together according to the model's
 * readiness and the cursor state.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The event browser screen: the terminal's event log in a sortable table (all events or active
 * alarms only, optionally following the newest event), the events with the id of the selected one
 * below it, the selected event's details and help, and export to a CSV file. The controller is
 * EventBrowserPanel.
 */
public final class EventBrowserView extends ViewPanel {
    public static final ModelIdentifier MODEL_KEY = new ModelIdentifier(ConfigKeys.EVENT_BROWSER, ProtectionLevel.TERMINAL);

    /**
     * Stays null until onResponse. handleEvent, export and Actions all read it.
     */
    private EventBrowserPanel model = null;
    /**
     * Enables and disables, as one group, all the controls added in buildLayout.
     */
    private final ValidityGroup styler = new ValidityGroup();
    private final JRadioButton allButton = new JRadioButton("All events");
    private final JRadioButton activeButton = new JRadioButton("Active alarms only");
    private final JCheckBox followBox = new JCheckBox("Follow the newest event");
    private final JLabel hiddenLabel = new JLabel();
    private final SortableTable stateTable = new SortableTable();
    private final SortableTable oidTable = new SortableTable();
    private final JLabel oidLabel = new JLabel("Occurrences of the selected event:");
    private final JEditorPane details = new JEditorPane("text/html", "");
    private final JButton helpButton = new JButton("Event Help");
    private final JButton exportButton = new JButton("Export...");
    private final Actions actions = new Actions();

    public EventBrowserView() {
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { MODEL_KEY };
    }

    public final void onResponse(ModelSet set) {
        model = (EventBrowserPanel) set.findModel(MODEL_KEY);
        Preconditions.checkNotNull(model);
        // The tables use the model's own table and selection models, so the selected rows are held
        // by the model.
        stateTable.setModel(model.getStateModel());
        stateTable.setSelectionModel(model.getStateSelection());
        oidTable.setModel(model.getOidModel());
        oidTable.setSelectionModel(model.getOidSelection());
        // Registration comes after the model is set, because handleEvent reads the model.
        registerHandler(set);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        boolean ready = model.isSelectable();
        styler.setEnabledFlag(ready);
        // While the model is not selectable, the controls stay disabled and keep their last
        // values.
        if (!ready) {
            return;
        }
        // Both radio buttons are set from the model's filter, so they match it even when the
        // change did not come from a click.
        activeButton.setSelected(model.isStateFiltered());
        allButton.setSelected(!model.isStateFiltered());
        followBox.setSelected(model.isFollowSelection());
        hiddenLabel.setText(model.hasEventLog() ? "Events hidden before: " + model.getSourceLabel() : "All events are shown");
        details.setText(model.buildEventHelp());
        // Scrolls the details back to the top after new text is set.
        details.setCaretPosition(0);
        // The help button needs a selected event. It is then enabled when the event has a help
        // topic, or when help is reported as not available.
        styler.setComponentEnabled(helpButton, model.getSelectedName() != null && (model.hasHelpTopic() || !model.isHelpAvailable()));
        stateTable.getTableHeader().repaint();
    }

    public final void updateCursor(boolean active) {
        super.updateCursor(active);
        // Passes the cursor state on to styler as well as to the panel.
        styler.setActive(active);
    }

    /** Asks for a file and exports the shown events to it; a failure is reported to the user. */
    private void export() {
        JFileChooser chooser = FileUtils.createFileChooser(null);
        // Proposes events.csv in the last used directory.
        chooser.setSelectedFile(new File(FileUtils.getLastDirectory(), "events.csv"));
        // Cancelling the dialog exports nothing.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            model.exportReport(chooser.getSelectedFile());
        } catch (IOException e) {
            // Only an IOException is caught; its message is shown in an error dialog.
            JOptionPane.showMessageDialog(this, "The events could not be exported:\n" + e.getMessage(),
                "Export", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void buildLayout() {
        // The group makes the two radio buttons exclusive, so exactly one filter choice is
        // selected.
        ButtonGroup group = new ButtonGroup();
        group.add(allButton);
        group.add(activeButton);
        allButton.setMnemonic('A');
        activeButton.setMnemonic('C');
        followBox.setMnemonic('F');
        helpButton.setMnemonic('H');
        exportButton.setMnemonic('X');
        Component[] controls = { allButton, activeButton, followBox, hiddenLabel, stateTable, oidTable, oidLabel,
            details, helpButton, exportButton };
        // Each control gets the default font and joins styler, so handleEvent and updateCursor can
        // switch them all at once.
        for (int i = 0; i < controls.length; i++) {
            controls[i].setFont(PaletteManager.getDefaultFont());
            styler.addComponent(controls[i]);
        }
        allButton.addActionListener(actions);
        activeButton.addActionListener(actions);
        followBox.addActionListener(actions);
        helpButton.addActionListener(actions);
        exportButton.addActionListener(actions);
        details.setEditable(false);
        // One renderer serves both tables for event attributes and zoned dates. Other value types
        // keep the tables' default renderers.
        CellRenderer renderer = new CellRenderer();
        SortableTable[] tables = { stateTable, oidTable };
        for (int i = 0; i < tables.length; i++) {
            tables[i].setDefaultRenderer(EventAttribute.class, renderer);
            tables[i].setDefaultRenderer(ZonedDate.class, renderer);
            tables[i].setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        }
        JScrollPane stateScroll = new JScrollPane(stateTable);
        stateScroll.setPreferredSize(new Dimension(500, 220));
        JScrollPane oidScroll = new JScrollPane(oidTable);
        oidScroll.setPreferredSize(new Dimension(500, 100));
        JScrollPane detailScroll = new JScrollPane(details);
        detailScroll.setPreferredSize(new Dimension(220, 100));
        GatedPanel buttons = new GatedPanel(new FormLayout());
        buttons.add(helpButton, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttons.add(exportButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        buttons.add(new SpacerPanel2(), new GridConstraints(2, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(allButton, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(activeButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(followBox, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(hiddenLabel, new GridConstraints(3, 0, 1, 1, 1.0, 0.0, 13, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(stateScroll, new GridConstraints(0, 1, 4, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        add(oidLabel, new GridConstraints(0, 2, 4, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(oidScroll, new GridConstraints(0, 3, 2, 1, 1.0, 0.5, 18, 1, new Insets(0, 0, 12, 12), 0, 0));
        add(detailScroll, new GridConstraints(2, 3, 2, 1, 0.5, 0.5, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        add(buttons, new GridConstraints(0, 4, 4, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        // Starts on all events, with styler inactive until updateCursor activates it.
        allButton.setSelected(true);
        styler.setActive(false);
    }

    /** Shows states and severities with their icons and dates in the terminal's zone. */
    private static final class CellRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
                int row, int column) {
            super.getTableCellRendererComponent(table, value, selected, focus, row, column);
            // Swing reuses the renderer for every cell, so the icon left by an earlier attribute
            // cell is cleared first.
            setIcon(null);
            if (value instanceof EventAttribute) {
                setIcon(((EventAttribute) value).getIcon());
                setText(value.toString());
                setToolTipText(((EventAttribute) value).label);
            } else if (value instanceof ZonedDate) {
                ZonedDate date = (ZonedDate) value;
                // The date is shown in the zone carried with it, not in the local zone.
                setText(DateFormatter.format(date.date, "dd-MMM-yyyy  HH:mm:ss", date.zone, false));
            }
            return this;
        }
    }

    private final class Actions implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            if (source == allButton || source == activeButton) {
                // Either radio button sets the filter from the active button: on for active alarms
                // only, off for all events.
                model.setStateFiltered(activeButton.isSelected());
            } else if (source == followBox) {
                model.setFollowSelection(followBox.isSelected());
            } else if (source == helpButton) {
                model.showHelp();
            } else if (source == exportButton) {
                export();
            }
        }
    }
}
