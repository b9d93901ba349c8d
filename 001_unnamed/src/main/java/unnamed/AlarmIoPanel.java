/*
 * Shows the alarm I/O port table and port layout combo box for a single model, which is fetched by
 * key through computeItems and delivered in onResponse. Each later change notice refreshes which
 * components are enabled. When the notice comes from that model, handleEvent also swaps the card
 * to either the main panel or a "not supported" message. Table and combo models are only replaced
 * when the model hands out a different instance, so column setup is not repeated on every event.
 * onResponse must run before handleEvent, because the enable and refresh steps read the stored
 * model without a null check.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

public final class AlarmIoPanel extends ViewPanel
{
    /**
     * The one key this panel asks for; onResponse looks the model up again with this same key.
     */
    private static final ModelIdentifier MODEL_KEY = new ModelIdentifier(ConfigKeys.ALARM_IO, ProtectionLevel.PRIMARY);
    /**
     * Set only through setModel, which rejects null; it stays null until the first onResponse.
     */
    private ConditionTablePanel model;

    private final CardLayout cardLayout = new CardLayout();
    /**
     * Groups every component added in buildUi, so one flag enables or disables them all together;
     * it starts disabled.
     */
    private final ValidityGroup supportHelper = new ValidityGroup();
    private final JScrollPane scrollPane = new JScrollPane();
    private final AutoSizeTable portTable = new AutoSizeTable(false);
    private final WComboBox portLayoutCombo = new WComboBox();

    private final PanelListener portListener = new PanelListener();
    /**
     * Paints column 3 of the port table; it is installed in updatePortTable together with the
     * editor field below.
     */
    private final ComboBoxCellRenderer portEditor = new ComboBoxCellRenderer(false, false);
    /**
     * Edits column 3; its option list is reattached in installRenderers each time a new table
     * model is set.
     */
    private final ComboBoxCellEditor portRenderer = new ComboBoxCellEditor();

    public AlarmIoPanel()
    {
        buildUi();
        setComponentNames();
    }

    public final ModelIdentifier[] computeItems()
    {
        return new ModelIdentifier[] { MODEL_KEY };
    }

    public final void onResponse(ModelSet models)
    {
        // The cast assumes the model found under MODEL_KEY is a ConditionTablePanel; a null lookup
        // result fails the precondition in setModel.
        setModel((ConditionTablePanel)models.findModel(MODEL_KEY));
        registerHandler(models);
    }

    private void setModel(ConditionTablePanel model)
    {
        Preconditions.checkNotNull(model);
        this.model = model;
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event)
    {
        // Runs for every source so the enabled state follows isSelectable even when other models
        // change.
        updateSupport();

        if (source == model)
        {
            refreshView();
        }
    }

    /**
     * When the model is not selectable, neither branch runs and the card last shown is left as is.
     */
    private void refreshView()
    {
        if (model.isSelectable())
        {
            // An empty model means the device has no ports, so the informational card replaces the
            // table.
            if (model.hasRows())
            {
                updatePortTable();
                setComboModel(portLayoutCombo, model.getComboBoxModel());
                cardLayout.show(this, "MainPanel");
            }
            else
            {
                cardLayout.show(this, "NotSupported");
            }
        }
    }

    private static void setComboModel(WComboBox combo, ComboBoxModel model)
    {
        // Comparing by identity avoids resetting the combo, and losing its selection, when the
        // model hands back the same instance.
        if (combo.getModel() != model)
        {
            combo.setModel(model);
        }
    }

    private void updatePortTable()
    {
        TableModel tableModel = model.getTableModel();
        // Column setup below runs only when a new table model instance arrives, since setModel
        // resets the column model and its renderers.
        if (portTable.getModel() != tableModel)
        {
            portTable.setModel(tableModel);

            installRenderers();
            // Columns 0, 1, 3 and 4 are addressed by index, so the table model must have at least
            // five columns.
            portTable.getColumnModel().getColumn(3).setCellEditor(portRenderer);
            portTable.setColumnRenderer(3, portEditor);

            portTable.autoFitRowHeight(4, false);
            portTable.autoFitColumn(0, 0, 10, true);
            portTable.autoFitColumn(1, 100, 5, true);
            portTable.autoFitColumn(3, 100, 5, true);
            portTable.autoFitColumn(4, 70, 5, true);
        }

        // The selection model comes from the data model, so the selection is shared with whatever
        // else uses that model.
        ListSelectionModel selectionModel = model.getSelectionModel();
        if (portTable.getSelectionModel() != selectionModel)
        {
            portTable.setSelectionModel(selectionModel);
        }
    }

    private void installRenderers()
    {
        portRenderer.optionSource = new TableSource2()
        {
            // Reads the model through getModel at call time, so the choices follow the current
            // model rather than the one present when the editor was installed.
            public final Object[] fetchRows(int column, int row)
            {
                // Options are picked by row, from the row's input or output type.
                return getModel(AlarmIoPanel.this).getChoices(row);
            }
        };
        portRenderer.setItemRenderer(new DefaultListCellRenderer());
    }

    private void updateSupport()
    {
        // The same isSelectable test used by refreshView, so the controls are disabled whenever
        // the card is not switched.
        boolean enabled = model.isSelectable();
        supportHelper.setEnabledFlag(enabled);
    }

    public final void updateCursor(boolean active)
    {
        super.updateCursor(active);
        supportHelper.setActive(active);
    }

    public final void onReset()
    {
        // Stops any open cell edit before the base reset, so a half-typed value does not outlive
        // the reset.
        supportHelper.stopAllEditing();
        super.onReset();
    }

    private void buildUi()
    {
        GatedPanel mainPanel = new GatedPanel(new FormLayout());

        GatedPanel notSupportedPanel = new GatedPanel(new FormLayout());

        JLabel label;
        // This label is also added to supportHelper, so it is greyed out along with the controls
        // while the model is not selectable.
        label = new JLabel("Alarm I/O is not supported.", IconLoader.getIcon(this, "information24.gif"), SwingConstants.LEFT);
        label.setFont(PaletteManager.getDefaultFont());

        notSupportedPanel.add(label, LayoutConstraints.cell(0, 0));
        notSupportedPanel.add(new SpacerPanel2(), LayoutConstraints.cellCentered(1, 1));

        JLabel label1 = new JLabel("Alarm I/O Ports:");
        JLabel label2 = new JLabel("Port Layout:");

        supportHelper.addComponent(label2);
        supportHelper.addComponent(portLayoutCombo);
        supportHelper.addComponent(label1);
        supportHelper.addComponent(portTable);
        supportHelper.addComponent(scrollPane);
        supportHelper.addComponent(label);
        // Everything starts disabled until the first change notice reports the model as
        // selectable.
        supportHelper.setEnabledFlag(false);

        label1.setDisplayedMnemonic('A');
        // Alt+A moves focus to the port table and Alt+L to the layout combo through these label
        // links.
        label1.setLabelFor(portTable);
        label2.setDisplayedMnemonic('L');
        label2.setLabelFor(portLayoutCombo);

        scrollPane.getViewport().add(portTable);
        portTable.setPreferredScrollableViewportSize(new Dimension(100, 120));
        portTable.getTableHeader().setReorderingAllowed(false);

        portLayoutCombo.setEditable(false);
        // The combo is read-only, and its editor panel is told to ignore focus.
        portLayoutCombo.getEditorPanel().ignoreFocus = true;

        JPanel panel;
        panel = new JPanel();
        panel.setLayout(new FormLayout());
        panel.add(label2, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 3, new Insets(0, 0, 0, 12), 0, 0));
        panel.add(portLayoutCombo, new GridConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        mainPanel.add(panel, new GridConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        mainPanel.add(label1, new GridConstraints(0, 1, 1, 1, 1.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        mainPanel.add(scrollPane, new GridConstraints(0, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));

        // The card names given here must match the strings passed to cardLayout.show in
        // refreshView.
        setLayout(cardLayout);

        add(mainPanel, "MainPanel");
        add(notSupportedPanel, "NotSupported");
    }

    private void setComponentNames()
    {
        // Fixed component names let these controls be found by name, independent of layout.
        portTable.setName("portTable");
        portLayoutCombo.setName("portLayoutCombo");
    }

    public final void reset()
    {
        // reset attaches the edit listener to the layout combo and refresh detaches it, so the two
        // calls are expected in matching pairs.
        portLayoutCombo.addEditListener(portListener);
    }

    public final void refresh()
    {
        portLayoutCombo.removeEditListener(portListener);
    }

    /**
     * Static accessor used by the anonymous option source in installRenderers to reach the current
     * model.
     */
    public static ConditionTablePanel getModel(AlarmIoPanel panel)
    {
        return panel.model;
    }

    private final class PanelListener implements ActionListener, SettingListener
    {

        public final void actionPerformed(ActionEvent event)
        {
            event.getSource();
        }

        public final void onSettingChanged(ActionInfo info)
        {
            info.getSource();
        }

        private PanelListener()
        {
            super();
        }
    }
}
