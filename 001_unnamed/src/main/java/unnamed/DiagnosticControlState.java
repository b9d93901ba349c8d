/*
 * Two fixed states exist: ON with duration -1 and OFF with duration 0. fromDuration maps a
 * duration back to its state and throws ArgumentException for any other value.
 */
package unnamed;

public class DiagnosticControlState {
    public static final DiagnosticControlState ON = new DiagnosticControlState("On", -1);
    public static final DiagnosticControlState OFF = new DiagnosticControlState("Off", 0);

    public final String name;
    public final int duration;

    /**
     * The constructor is private, so ON and OFF are the only instances and may be compared with
     * ==.
     */
    private DiagnosticControlState(String name, int duration) {
        assert name != null;
        this.name = name;
        this.duration = duration;
    }

    public String toString() {
        return "DiagnosticControlState[" + name + "]";
    }

    public static DiagnosticControlState fromDuration(int duration) throws ArgumentException {
        switch (duration) {
            case -1:
                return ON;
            case 0:
                return OFF;
            default:
                throw new ArgumentException("Duration '" + duration + "' not supported");
        }
    }
}
