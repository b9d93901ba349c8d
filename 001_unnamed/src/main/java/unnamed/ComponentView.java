/*
 * Wraps one TimedControl built over the given CombinedSource with a status-port TimerService, and
 * both links and depends on the settings and the source. The control reports its changes back
 * through timedControlChanged, which calls updateState(true). Starting the view deactivates the
 * control. Stopping it commits the control's pending work and then resets the source.
 */
package unnamed;

import java.awt.Component;

/**
 * A view wrapping a single {@link TimedControl} created for a
 * {@link CombinedSource}. It is enabled according to its
 * {@link ChannelSettings}, and clears the source when it is stopped.
 */
public class ComponentView extends ModelController
    implements CompositeSource2, SummaryMarker, Disposable {
    private final ChannelSettings settings;
    private TimedControl control;
    private final CombinedSource source;

    public ComponentView(ChannelSettings settings, CombinedSource source, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(settings, source);

        this.settings = settings;
        this.source = source;

        addDependent(this.settings);
        addLink(this.settings);

        addDependent(source);
        addLink(source);

        this.control = TimedControl.create(source,
                                           new TimerService(TimerService.PORT_STATUS));
        // Registering as observer is what routes control changes into timedControlChanged.
        control.addObserver(this);

        // The view starts disabled whatever the settings report.
        this.enabled = false;
    }

    public final boolean isSettingsAvailable() {
        return this.settings.isReady2();
    }

    public final int getSlot() {
        if (!this.isReady()) {
            throw new IllegalStateException();
        }
        return this.control.getState().seconds;
    }

    public final Component getComponent() {
        return this.control.view;
    }

    public final boolean isReady() {
        return true;
    }

    /**
     * A load is needed exactly when the settings report ready through isReady2.
     */
    public final boolean needsLoad() {
        return this.isSettingsAvailable();
    }

    public final void timedControlChanged(TimedControl tv) {
        assert tv == this.control;
        updateState(true);
    }

    public final void onStopped() {
        super.onStopped();
        // Pending control work is committed while the source still holds its data, and the reset
        // comes after it.
        this.control.commitPending();
        this.source.reset();
    }

    public final void onStarted() {
        super.onStarted();
        this.control.deactivate();
    }

}
