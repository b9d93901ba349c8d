/*
 * Builds its form once in the constructor. On each response it takes the loopback model from the
 * model set and places that model's search field, status label and loopback component into three
 * holder panels. A ValidityGroup enables the panel's own controls and the model's components
 * together: they start disabled and follow the model's isSelectable on each event. The apply
 * button also needs a selected row, and a selection listener keeps it in step. The apply button
 * and a double click on the enabled table both call the model's applySelectedLoopback.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Circuit loopbacks: the circuits of the terminal in a table that the search field filters; the
 * circuit picked (Apply Loopback, a double click or Enter in the search field) becomes the bus
 * loopback, shown below with its Turn Off button. Send writes it to the terminal.
 */
public final class CircuitLoopbacksPanel extends ViewPanel {
    /**
     * Both keys are at terminal level; computeItems returns this one array, so both models are
     * asked for together.
     */
    private static final ModelIdentifier loopbacksKey = new ModelIdentifier(ConfigKeys.CIRCUIT_LOOPBACKS, ProtectionLevel.TERMINAL);
    /** Asked only so that the modules read their ports, which the circuits' ends are found in. */
    private static final ModelIdentifier unitsKey = new ModelIdentifier(ConfigKeys.CIRCUIT_UNITS, ProtectionLevel.TERMINAL);
    private static final ModelIdentifier[] keys = {loopbacksKey, unitsKey};

    /**
     * Null until the first onResponse, which sets it before calling registerHandler.
     * updateApplyButton and applyLoopback check it for null.
     */
    private LoopbackTablePanel model = null;
    /** The search field, status label and active loopback of the model, placed in the holders. */
    private JComponent searchField = null;
    private JComponent activeLoopback = null;

    private final ValidityGroup group = new ValidityGroup();
    private final JPanel searchHolder = new JPanel(new BorderLayout());
    private final JPanel statusHolder = new JPanel(new BorderLayout());
    private final JPanel activeHolder = new JPanel(new BorderLayout());
    private final JLabel circuitsLabel = new JLabel("Circuits:");
    private final AutoSizeTable circuitTable = new AutoSizeTable();
    private final DelegatingScrollPane tableScroll = new DelegatingScrollPane();
    private final JButton applyButton = new JButton("Apply Loopback");

    /**
     * Kept as a field so setModel can remove this exact listener from the old selection model
     * before adding it to the new one.
     */
    private final ListSelectionListener rowListener = new ListSelectionListener() {
        public final void valueChanged(ListSelectionEvent event) {
            updateApplyButton();
        }
    };

    public CircuitLoopbacksPanel() {
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return keys;
    }

    public final void onResponse(ModelSet models) {
        // The set must hold a LoopbackTablePanel under loopbacksKey; the units model is not kept.
        LoopbackTablePanel loopbacks = (LoopbackTablePanel) models.findModel(loopbacksKey);
        Preconditions.checkNotNull(loopbacks);
        setModel(loopbacks);
        registerHandler(models);
    }

    private void setModel(LoopbackTablePanel loopbacks) {
        // On a later response, the old model's selection listener and components are detached
        // first. Otherwise the old selection would still drive the button, and the group would
        // still toggle components that are no longer shown.
        if (model != null) {
            model.getSelectionModel().removeListSelectionListener(rowListener);
            group.removeComponent(searchField);
            group.removeComponent(activeLoopback);
        }
        model = loopbacks;
        searchField = model.getSearchField();
        activeLoopback = model.getApplyButton();
        circuitTable.setModel(model.getTableModel());
        circuitTable.setSelectionModel(model.getSelectionModel());
        model.getSelectionModel().addListSelectionListener(rowListener);
        // place empties each holder first, so a previous model's component is replaced, not
        // stacked.
        place(searchHolder, searchField);
        place(statusHolder, model.getStatusLabel());
        place(activeHolder, activeLoopback);
        group.addComponent(searchField);
        group.addComponent(activeLoopback);
        // The new components start disabled like the rest of the group; handleEvent enables them
        // once the model is selectable.
        group.setEnabledFlag(false);
        // The holders' children changed, so the layout is computed again.
        revalidate();
    }

    private static void place(JPanel holder, JComponent component) {
        holder.removeAll();
        holder.add(component, BorderLayout.CENTER);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        // Every model event recomputes both states, since selectability and selection can change
        // with any event.
        group.setEnabledFlag(model.isSelectable());
        updateApplyButton();
    }

    public final void updateCursor(boolean enabled) {
        super.updateCursor(enabled);
        // Passes the cursor state to the group as well as the superclass.
        group.setActive(enabled);
    }

    private void updateApplyButton() {
        // Goes through the group rather than the button itself. The button is enabled only with a
        // model and at least one selected row.
        group.setComponentEnabled(applyButton, model != null && !model.getSelectionModel().isSelectionEmpty());
    }

    /** Makes the selected circuit the loopback; the model refuses a circuit without a unique name. */
    private void applyLoopback() {
        if (model != null) {
            model.applySelectedLoopback();
        }
    }

    private void buildLayout() {
        group.addComponent(circuitsLabel);
        group.addComponent(circuitTable);
        group.addComponent(tableScroll);
        group.addComponent(applyButton);
        // Everything starts disabled until the model reports it is selectable.
        group.setEnabledFlag(false);

        circuitsLabel.setDisplayedMnemonic('c');
        circuitsLabel.setLabelFor(circuitTable);
        circuitTable.setName("CircuitLoopbacksTable");
        circuitTable.getTableHeader().setReorderingAllowed(false);
        circuitTable.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                // Double clicks are ignored while the group has the table disabled.
                if (event.getClickCount() == 2 && circuitTable.isEnabled()) {
                    applyLoopback();
                }
            }
        });
        tableScroll.setPreferredSize(new Dimension(480, 200));
        // The table is put in the scroll pane's viewport, so its header scrolls with it.
        tableScroll.getViewport().add(circuitTable);

        applyButton.setMnemonic('a');
        applyButton.setName("ApplyLoopbackButton");
        applyButton.setToolTipText("Loop back the selected circuit");
        applyButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                applyLoopback();
            }
        });

        JPanel selectPanel = new JPanel(new FormLayout());
        selectPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Select Circuit"),
            BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        selectPanel.add(searchHolder, new GridConstraints(0, 0, 2, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        selectPanel.add(circuitsLabel, new GridConstraints(0, 1, 2, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 6, 0), 0, 0));
        selectPanel.add(tableScroll, new GridConstraints(0, 2, 2, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        selectPanel.add(statusHolder, new GridConstraints(0, 3, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 0, 12), 0, 0));
        selectPanel.add(applyButton, new GridConstraints(1, 3, 1, 1, 0.0, 0.0, 13, 0, new Insets(0, 0, 0, 0), 0, 0));

        activeHolder.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Loopback"),
            BorderFactory.createEmptyBorder(6, 12, 12, 12)));

        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(selectPanel, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(activeHolder, new GridConstraints(0, 1, 1, 1, 1.0, 0.0, 18, 2, new Insets(12, 0, 0, 0), 0, 0));
    }
}
