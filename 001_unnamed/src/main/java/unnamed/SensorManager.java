/*
 * Tracks the sensors listed by a MonitorGroupSource. On initialize it registers a local-only model
 * for each sensor with the ComponentModelManager, records an entry for its port in
 * ActivationRegistry, and sets loaded; deinitialize reverses all three. start calls initialize
 * first when the registry already holds this port and nothing is loaded. Sensor views are created
 * anew by EventSource.createView on every lookup, and refresh and allReady walk every sensor of
 * every group through them.
 */
package unnamed;

/**
 * Keeps track of dynamic sensors on a given source. Their models are registered
 * into the {@link ComponentModelManager} once initialize is called.
 */
public class SensorManager extends BaseModelController implements ObjectHandler {
    private final EventSource events;
    private final ComponentModelManager modelManager;
    private MonitorGroupSource sensorGroups;
    private Address commandContext;
    /**
     * Set true by initialize and false by deinitialize; start reads it so that initialize does not
     * run twice.
     */
    public boolean loaded = false;

    public SensorManager(ModuleContext context, EventSource events,
                         ComponentModelManager modelManager, Address commandContext, MonitorGroupSource sensorGroups) {
        super(context);

        Preconditions.checkNotNull(events, modelManager);

        this.events = events;
        this.modelManager = modelManager;
        this.commandContext = commandContext;
        this.sensorGroups = sensorGroups;

        addLink(this.sensorGroups);
    }
    public final boolean isSelectable() {
        return true;
    }
    public final MonitorGroup[] getState() {
        return this.sensorGroups.getState();
    }

    /**
     * Returns the first match in group order; a name found in no group throws
     * IllegalArgumentException rather than returning null.
     */
    public final SensorDefinition findSensor(String sensorName) {
        final MonitorGroup[] sensorGroups = this.getState();
        for (int i = 0; i < sensorGroups.length; i++) {
            final SensorDefinition rv;
            if ((rv = sensorGroups[i].findMonitor(sensorName)) != null)
                return rv;
        }
        throw new IllegalArgumentException(new StringBuffer().
            append("No sensor exists for the given name! ").
            append(sensorName).toString());
    }
    /**
     * Creates a local-only view for the sensor's type on each call; callers rely on it being
     * Describable2.
     */
    public final Describable2 getSensorValue(final String sensorName) {
        // findSensor throws before this call if the name is unknown; the view is created with the
        // sensor's type and LOCAL_ONLY.
        final Describable2 model =
            this.events.createView(this.findSensor(sensorName).type,
                              ProtectionLevel.LOCAL_ONLY, true);
        assert model instanceof Describable2 : new StringBuffer().
                                     append(sensorName).append(" ").
                                     append(this.findSensor(sensorName)).
                                     append(" ").append(model).toString();
        return (Describable2) model;
    }
    public final boolean isInitialized() {
        return this.loaded;
    }
    public final void initialize() {
        final ModelSet models = new ModelSet();
        final MonitorGroup[] s = this.sensorGroups.getState();
        for (int i = 0; i < s.length; i++) {
            final SensorDefinition[] sensors = s[i].monitors;
            for (int j = 0; j < sensors.length; j++) {
                final SensorDefinition sensor = sensors[j];
                final Describable2 sensorValue =
                    this.getSensorValue(sensor.name);
                // Each key pairs the sensor's type with LOCAL_ONLY, the same protection level used
                // to create its view.
                models.addEntry(new ModelIdentifier(sensor.type, ProtectionLevel.LOCAL_ONLY),
                                                       null, sensorValue);
            }
        }

        // The models are registered with this manager as owner and no data listeners, and
        // deinitialize removes them by the same owner.
        this.modelManager.putModelData(this, models, new DataListener[0]);
        this.loaded = true;
        // A fresh Object is stored as the value, because start only checks that an entry exists
        // for this port.
        ActivationRegistry.put(ActivationRegistry.KEY,
                                    this.getContext(), new Object());
        this.notifyChanged();
    }

	// Port that this component belongs to. This is needed to register the component
	// with the ActivationRegistry.
    private PortContext getContext() {
        // Put, remove and contains all derive the key the same way, from the command context's
        // locator with true, so they address one entry.
        return PortContext.ofPort(this.commandContext.getLocator(), true);
    }
    public final void deinitialize() {
        this.modelManager.removeModelData((Object) this);
        this.loaded = false;
        ActivationRegistry.remove(ActivationRegistry.KEY,
                                      this.getContext());
        this.notifyChanged();
    }
    public final void refresh() {
        final MonitorGroup[] s = this.sensorGroups.getState();
        for (int i = 0; i < s.length; i++) {
            SensorDefinition[] sensors = s[i].monitors;
            for (int j = 0; j < sensors.length; j++) {
                final Describable2 value;
                // Only views that are AbstractModelPanel instances are refreshed, and each call
                // creates a new view through getSensorValue.
                if ((value =
                        this.getSensorValue(sensors[j].name)) instanceof AbstractModelPanel) {
                    ((AbstractModelPanel) value).refresh();
                }
            }
        }
    }
    public final boolean allReady() {
        MonitorGroup[] s = this.sensorGroups.getState();
        for (int i = 0; i < s.length; i++) {
            SensorDefinition[] sensors = s[i].monitors;
            for (int j = 0; j < sensors.length; j++) {

                Describable2 model;
                // Returns false at the first StatisticsPanel that is not idle. Views of other
                // types never block readiness, and with no sensors the result is true.
                if ((model =
                     this.getSensorValue(sensors[j].name)) instanceof StatisticsPanel &&
                     !((StatisticsPanel) model).isIdle())
                    return false;
            }
        }
        return true;
    }

    public final void start() {
        if (ActivationRegistry.contains(ActivationRegistry.KEY,
                                            this.getContext()) &&
            !this.loaded)
            this.initialize();
        super.start();
    }

}
