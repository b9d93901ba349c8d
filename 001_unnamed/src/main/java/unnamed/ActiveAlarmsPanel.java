/*
 * Shows the alarm tree of the one model this panel asks for, with a count of active alarms and
 * buttons to step between them or ask for help. computeItems names MODEL_KEY; onResponse binds the
 * returned model to the tree and registers for its changes; each handleEvent then rebinds the tree
 * if needed, reveals every active path and sets the enabled state of the controls. The model field
 * stays null until onResponse, so handleEvent assumes it is set while the tree selection listener
 * checks it. Button and selection events go through the inner Actions listener, which uses the
 * same model lookups as updateButtons.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * The alarms of the module chosen on the active alarms screen: its alarm tree with an LED per
 * alarm (lit in the alarm's severity colour while the alarm is active, marked when it changed
 * state since the last history reset), stepping to the previous or next active alarm, and help
 * for the selected alarm.
 */
public final class ActiveAlarmsPanel extends ViewPanel {
    /**
     * The only model the panel asks for: computeItems returns it and onResponse looks it up in the
     * returned set.
     */
    public static final ModelIdentifier MODEL_KEY = new ModelIdentifier(ConfigKeys.HELP_TOPICS, ProtectionLevel.LOCAL_ONLY);

    /**
     * Null until onResponse; tree selection events can arrive earlier, which is why
     * Actions.valueChanged checks it.
     */
    private TreeSelectionHelper model = null;
    /**
     * Enables the labels and buttons only while both the model is selectable (setEnabledFlag) and
     * the cursor is active (setActive).
     */
    private final ValidityGroup styler = new ValidityGroup();
    private final ExpandableTree tree = new ExpandableTree();
    private final JLabel treeLabel = new JLabel("Alarms:");
    private final JLabel countLabel = new JLabel();
    private final JButton previousButton = new JButton("Previous");
    private final JButton nextButton = new JButton("Next");
    private final JButton helpButton = new JButton("Alarm Help");
    private final Actions actions = new Actions();

    public ActiveAlarmsPanel() {
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { MODEL_KEY };
    }

    public final void onResponse(ModelSet set) {
        // A missing model stops at the null check before the tree is bound; a model of another
        // type fails the cast.
        model = (TreeSelectionHelper) set.findModel(MODEL_KEY);
        Preconditions.checkNotNull(model);
        tree.setModel(model.getTreeModel());
        registerHandler(set);
    }

    /** Shows the current states and makes every active alarm visible. */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        boolean ready = model.isSelectable();
        styler.setEnabledFlag(ready);
        tree.setActive(ready);
        // The model can return a different tree model over time, so the tree is rebound only when
        // the instance differs.
        if (tree.getModel() != model.getTreeModel()) {
            tree.setModel(model.getTreeModel());
        }
        // The tree is read only once it is loaded: before, and for a module with no alarms in use,
        // it has no alarm nodes (its root is empty or missing).
        boolean loaded = ready && model.getTreeModel().getRoot() instanceof AlarmNode;
        // The model's selection paths are the active alarms: with 3 of them the label reads "3
        // alarms are active.", with 1 "1 alarm is active.", and while not selectable "Alarm states
        // are not available." whatever the tree holds.
        TreePath[] active = loaded ? model.getSelectionPaths() : new TreePath[0];
        for (int i = 0; i < active.length; i++) {
            tree.makeVisible(active[i]);
        }
        countLabel.setText(!ready ? "Alarm states are not available." : active.length == 0 ? "No alarms are active."
            : active.length == 1 ? "1 alarm is active." : active.length + " alarms are active.");
        tree.repaint();
        // updateButtons runs only on a tree with alarm nodes, the same guard valueChanged uses;
        // otherwise all three buttons are switched off.
        if (loaded) {
            updateButtons();
        } else {
            styler.setComponentEnabled(previousButton, false);
            styler.setComponentEnabled(nextButton, false);
            styler.setComponentEnabled(helpButton, false);
        }
    }

    public final void updateCursor(boolean active) {
        super.updateCursor(active);
        styler.setActive(active);
    }

    private void updateButtons() {
        Object node = tree.getSelectedNode();
        // Previous and Next are enabled only when the same lookup the click uses yields a path
        // from the selected node; Help needs an alarm node that, if the model has a selection, is
        // one of its selected nodes.
        styler.setComponentEnabled(previousButton, model.findPath(node) != null);
        styler.setComponentEnabled(nextButton, model.getPathFor(node) != null);
        styler.setComponentEnabled(helpButton, node instanceof AlarmNode && (!model.hasSelection() || model.isSelected(node)));
    }

    private void show(TreePath path) {
        // A null path, when there is no earlier or later active alarm, leaves the selection as it
        // was.
        if (path != null) {
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
        }
    }

    private void buildLayout() {
        styler.addComponent(treeLabel);
        styler.addComponent(countLabel);
        styler.addComponent(previousButton);
        styler.addComponent(nextButton);
        styler.addComponent(helpButton);
        // Starts inactive; updateCursor turns the group on when the cursor becomes active.
        styler.setActive(false);
        treeLabel.setFont(PaletteManager.getDefaultFont());
        countLabel.setFont(PaletteManager.getDefaultFont());
        treeLabel.setDisplayedMnemonic('L');
        treeLabel.setLabelFor(tree);
        previousButton.setMnemonic('P');
        previousButton.setToolTipText("Select the previous active alarm.");
        nextButton.setMnemonic('N');
        nextButton.setToolTipText("Select the next active alarm.");
        helpButton.setMnemonic('H');
        helpButton.setToolTipText("Show the help for the selected alarm.");
        previousButton.addActionListener(actions);
        nextButton.addActionListener(actions);
        helpButton.addActionListener(actions);
        // Renders each node with its LED.
        tree.setCellRenderer(new LedTreeCellRenderer());
        tree.setRootVisible(true);
        tree.setShowsRootHandles(true);
        tree.addTreeSelectionListener(actions);
        JScrollPane scroll = new JScrollPane(tree);
        scroll.setPreferredSize(new Dimension(300, 250));
        GatedPanel buttons = new GatedPanel(new FormLayout());
        buttons.add(previousButton, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttons.add(nextButton, new GridConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        buttons.add(helpButton, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        buttons.add(new SpacerPanel2(), new GridConstraints(3, 0, 1, 1, 1.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(treeLabel, new GridConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(scroll, new GridConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        add(countLabel, new GridConstraints(0, 2, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        add(buttons, new GridConstraints(0, 3, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
    }

    private final class Actions implements ActionListener, TreeSelectionListener {
        /**
         * One listener serves all three buttons, told apart by event source, and each acts on the
         * node selected at the moment of the click.
         */
        public void actionPerformed(ActionEvent event) {
            Object node = tree.getSelectedNode();
            if (event.getSource() == previousButton) {
                show(model.findPath(node));
            } else if (event.getSource() == nextButton) {
                show(model.getPathFor(node));
            } else if (event.getSource() == helpButton) {
                model.select(node);
            }
        }

        public void valueChanged(TreeSelectionEvent event) {
            // A new module's tree that is not loaded yet has no alarm nodes to step through.
            if (model != null && model.getTreeModel().getRoot() instanceof AlarmNode) {
                updateButtons();
            }
        }
    }
}
