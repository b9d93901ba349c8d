package unnamed;

/**
 * Calibration component which binds each lock type to its pair of alarm kinds.
 */
public final class CalibrationSetup extends AbstractMappedBinding {

  /**
   * Constructs a CalibrationSetup component with the specified name, host, address and state listener.
   * 
   * @param name the name of this component.
   * @param host the monitored host.
   * @param address the address of the component.
   * @param listener the state listener.
   */
  public CalibrationSetup(String name, MonitorHost host, Address address, StateListener listener) {
    // The superclass must be constructed before bindings can be added to it.
    super(name, host, address, listener);

    // Each lock type is bound to its raised kind first and its cleared kind second; keep that
    // order.
    addBinding(LockType.protTxOnlineLock, AlarmKind.lockNameRaised, AlarmKind.lockNameCleared);
    addBinding(LockType.protRxOnlineLock, AlarmKind.lockStateRaised, AlarmKind.lockStateCleared);
    addBinding(LockType.protRxSourceLock, AlarmKind.lockSourceRaised, AlarmKind.lockSourceCleared);
  }
}
