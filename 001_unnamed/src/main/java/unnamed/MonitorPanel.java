/*
 * Displays a port-counter table with Start All, Stop All and Clear All controls, an elapsed-time
 * readout and a reset warning. computeItems names four model keys, and onResponse fetches those
 * models from the ModelSet, stores them and calls registerHandler. onResponse must run before
 * onReset2, onUpdate or handleEvent, since each of those reads the stored model without a null
 * check. Change events refresh the elapsed time, the button states and the warning, and a reset
 * also installs the model's table once. Button clicks and the report's attribute provider reach
 * private state through the static helpers.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class MonitorPanel extends ViewPanel {

    /**
     * Stays null until onResponse supplies the models; every refresh method below dereferences it.
     */
    private PortCounterPanel model = null;
    private SiteInfo monitorSet;
    private ComponentModelManager listener2;
    private Device options;
    /**
     * Groups the panel's controls so they are enabled or disabled together; they start disabled
     * and handleEvent turns the flag on.
     */
    private final ValidityGroup validity = new ValidityGroup();

    // UI Controls
    private final JButton startAllButton = new JButton();
    private final JButton stopAllButton = new JButton();
    private final JButton clearAllButton = new JButton();
    private final AutoSizeTable monitorTable = new AutoSizeTable();
    private final TableReport section = new TableReport();

    // Containers and labels
    private final JScrollPane tableScroll = new JScrollPane();
    private final JPanel buttonPanel = new JPanel();
    private final JLabel titleLabel = new JLabel();
    private final MessagePanel warningLabel = new MessagePanel(true);
    private final JLabel elapsedLabel = new JLabel();
    private final JLabel elapsedValue = new JLabel();

    // Model keys
    public static final ModelIdentifier dataKeys = new ModelIdentifier(ConfigKeys.PORT_COUNTERS, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier deviceKey = new ModelIdentifier(ConfigKeys.DEVICE, ProtectionLevel.LOCAL_ONLY);
    private static final ModelIdentifier siteKey = new ModelIdentifier(ConfigKeys.SITE_INFO, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier modelKey = new ModelIdentifier(ConfigKeys.COMPONENT_MODEL, ProtectionLevel.TERMINAL);

    // Shared cell renderer
    private final ColoredCellRenderer2 cellRenderer = new ColoredCellRenderer2();

    public MonitorPanel() {
        new cE();
        initComponents();
    }

    /**
     * These are the same keys onResponse later uses to fetch each model from the ModelSet.
     */
    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { dataKeys, deviceKey, siteKey, modelKey };
    }

    public final void onResponse(ModelSet modelSet) {
        // Each model is fetched by its key and cast to the type this panel expects; a model of
        // another type would throw ClassCastException here.
        PortCounterPanel newDataKeys = (PortCounterPanel) modelSet.findModel(dataKeys);
        Device newOptions = (Device) modelSet.findModel(deviceKey);
        SiteInfo newSiteKey = (SiteInfo) modelSet.findModel(siteKey);
        ComponentModelManager newDeviceKey = (ComponentModelManager) modelSet.findModel(modelKey);
        applyModels(newDataKeys, newOptions, newSiteKey, newDeviceKey);
        // The fields are already assigned by applyModels when registration runs.
        registerHandler(modelSet);
    }

    private void applyModels(PortCounterPanel model, Device options, SiteInfo monitorSet, ComponentModelManager listener) {
        Preconditions.notNull(model, options, monitorSet, listener);

        this.model = model;
        this.monitorSet = monitorSet;
        this.options = options;
        this.listener2 = listener;
    }

    /**
     * A reset refreshes the buttons and may install a new table model; a plain update only
     * refreshes the buttons.
     */
    public final void onReset2() {
        updateButtons();
        updateTable();
    }

    public final void onUpdate() {
        updateButtons();
    }

    /**
     * The source and event arguments are ignored; every change refreshes enabled state, elapsed
     * time, buttons and warning from the current model.
     */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        lockControls();
        updateElapsedTime();
        updateButtons();
        updateWarningVisibility();
    }

    private void updateWarningVisibility() {
        // The warning shows whenever the model reports it is not loaded.
        boolean shouldShow = !model.isLoaded();
        warningLabel.setVisible(shouldShow);
    }

    private void updateElapsedTime() {
        // Integer division by 1000 drops the remainder, so a timestamp of 3725999 becomes 3725 and
        // is shown as 01:02:05.
        long elapsed = model.getTimestamp() / 1000;
        String time = formatElapsed(elapsed);
        elapsedValue.setText(time);
    }

    private void updateTable() {
        // Nothing is installed while the model is not selectable; the table keeps whatever model
        // it already had.
        if (!model.isSelectable()) {
            return;
        }

        // If the same table model instance is already installed, its widths and renderers are in
        // place, so repeated resets skip the rebuild.
        if (monitorTable.getModel() == model.getTableModel()) {
            return;
        }

        monitorTable.setModel(model.getTableModel());
        monitorTable.setSelectionModel(model.getState());
        // Fixed widths address columns 0 to 6, so the model's table must have at least seven
        // columns or getColumn throws.
        monitorTable.getColumnModel().getColumn(0).setPreferredWidth(185);
        monitorTable.getColumnModel().getColumn(1).setPreferredWidth(70);
        monitorTable.getColumnModel().getColumn(2).setPreferredWidth(70);
        monitorTable.getColumnModel().getColumn(3).setPreferredWidth(70);
        monitorTable.getColumnModel().getColumn(4).setPreferredWidth(70);
        monitorTable.getColumnModel().getColumn(5).setPreferredWidth(70);
        monitorTable.getColumnModel().getColumn(6).setPreferredWidth(70);
        monitorTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

        // Wrap each column's renderer to shade unselected rows in alternating groups of three
        for (int column = 0; column < monitorTable.getColumnCount(); column++) {
            monitorTable.setColumnRenderer(column, cellRenderer);
            // The shared renderer is set first and then read back for row 0, so the wrapper
            // delegates to whatever the table reports for that column; if that is null, it falls
            // back to the table's default renderer for the column class.
            final TableCellRenderer defaultRenderer = monitorTable.getCellRenderer(0, column);
            monitorTable.setColumnRenderer(column, new TableCellRenderer() {
                public Component getTableCellRendererComponent(JTable source, Object value, boolean isSelected,
                                                               boolean hasFocus, int row, int column) {
                    TableCellRenderer rendererToUse = defaultRenderer;
                    if (rendererToUse == null) {
                        rendererToUse = source.getDefaultRenderer(source.getColumnClass(column));
                    }
                    Component component = rendererToUse.getTableCellRendererComponent(source, value, isSelected,
                            hasFocus, row, column);
                    // Selected or focused cells keep the delegate's colors. Other rows are banded
                    // in threes: row 4 gives 4/3=1 and 1%2=1, so White; rows 0 to 2 and 6 to 8 get
                    // Highlight.
                    if (!isSelected && !hasFocus) {
                        component.setBackground(
                                PaletteManager.getColor((row / 3 % 2 == 1) ? "White" : "Highlight"));
                    }
                    return component;
                }
            });
        }
    }

    /**
     * The readOnly flag goes both to the superclass and directly to the validity group's active
     * state.
     */
    public final void updateCursor(boolean readOnly) {
        super.updateCursor(readOnly);
        validity.setActive(readOnly);
    }

    private void lockControls() {
        validity.setEnabledFlag(true);
    }

    private void initComponents() {
        // Every control added here is switched by the group; the title label and the button panel
        // are not part of it.
        validity.addComponent(tableScroll);
        validity.addComponent(monitorTable);
        validity.addComponent(startAllButton);
        validity.addComponent(stopAllButton);
        validity.addComponent(clearAllButton);
        validity.addComponent(warningLabel);
        validity.addComponent(elapsedLabel);
        validity.addComponent(elapsedValue);
        validity.addComponent(section.control);
        // The controls start disabled until the first handleEvent call sets the flag.
        validity.setEnabledFlag(false);
        PaletteManager.getColor("LiveDataValues");

        monitorTable.getTableHeader().setReorderingAllowed(false);
        monitorTable.setName("monitorTable");
        section.setTable(monitorTable, "Performance Statistics");
        titleLabel.setText("Performance Statistics:");
        titleLabel.setDisplayedMnemonic('A');
        titleLabel.setLabelFor(monitorTable);
        startAllButton.setText("Start All");
        startAllButton.setToolTipText("Start all monitors.");
        startAllButton.setMnemonic('S');
        startAllButton.setFocusable(false);
        startAllButton.setName("StartAllButton");
        // Each listener calls a static helper, which forwards to the private handler of the given
        // panel.
        startAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                startAll(MonitorPanel.this);
            }
        });
        stopAllButton.setText("Stop All");
        stopAllButton.setToolTipText("Stop all monitors.");
        stopAllButton.setMnemonic('P');
        stopAllButton.setFocusable(false);
        stopAllButton.setName("StopAllButton");
        stopAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                stopAll(MonitorPanel.this);
            }
        });
        clearAllButton.setText("Clear All");
        clearAllButton.setToolTipText("Clear all monitor values.");
        clearAllButton.setMnemonic('L');
        clearAllButton.setFocusable(false);
        clearAllButton.setName("ClearAllButton");
        clearAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                clearAll(MonitorPanel.this);
            }
        });
        warningLabel.setName("ResetWarninWLabel");
        warningLabel.setMessage("Collected data has been reset since start of monitoring.");
        warningLabel.updateIcon(IconLoader.getIcon(this, "warning24.gif"));
        warningLabel.setVisible(false);
        // The provider reads the elapsed label and value text and the stored device, site and
        // component models at the time it is called, so its output follows the latest refresh;
        // those models are null until onResponse has run.
        section.attributeProvider =
                new AttributeMapProvider() {
                    public Map getAttributes() {
                        Map attributes = new HashMap();
                        attributes.put(getElapsedLabel(MonitorPanel.this).getText(), getElapsedValue(MonitorPanel.this).getText());
                        TableReport.putDeviceAttributes(attributes, getOptions(MonitorPanel.this), getMonitorSet(MonitorPanel.this), getListener(MonitorPanel.this));
                        return attributes;
                    }
                };
        tableScroll.setPreferredSize(new Dimension(623, 20));
        tableScroll.getViewport().add(monitorTable, null);
        elapsedLabel.setText("Elapsed Time:");
        elapsedLabel.setLabelFor(elapsedValue);
        elapsedValue.setToolTipText("Hours:Minutes:Seconds");
        buttonPanel.setLayout(new FormLayout());
        buttonPanel.add(startAllButton,
                new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0),
                        0, 0));
        buttonPanel.add(stopAllButton,
                new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0),
                        0, 0));
        buttonPanel.add(clearAllButton,
                new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0),
                        0, 0));
        buttonPanel.add(warningLabel,
                new GridConstraints(0, 3, 2, 1, 1.0D, 0.0D, 18, 2, new Insets(12, 0, 0, 0),
                        0, 0));
        buttonPanel.add(elapsedLabel,
                new GridConstraints(0, 4, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 0, 0, 0),
                        0, 0));
        buttonPanel.add(elapsedValue,
                new GridConstraints(0, 5, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(3, 12, 0, 0),
                        0, 0));
        buttonPanel.add(new SpacerPanel2(),
                new GridConstraints(1, 6, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0),
                        0, 0));
        buttonPanel.add(section.control,
                new GridConstraints(0, 7, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 0, 0),
                        0, 0));
        setLayout(new FormLayout());
        add(titleLabel, new GridConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 0,
                new Insets(0, 0, 12, 0), 0, 0));
        add(tableScroll, new GridConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1,
                new Insets(0, 0, 0, 0), 0, 0));
        add(buttonPanel, new GridConstraints(1, 1, 2, 1, 0.0D, 0.0D, 18, 1,
                new Insets(0, 12, 0, 0), 0, 0));
        add(new InfoPanel(), LayoutConstraints.spanCenteredInsets(0, 2, 2, 1,
                new Insets(12, 0, 0, 0)));

        // Before any model arrives, Start and Clear are enabled and Stop is disabled; the first
        // updateButtons call replaces this state.
        updateCursor(false);
        validity.setComponentEnabled(startAllButton, true);
        validity.setComponentEnabled(stopAllButton, false);
        validity.setComponentEnabled(clearAllButton, true);
    }

    private void onStartAll() {
        // Start and Stop touch the model only when it is selectable, but they refresh the buttons
        // in either case.
        if (model.isSelectable()) {
            model.apply();
        }
        updateButtons();
    }

    private void onStopAll() {
        if (model.isSelectable()) {
            model.discard();
        }
        updateButtons();
    }

    private void updateButtons() {
        // Defaults to all three disabled; getButtonStates must return at least three entries,
        // ordered start, stop, clear.
        boolean[] states = {Boolean.FALSE, Boolean.FALSE, Boolean.FALSE};
        if (model.isSelectable()) {
            states = model.getButtonStates();
        }
        validity.setComponentEnabled(startAllButton, states[0]);
        validity.setComponentEnabled(stopAllButton, states[1]);
        validity.setComponentEnabled(clearAllButton, states[2]);
    }

    /**
     * Unlike start and stop, clear neither checks isSelectable nor refreshes the buttons
     * afterwards.
     */
    private void onClearAll() {
        model.reset2();
    }

    // --- Static Utility ---

    public static void startAll(MonitorPanel panel) {
        panel.onStartAll();
    }

    public static void stopAll(MonitorPanel panel) {
        panel.onStopAll();
    }

    public static void clearAll(MonitorPanel panel) {
        panel.onClearAll();
    }

    /**
     * These accessors let the anonymous listeners and the attribute provider reach private
     * members.
     */
    public static JLabel getElapsedLabel(MonitorPanel panel) {
        return panel.elapsedLabel;
    }

    public static JLabel getElapsedValue(MonitorPanel panel) {
        return panel.elapsedValue;
    }

    public static Device getOptions(MonitorPanel panel) {
        return panel.options;
    }

    public static SiteInfo getMonitorSet(MonitorPanel panel) {
        return panel.monitorSet;
    }

    public static ComponentModelManager getListener(MonitorPanel panel) {
        return panel.listener2;
    }

    // --- Helper Method ---

    private static String formatElapsed(long seconds) {
        // Takes whole hours, then whole minutes, off the remainder: 3725 gives 1 hour with 125
        // left, then 2 minutes with 5 seconds left.
        long hours = seconds / 3600;
        seconds -= hours * 3600;
        long minutes = seconds / 60;
        seconds -= minutes * 60;

        // Each part is zero-padded only when below ten, so 100 or more hours print in full; for
        // example, 360000 seconds gives 100:00:00.
        String hourText = (hours < 10) ? "0" + hours : String.valueOf(hours);
        String minuteText = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);
        String secondText = (seconds < 10) ? "0" + seconds : String.valueOf(seconds);

        return hourText + ":" + minuteText + ":" + secondText;
    }
}
