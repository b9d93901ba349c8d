package unnamed;

/**
 * State of a logged event: an event without alarm, an alarm raised and still active, an alarm
 * raised and since cleared, or the clearing of an alarm.
 */
public final class AlarmState extends EventAttribute {
    /**
     * Gives each state its ordinal in declaration order: NONE 0, RAISING_AND_ACTIVE 1, RAISING 2,
     * CLEARING 3. Reordering the constants changes them.
     */
    private static int count = 0;

    public static final AlarmState NONE = new AlarmState("Event", "state_null16.gif");
    public static final AlarmState RAISING_AND_ACTIVE = new AlarmState("Raised (active)", "led_active.gif");
    public static final AlarmState RAISING = new AlarmState("Raised", "led_inactive.gif");
    public static final AlarmState CLEARING = new AlarmState("Cleared", "led_off.png");

    private AlarmState(String label, String iconFile) {
        super(label, iconFile, count++);
    }

    public String toString() {
        return label;
    }
}
