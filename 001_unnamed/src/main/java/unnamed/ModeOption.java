/*
 * Report filter with two modes: mode 0 passes every entry, and mode 1 passes only entries whose
 * status is RAISING_AND_ACTIVE.
 */
package unnamed;

public class ModeOption extends ReportFilter {
    public int mode = 0;

    public ModeOption(String key) {
        super(key);
    }

    public final void setMode(int mode) {
        // Values other than 0 and 1 are rejected; setting the current mode again sends no change
        // notification.
        if (mode < 0 || mode > 1)
            throw new IllegalArgumentException();
        if (this.mode != mode) {
            this.mode = mode;
            notifyChanged();
        }
    }

    public final boolean accepts(ReportEntry event) {
        boolean result = false;
        switch (mode) {
            case 0:
                result = true;
                break;
            case 1:
                result = event.status == AlarmState.RAISING_AND_ACTIVE;
                break;
            default:
                assert false;
        }
        return result;
    }
}
