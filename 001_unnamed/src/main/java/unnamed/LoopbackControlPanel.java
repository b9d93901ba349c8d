/*
 * Shows the Tx mute, IF loopback and digital loopback fields, plus an XPIC warning and an ODU
 * warning, whose visibility and enabled state follow three models given to setSources. Each
 * onEvent refreshes every field's visibility and the two group enable flags, then refreshes one
 * set of field contents depending on which model sent the event, and finally recomputes both
 * warnings. Two ValidityGroups hold the components: setEnabledFlag follows the models, while
 * setEnabled sets the groups' active state. setSources must be called before onEvent, because
 * every update dereferences the models.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Subpanel for loopback and Tx mute controls.
 */
public final class LoopbackControlPanel extends JPanel {

    /**
     * The models stay null until setSources. buildLayout runs last because it needs every field
     * and label created above.
     */
    public LoopbackControlPanel() {
        txMuteSource = null;
        radioModel = null;
        loopbackGroup = new ValidityGroup();
        muteGroup = new ValidityGroup();
        txMuteControl = new LabeledField("Tx Mute:");
        ifLoopbackControl = new LabeledField("Bus Facing IF Loopback:");
        digitalLoopbackControl = new LabeledField("Bus Facing Digital Loopback:");
        xpicWarningLabel = new JLabel();
        oduWarningLabel = PaletteManager.createUnavailableInfo(this);
        buildLayout();
    }

    /**
     * All three models must be non-null. Passing null is rejected by the precondition check before
     * any field is assigned.
     */
    public final void setSources(ComponentPanel txMuteSource, ComponentView radioModel, SupportAreaSelector statusModel) {
        
        Preconditions.checkNotNull(txMuteSource, radioModel, statusModel);
        this.txMuteSource = txMuteSource;
        this.radioModel = radioModel;
        this.statusModel = statusModel;
    }

    /**
     * Updates when sources are edited.
     */
    public final void onEvent(PropertyEvent evt) {
        Object source = evt.getSource();
        // updateAll runs before the source-specific refresh so that visibility and enable flags
        // are current for every event, including events from statusModel.
        updateAll();
        if (source == txMuteSource) {
            // An event from txMuteSource refreshes the loopback fields, and one from radioModel
            // refreshes the Tx mute field.
            updateLoopback();
        } else if (source == radioModel) {
            updateTxMute();
        }
        // The warning shows only when statusModel is set and the IF loopback field is visible.
        xpicWarningLabel.setVisible(statusModel.isSet() && isIfLoopbackSet());
        updateOduWarning();
    }

    
    private void updateOduWarning() {
        oduWarningLabel.setVisible(shouldShowOdu());
    }

    /**
     * Updates controls when radio model changes
     */
    private void updateTxMute() {
        // Nothing changes unless the radio model is selectable and has its settings. The content
        // is refreshed only while the model is ready.
        if (radioModel.isSelectable() && radioModel.isSettingsAvailable()) {
            txMuteControl.setShown(radioModel.isReady());
            if (radioModel.isReady()) {
                txMuteControl.setContent(radioModel.getComponent());
            }
        }
    }

    /**
     * When the model changes toggle the loopback controls when required
     */
    private void updateLoopback() {
        // The IF field follows isReady and the digital field follows isConnected. Each one's
        // content is refreshed only while it is shown.
        if (txMuteSource.isSelectable()) {
            ifLoopbackControl.setShown(txMuteSource.isReady());
            if (txMuteSource.isReady()) {
                ifLoopbackControl.setContent(txMuteSource.getComponent());
            }
            digitalLoopbackControl.setShown(txMuteSource.isConnected());
            if (txMuteSource.isConnected()) {
                digitalLoopbackControl.setContent(txMuteSource.getStatusComponent());
            }
        }
    }

    /**
     * Refreshes group and control states from the ready state of the models
     */
    private void updateAll() {
        boolean sl = txMuteSource.isSelectable();
        // The mute group needs all three radio checks; the loopback group needs only txMuteSource
        // to be selectable.
        boolean ml = radioModel.isSelectable() && radioModel.isSettingsAvailable() && radioModel.isReady();
        loopbackGroup.setEnabledFlag(sl);
        muteGroup.setEnabledFlag(ml);
        digitalLoopbackControl.setShown(txMuteSource.isConnected());
        ifLoopbackControl.setShown(txMuteSource.isReady());
        txMuteControl.setShown(ml);
    }

    /**
     * Enables or disables the control groups and the warning label
     */
    public final void setEnabled(boolean enabled) {
        // This sets the groups' active state and the XPIC label's enabled state. It is separate
        // from the setEnabledFlag values that updateAll derives from the models.
        muteGroup.setActive(enabled);
        loopbackGroup.setActive(enabled);
        xpicWarningLabel.setEnabled(enabled);
    }

    /**
     * The ODU warning is hidden only when txMuteSource has nothing and the Tx mute field is shown.
     * Every other combination shows it.
     */
    private boolean shouldShowOdu() {
        if (!txMuteSource.hasAny() && txMuteControl.isShown()) {
            return false;
        } else {
            return true;
        }
    }

    private void buildLayout() {
        // The ODU warning and both loopback fields belong to loopbackGroup, and the Tx mute field
        // belongs to muteGroup. Both groups start disabled until the first update.
        loopbackGroup.addComponent(oduWarningLabel);
        loopbackGroup.addComponent(digitalLoopbackControl.panel);
        loopbackGroup.addComponent(ifLoopbackControl.panel);
        loopbackGroup.addComponent(digitalLoopbackControl.label);
        loopbackGroup.addComponent(ifLoopbackControl.label);
        loopbackGroup.setEnabledFlag(false);
        muteGroup.addComponent(txMuteControl.panel);
        muteGroup.addComponent(txMuteControl.label);
        muteGroup.setEnabledFlag(false);
        
        xpicWarningLabel.setName("XpicWarningLabel");
        xpicWarningLabel.setIcon(IconLoader.getIcon(this, "warning24.gif"));
        xpicWarningLabel.setText("Applying the IF loopback will disable user traffic on the selected RAC and its co-located channel partner.");
        xpicWarningLabel.setFont(PaletteManager.getDefaultFont());
        xpicWarningLabel.setVisible(false);
        applyMnemonics();
        
        txMuteControl.panel.setName("TxMuteControl");
        ifLoopbackControl.panel.setName("IfLoopbackControl");
        digitalLoopbackControl.panel.setName("DigitalLoopbackControl");
        oduWarningLabel.setOpaque(true);
        oduWarningLabel.setName("OduWarningLabel");
        
        setLayout(new FormLayout());
        
        add(oduWarningLabel, new GridConstraints(0, 0, 2, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        add(txMuteControl.label, new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(txMuteControl.panel, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(ifLoopbackControl.label, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(ifLoopbackControl.panel, new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(digitalLoopbackControl.label, new GridConstraints(0, 3, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 6, 12), 0, 0));
        add(digitalLoopbackControl.panel, new GridConstraints(1, 3, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        add(xpicWarningLabel, new GridConstraints(0, 4, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));

        // The spacer is the only child with both weights at 1.0.
        add(new SpacerPanel2(), new GridConstraints(10, 10, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
       
        // The IF loopback field starts hidden, and both groups start inactive until
        // setEnabled(true) is called.
        ifLoopbackControl.setShown(false);
        setEnabled(false);
    }

    
    private void applyMnemonics() {
        ifLoopbackControl.setMnemonic('L');
        txMuteControl.setMnemonic('M');
        digitalLoopbackControl.setMnemonic('G');
    }

    /**
     * This reports whether the IF field is visible, which updateAll ties to txMuteSource.isReady.
     */
    private boolean isIfLoopbackSet() {
        return ifLoopbackControl.isShown();
    }

    private ComponentPanel txMuteSource;

    private ComponentView radioModel;

    private final ValidityGroup loopbackGroup;

    private final ValidityGroup muteGroup;

    private final LabeledField txMuteControl;

    private final LabeledField ifLoopbackControl;

    private final LabeledField digitalLoopbackControl;

    private final JLabel xpicWarningLabel;

    private SupportAreaSelector statusModel;

    private final JComponent oduWarningLabel;

}
