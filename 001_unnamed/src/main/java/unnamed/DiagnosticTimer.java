/*
 * Holds a diagnostic timer duration, where -1 means on and 0 means off, and reports changes to two
 * kinds of observer. setOn and setOnSilently both go through setState to applyValue, which does
 * nothing when the value is unchanged. Otherwise it stores the new value, calls the single
 * TimerListener only when notify is set, and always fires notifyTask through the
 * CallbackDispatcher. The factory method of accepts only 0 and -1.
 */
package unnamed;

/**
* Diagnostic control timer; a duration of -1 means always on, 0 means off.
*/
public final class DiagnosticTimer {

  public int duration;
  public TimerListener listener = null;
  private final CallbackDispatcher notifier = new CallbackDispatcher();
  private final TimerNotifyTask notifyTask = new TimerNotifyTask(this);

  public DiagnosticTimer() {
    this(0);
  }

  private DiagnosticTimer(int duration) {
    this.duration = duration;
  }

  public void setOn(boolean on) {
    setState(on, true);
  }

  private void setState(boolean on, boolean notify) {
    applyValue(on ? -1 : 0, notify);
  }

  private void applyValue(int value, boolean notify) {
    if (value != this.duration) {
      this.duration = value;
      if (notify) {
        fireChanged();
      }
      notifyObservers();
    }
  }

  private void fireChanged() {
    if (listener != null) {
      listener.timerChanged(this);
    }
  }

  public boolean isOn() {
    // Any non-zero duration counts as on, not only -1.
    return duration != 0 ? true : false;
  }

  public String toString() {
    return "DiagnosticControlTimer[" + duration + "]";
  }

  public static DiagnosticTimer of(int duration) throws ArgumentException {
    switch (duration) {
      case 0:
        return new DiagnosticTimer(0);
      case -1:
        return new DiagnosticTimer(-1);
    }

    throw new ArgumentException("Duration '" + duration + "' not currently supported");
  }

  public void addListener(ActionCallback listener) {
    notifier.add(listener);
  }

  private void notifyObservers() {
    notifier.fire(notifyTask);
  }

  public void setOnSilently(boolean on) {
    setState(on, false);
  }

  public String describe() {
    return isOn() ? "Always on" : "Off";
  }
}
