/*
 * A closed set of nine indicator roles, each giving IconType a display name, an icon file and a
 * description. The private constructor stops any other instances from being made, and getValues
 * returns all nine.
 */
package unnamed;

/**
 * Indicator types of EventTemplate: the role an event plays for one signal. Transmit roles show
 * line-facing icons, receive roles radio-facing ones.
 */
public final class EventRole extends IconType {
    public static final EventRole TX_START = new EventRole("Transmit Start", "line_facing_loopback.gif", "Transmit start event raised");
    public static final EventRole TX_END = new EventRole("Transmit End", "line_facing_ok.gif", "Transmit end event raised");
    public static final EventRole TX_ALARM = new EventRole("Transmit Alarm", "line_facing_fail.gif", "Transmit alarm raised");
    public static final EventRole RX_START = new EventRole("Receive Start", "radio_facing_loopback.gif", "Receive start event raised");
    public static final EventRole RX_END = new EventRole("Receive End", "radio_facing_ok.gif", "Receive end event raised");
    public static final EventRole RX_ALARM = new EventRole("Receive Alarm", "radio_facing_los.gif", "Receive alarm raised");
    public static final EventRole OVERFLOW = new EventRole("Overflow", "radio_facing_ais.gif", "Overflow event raised");
    /**
     * The two paired roles record that an alarm or a start event has happened since the last
     * clear, rather than the current state of one direction.
     */
    public static final EventRole PAIRED_ALARM = new EventRole("Alarm Occurred", "line_facing_ais.gif", "An alarm has occurred since it was last cleared");
    public static final EventRole PAIRED_START = new EventRole("Start Occurred", "prbs_active.gif", "A start event has occurred since it was last cleared");

    private EventRole(String name, String icon, String description) {
        super(name, icon, description);
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not change later results.
     * The order here differs from the order of the declarations above.
     */
    public IconType[] getValues() {
        return new IconType[] {PAIRED_ALARM, RX_END, TX_ALARM, PAIRED_START, TX_START, OVERFLOW, RX_START, TX_END, RX_ALARM};
    }
}
