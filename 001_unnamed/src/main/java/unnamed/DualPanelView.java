package unnamed;

import java.awt.Component;
import javax.swing.JComponent;

/**
 * The unit protection of a protected link (ConfigKeys.DUAL_PANEL): the Tx / Rx online / Rx source
 * settings the terminal reports (ModeController), the lock controls of the three
 * (CircuitStatusPanel) and a diagram of the pair drawn by the ResultFactory's panel.
 */
public final class DualPanelView extends BaseModelController implements TitledComponent {
    private final ModeController mode;
    private final CircuitStatusPanel locks;
    private final RouteSource link;
    private final SeverityTable severity;
    private final Partner diagram;
    private final ProtectionPanel panel = new ProtectionPanel(true, true);

    public DualPanelView(ModuleContext context, ModeController mode, CircuitStatusPanel locks, RouteSource link,
            SeverityTable severity, StatusInfo indicators, ResultFactory factory) {
        super(context);
        // indicators and factory are not kept as fields, but both are used below while building
        // the diagram.
        Preconditions.checkAllNotNull(mode, locks, link, severity, indicators, factory);
        this.mode = mode;
        this.locks = locks;
        this.link = link;
        this.severity = severity;
        addDependent(mode, true);
        addDependent(locks, true);
        addDependent(severity, true);
        addDependent(indicators, true);
        addLink(mode);
        addLink(locks);
        addLink(severity);
        // Made after the fields are set, because the factory receives this view.
        diagram = factory.create(this, new DescriptorStatusResolver(severity, indicators));
        panel.target = this;
    }

    public final String getCaption() {
        return link.getLabel();
    }

    public final JComponent getItems() {
        return panel;
    }

    public final void onEvent(PropertyEvent event) {
        // Any change of a dependent redraws the diagram and the controls before listeners are
        // told.
        diagram.refresh();
        panel.refreshAll();
        notifyChanged();
    }

    public final boolean isReady() {
        // Ready only when all three models are selectable. The indicators are not required.
        return mode.isSelectable() && locks.isSelectable() && severity.isSelectable();
    }

    /** The controls are shown while the units are protected. */
    public final boolean isPanelVisible() {
        return locks.isProtected();
    }

    /** The protected pair, or null while the units are not protected. */
    public final RouteSource getState() {
        // Null tells callers the units are not protected.
        return locks.isProtected() ? link : null;
    }

    /** The name of the primary (0) or secondary (1) unit. */
    public final String getLabel(int index) {
        // Index 0 is the source unit. Any other index gives the target.
        return (index == 0 ? link.getSource2() : link.getTarget()).getName3();
    }

    public final ProtectionLocking getPrimaryType() {
        return mode.getPrimaryType();
    }

    public final ProtectionLocking getSecondaryType() {
        return mode.getSecondaryType();
    }

    public final ProtectionLocking getTertiaryType() {
        return mode.getTertiaryType();
    }

    /** The Rx online lock. */
    public final ProtectionLocking getType() {
        return locks.getStateB();
    }

    /** The Rx source lock. */
    public final ProtectionLocking getPanelSecondaryType() {
        return locks.getStateC();
    }

    /** The Tx lock. */
    public final ProtectionLocking startNow() {
        return locks.getStateA();
    }

    public final Component getFirstPanel() {
        return locks.getStatusComponentA();
    }

    public final Component getSecondPanel() {
        return locks.getStatusComponentB();
    }

    public final Component getThirdPanel() {
        return locks.getStatusComponentC();
    }

    /** An Rx source lock is offered by a RAC primary unit only. */
    public final boolean restartDependents() {
        // Only a primary unit of type RAC offers it.
        return link.getSource2().getRange() == ComponentType.RAC;
    }

    public final JComponent getPanel() {
        return diagram.getComponent();
    }
}
