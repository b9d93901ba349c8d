/*
 * Shows one box per radio and a shared polarization panel, fed by the four models named in
 * modelKeys. onResponse unbinds the current radio views, stores the new models and hides the
 * secondary box when there is no secondary radio. Model events pass through handleEvent, which
 * refreshes the enabled state and then binds a radio view or rebuilds the polarization panel.
 * Partner text typed into the panel comes back through onSettingChanged and is written to the
 * title of that side's model. The bound flags record which views are bound, so unbindRadios,
 * called from onResponse and onUpdate, unbinds only those.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;

/**
 * Configuration of a radio module or link: the Tx/Rx frequencies of each radio (ConfigKeys.ODU_TUNING)
 * and the polarization with the partner information (ConfigKeys.IO_TYPE). A protected link shows a
 * primary and a secondary radio; a single radio has no secondary models.
 */
public final class NetworkConfigPanel extends ViewPanel implements SettingListener {
    private static final ModelIdentifier primaryRadioKey = new ModelIdentifier(ConfigKeys.ODU_TUNING, ProtectionLevel.PRIMARY);
    private static final ModelIdentifier secondaryRadioKey = new ModelIdentifier(ConfigKeys.ODU_TUNING, ProtectionLevel.SECONDARY);
    private static final ModelIdentifier primaryPolarityKey = new ModelIdentifier(ConfigKeys.IO_TYPE, ProtectionLevel.PRIMARY);
    private static final ModelIdentifier secondaryPolarityKey = new ModelIdentifier(ConfigKeys.IO_TYPE, ProtectionLevel.SECONDARY);
    /**
     * Radios come first, then polarities; within each pair the primary comes first, matching the
     * index order of the arrays below.
     */
    private static final ModelIdentifier[] modelKeys =
        {primaryRadioKey, secondaryRadioKey, primaryPolarityKey, secondaryPolarityKey};

    /** Index 0 primary, 1 secondary; a secondary entry is null when the component has none. */
    private final BO[] radios = new BO[2];
    private final IoTypeComboModel[] polarities = new IoTypeComboModel[2];
    private final LinkPluginConfigView[] radioViews = {new LinkPluginConfigView("Primary"), new LinkPluginConfigView("Secondary")};
    /**
     * bound[i] is set only in updateRadio after bind and cleared only in unbindRadios after
     * unbind, so a view is never bound twice or unbound while unbound.
     */
    private final boolean[] bound = new boolean[2];

    private final FieldGroupPanel[] radioPanels = {new FieldGroupPanel(), new FieldGroupPanel()};
    private final ValidityGroup radioGroup = new ValidityGroup();
    private final PolarizationPanel polarizationPanel = new PolarizationPanel(this);

    public NetworkConfigPanel() {
        buildLayout();
    }

    public final ModelIdentifier[] computeItems() {
        return modelKeys;
    }

    /**
     * The primary radio is checked before unbindRadios, so a missing primary leaves the old views
     * bound. Views are unbound before new models are stored, because updateRadio binds only while
     * bound[i] is false.
     */
    public final void onResponse(ModelSet models) {
        BO primary = (BO) models.findModel(primaryRadioKey);
        Preconditions.checkNotNull(primary);
        unbindRadios();
        radios[0] = primary;
        radios[1] = (BO) models.findModel(secondaryRadioKey);
        polarities[0] = (IoTypeComboModel) models.findModel(primaryPolarityKey);
        polarities[1] = (IoTypeComboModel) models.findModel(secondaryPolarityKey);
        // Only the secondary radio box is hidden here; a missing secondary polarity is handled in
        // updatePolarization.
        radioPanels[1].setVisible(radios[1] != null);
        registerHandler(models);
    }

    public final void onReset() {
        radioGroup.stopAllEditing();
        polarizationPanel.reset();
        super.onReset();
    }

    /**
     * With bound cleared, the next event from each radio model binds its view again through
     * updateRadio.
     */
    public final void onUpdate() {
        unbindRadios();
    }

    /**
     * The primary pair is tested before the secondary pair, and the first match decides.
     */
    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        updateEnabledState();
        for (int i = 0; i < 2; i++) {
            if (source == radios[i]) {
                updateRadio(i);
                return;
            }
            if (source == polarities[i]) {
                updatePolarization();
                return;
            }
        }
        assert false : "Unknown model";
    }

    /** A radio view is bound once its model has loaded; the view then follows the model itself. */
    private void updateRadio(int i) {
        // A model that is not yet selectable is skipped and gets bound on a later event.
        if (!bound[i] && radios[i].isSelectable()) {
            radioViews[i].configModel = radios[i];
            radioViews[i].bind();
            bound[i] = true;
        }
    }

    private void unbindRadios() {
        for (int i = 0; i < 2; i++) {
            if (bound[i]) {
                radioViews[i].unbind();
                bound[i] = false;
            }
        }
    }

    private void updatePolarization() {
        boolean primary = isLoaded(polarities[0]);
        boolean secondary = isLoaded(polarities[1]);
        // Example: a loaded primary and a null secondary call setPrimary only and then
        // showPanel(true); with both loaded, both sides are set and showWithLabels is used.
        if (!primary && !secondary) {
            polarizationPanel.hidePanel();
            return;
        }
        if (primary) polarizationPanel.setPrimary("Primary", polarities[0].getComboModel(), polarities[0].getTitle());
        if (secondary) polarizationPanel.setSecondary("Secondary", polarities[1].getComboModel(), polarities[1].getTitle());
        if (primary && secondary) polarizationPanel.showWithLabels("Primary", false);
        else polarizationPanel.showPanel(primary);
    }

    /**
     * A null model counts as not loaded, so the secondary side needs no separate null check.
     */
    private static boolean isLoaded(IoTypeComboModel model) {
        return model != null && model.isSelectable() && model.isEnabled();
    }

    private void updateEnabledState() {
        // Enabled only when the primary and, if present, the secondary radio are selectable;
        // radios[0] is non-null once onResponse has run.
        radioGroup.setEnabledFlag(radios[0].isSelectable() && (radios[1] == null || radios[1].isSelectable()));
        polarizationPanel.setGroupEnabled(isLoaded(polarities[0]), 0);
        polarizationPanel.setGroupEnabled(isLoaded(polarities[1]), 1);
    }

    /** Partner information typed into either text area goes to the model of that side. */
    public final void onSettingChanged(ActionInfo info) {
        Object source = info.getSource();
        // Text from an area whose side has no model is dropped.
        if (polarizationPanel.isPrimaryArea(source) && polarities[0] != null) {
            polarities[0].setTitle(polarizationPanel.getText(0));
        } else if (polarizationPanel.isSecondaryArea(source) && polarities[1] != null) {
            polarities[1].setTitle(polarizationPanel.getText(1));
        }
    }

    public final void updateCursor(boolean running) {
        super.updateCursor(running);
        radioGroup.setActive(running);
        polarizationPanel.setAllEnabled(running);
    }

    /**
     * Each box is filled from its view's rows before any binding; the group starts disabled and
     * the polarization panel hidden until updatePolarization finds a loaded model.
     */
    private void buildLayout() {
        String[] titles = {"Primary Radio", "Secondary Radio"};
        for (int i = 0; i < 2; i++) {
            radioPanels[i].update(radioViews[i].rows);
            radioPanels[i].setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(titles[i]),
                BorderFactory.createEmptyBorder(6, 6, 6, 6)));
            radioPanels[i].setName("NetworkConfigRadio" + i);
            radioGroup.addComponent(radioPanels[i]);
        }
        radioGroup.setEnabledFlag(false);
        polarizationPanel.setName("NetworkConfigPolarization");
        polarizationPanel.hidePanel();

        setLayout(new FormLayout());
        add(radioPanels[0], new GridConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 12, 12), 0, 0));
        add(radioPanels[1], new GridConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        add(polarizationPanel, new GridConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(new SpacerPanel2(), new GridConstraints(0, 2, 2, 1, 0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
}
