/*
 * Declares a single callback that receives a TimedControl when it changes.
 */
package unnamed;

public interface Disposable {

  void timedControlChanged(TimedControl ctrl);
}
