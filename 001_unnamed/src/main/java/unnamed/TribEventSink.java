/*
 * Observer contract with an enabled flag, a boolean state, and reset, open and close callbacks.
 */
package unnamed;

public interface TribEventSink extends Describable2, Observer {
  boolean isEnabled();

  boolean getState();

  void onReset();

  void onOpen();

  void onClose();
}
