package unnamed;

/**
 * Names one timed control field of a module. Keys with the same id are equal, so a control made
 * for an id gets the states that the module's field with that id reports.
 */
public final class TimerService {
    /** Partner-unit state; the component status control shows it. */
    public static final String DEFAULT_TIMER = "partner";
    public static final String COMPONENT_STATUS = DEFAULT_TIMER;
    /** Bus state; the status indicator control shows it. */
    public static final String BUS = "bus";
    public static final String STATUS_INDICATOR = BUS;
    public static final String PORT_STATUS = "port status";
    public static final String PRIMARY = "primary";
    public static final String SECONDARY = "secondary";
    public static final String VALUE = "value";
    public static final String GROUP = "group";
    public static final String first = "first lock";
    public static final String second = "second lock";
    public static final String third = "third lock";

    public final String id;

    public TimerService(String id) {
        Preconditions.checkNotNull(id);
        this.id = id;
    }

    public boolean equals(Object obj) {
        return obj instanceof TimerService && id.equals(((TimerService) obj).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return id;
    }
}
