package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;

/**
 * Panel for configuring tributary lines.
 */
public final class TributaryLineConfigPanel extends ViewPanel {

    /** The model shown by this panel. */
    private FilterModel model = null;

    private final ValidityGroup helper = new ValidityGroup();

    /** Label for the tributary view. */
    private final JLabel label = new JLabel();

    // Table view of the tributary lines.
    private AutoFillPanel tributaryView = new AutoFillPanel(this.label);

    /** Model identifier used for primary lines. */
    private static final ModelIdentifier primaryTemplate = new ModelIdentifier(
            ConfigKeys.PRIMARY_LINES, ProtectionLevel.PROTECTION
    );
    
    /** Model identifier used for secondary lines. */
    private static final ModelIdentifier secondaryTemplate = new ModelIdentifier(
            ConfigKeys.COMPARATOR_VIEW, ProtectionLevel.PRIMARY
    );

    /**
     * Always a single element array, chosen once by the constructor.
     */
    private ModelIdentifier[] templates;

    private DelegatingPanel lineTable = new DelegatingPanel();

    private TribConfigPanel lineList = new TribConfigPanel();


    /**
     * Parameterize panel dependent on whether primary or secondary TIF
     */
    public TributaryLineConfigPanel(boolean primary) {
        selectTemplate(primary);

        buildLayout();

    } // TributaryLineConfigPanel()


    private void selectTemplate(boolean primary) {
        // Primary panels use the protection level template, secondary ones the primary level
        // template.
        this.templates = primary ?
                new ModelIdentifier[]{primaryTemplate} :
                new ModelIdentifier[]{secondaryTemplate};

    } // selectTemplate()


    /**
     * Returns the model identifiers this panel needs.
     */
    public final ModelIdentifier[] computeItems() {
        return this.templates;
    }


    /**
     * Binds the panel to the model found in the given set.
     */
    public final void onResponse(ModelSet models) {
        // Throws NullPointerException if the model set holds no model for the template.
        setModel((FilterModel) models.findModel(this.templates[0]));

        // Register the Model set.
        registerHandler(models);

    } // onResponse()


    private void setModel(FilterModel model) {
        if (model == null) {
            throw new NullPointerException();
        }
        this.model = model;
    }


    /**
     * Stops any active editing before the standard reset.
     */
    public final void onReset() {
        // Clear any active fields.
        this.helper.stopAllEditing();
        this.tributaryView.stopEditing();

        // Do standard internal resets.
        super.onReset();
    }


    /**
     * Called before onResponse, this would fail on a null model, since the model is read without a
     * check.
     */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        // Note state.
        updateEnabledState();

        // Handle source and upstream change if needed.
        if (source == this.model) {
            // Any table altered?
            if (event == null || event.get("ViewTableAltered") != null) {
                // Update based on new current element.
                updateLineView();
            }

            // Update the line list.
            updateAlteredLines();

        }
        else {
            // Assert that we do not listen to sources we do not know about.
            assert false : "Unknown model";
        }

    } // handleEvent()


    /**
     * Handle update to the model or table, possible a config change.
     */
    private void updateLineView() {
        // Nothing is refreshed while the model is not selectable.
        if (this.model.isSelectable()) {
            // Reset view if model has changed.
            if (tributaryView == null ||
                    !tributaryView.isModelSet(this.model.getTableModel())
            ) {
                tributaryView.bind(
                        model,
                        model.getSelectionModel(),
                        model.getTableModel(),
                        model
                );
            }

            // Fill in any auto settable fields.
            tributaryView.applyAutoFill();
        }

    } // updateLineView()


    private void updateAlteredLines() {
        if (this.model.isSelectable()) {
            this.lineList.applyState(this.model);
        }
        
    } // updateAlteredLines()


    /**
     * Update the state of the view based on the model changing state.
     */
    private void updateEnabledState() {
        boolean selectable = this.model.isSelectable();

        // Enable or disable children panels.
        this.helper.setEnabledFlag(selectable);

        // Update Table State.
        this.tributaryView.setTableState(selectable);

    } // updateEnabledState()


    /**
     * Updates the active state of the panel and its editors.
     */
    public final void updateCursor(boolean active) {
        super.updateCursor(active);

        // Update active state of list editors.
        this.helper.setActive(active);

        // Update Table State.
        this.tributaryView.setTableState(active);

    } // updateCursor()


    /**
     * Initialize the layout of the panel.
     */
    private void buildLayout() {
        // Add components.
        this.helper.addComponent(this.label);
        this.helper.addComponent(this.lineTable);
        this.helper.addComponent(this.lineList);

        // Child editors start disabled until the model reports it is selectable.
        this.helper.setEnabledFlag(false);

        // Label text, mnemonic and name.
        label.setText("Tributary Lines:");
        label.setDisplayedMnemonic('L');
        label.setName("TributaryLineConfigLabel");

        // Use a standard layout for the form.
        this.setLayout(new FormLayout());

        // Sub panels are formatted according to their requirements.
        this.lineTable.setLayout(
                new GridLayout(1, 2, 12, 0)
        );

        // Set the component constraints.
        this.add(
                label, new GridConstraints(0, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 0), 0, 0)
        );

        this.add(
                this.lineList, new GridConstraints(1, 0, 1, 1,
                        0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                        new Insets(0, 0, 6, 0), 0, 0)
        );

        // The table spans both rows of the second column and takes all extra space.
        this.add(
                this.tributaryView.panel, new GridConstraints(0, 1, 2, 1,
                        1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                        new Insets(6, 0, 0, 0), 0, 0)
        );

    } // buildLayout()


} // TributaryLineConfigPanel
