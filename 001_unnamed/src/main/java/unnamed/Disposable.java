package unnamed;

public interface Disposable {

  /**
   * Single callback that is given the timed control it concerns.
   */
  void onResult(TimedControl ctrl);
}
