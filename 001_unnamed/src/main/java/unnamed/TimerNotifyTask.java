package unnamed;

/**
 * Tells one observer that its diagnostic timer changed.
 */
public final class TimerNotifyTask {
    public final DiagnosticTimer timer;

    public TimerNotifyTask(DiagnosticTimer timer) {
        this.timer = timer;
    }

    public final void notify(ActionCallback observer) {
        observer.run();
    }
}
