package unnamed;

/**
 * Told when a diagnostic timer is switched on or off by a user action.
 */
public interface TimerListener {
    void timerChanged(DiagnosticTimer timer);
}
