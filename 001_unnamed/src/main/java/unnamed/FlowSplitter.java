package unnamed;

import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The ring protection section of a ring (ConfigKeys.TITLE): the ring diagram with the state of the
 * west and east paths, a timed lock control for each, and the unwrap settings of both ends. Its
 * module (a StatsProbe) writes the locks the user set, which this reports as a StateListener.
 */
public final class FlowSplitter extends ModelController implements TitledComponent, StateListener {
    private final ToggleStateHolder states;
    private final UnitStatus unit;
    private final TimedControl west;
    private final TimedControl east;
    private final RingDirectionPanel diagram;
    private final GatedPanel panel = new GatedPanel();

    public FlowSplitter(ModuleContext context, ToggleStateHolder states, UnitStatus unit,
            RingUnwrapSettings primaryUnwrap, RingUnwrapSettings secondaryUnwrap) {
        super(context);
        // All four are required. The unwrap settings are only dependents, not links.
        Preconditions.checkAllNotNull(states, unit, primaryUnwrap, secondaryUnwrap);
        this.states = states;
        this.unit = unit;
        addDependent(states);
        addDependent(unit);
        addDependent(primaryUnwrap, true);
        addDependent(secondaryUnwrap, true);
        addLink(states);
        addLink(unit);
        // West uses the primary timer and east the secondary. Both offer the same values.
        west = new TimedControl(states, new TimerService(TimerService.PRIMARY),
                ConnectionState.selectableValues(), ConnectionState.OFF_AUTO);
        east = new TimedControl(states, new TimerService(TimerService.SECONDARY),
                ConnectionState.selectableValues(), ConnectionState.OFF_AUTO);
        diagram = new RingDirectionPanel(unit);
        panel.setLayout(new FormLayout());
        // In the order x, y, width, height: the diagram takes both columns of row 0. Row 1 holds
        // the west label and control, row 2 the east ones. Anchor 18 is
        // GridBagConstraints.NORTHWEST and fill 0 is NONE.
        panel.add(diagram, new GridConstraints(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        panel.add(new JLabel("West lock:"), new GridConstraints(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        panel.add(west.view, new GridConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        panel.add(new JLabel("East lock:"), new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        panel.add(east.view, new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final String getCaption() {
        return unit.getName2();
    }

    public final JComponent getItems() {
        return panel;
    }

    public final void onEvent(PropertyEvent event) {
        // The diagram is redrawn with the path states and the chosen locks before listeners are
        // told.
        diagram.update(states.getLeftState(), west.getState(), states.getRightState(), east.getState());
        notifyChanged();
    }

    /** Reports the locks the user set: west and east, each with its time-out and setting. */
    public final void onStateChanged(StateChange change) {
        // Only a control the user set is reported, and its label must be a CodedEnum.
        if (west.active) {
            change.handle(LockType.ringWestLock, west.getState().seconds, (CodedEnum) west.getState().label);
        }
        if (east.active) {
            change.handle(LockType.ringEastLock, east.getState().seconds, (CodedEnum) east.getState().label);
        }
    }
}
