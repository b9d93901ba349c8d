/*
 * Controller over three timed controls, each built on the owner with its own timer service and the
 * selectable protection-locking values. A change in any control enables the panel through
 * updateState, and a state change in any control notifies listeners. onStateChanged reports each
 * active control to a callback under its own lock type, and the getState methods read each
 * control's value. The other getters delegate to the device; on start the controls are
 * deactivated, and on stop they commit pending values before the owner is reset.
 */
package unnamed;

import java.awt.Component;

public final class CircuitStatusPanel extends ModelController implements TableMarker, StateListener 
{
  private final CombinedSource owner;
  private final UnitStatus device;

  /**
   * In onStateChanged, control A maps to the tx online lock, B to the rx online lock and C to the
   * rx source lock.
   */
  private final TimedControl statusA, statusB, statusC;

  public CircuitStatusPanel(final ModuleContext context, final UnitStatus device, final CombinedSource owner)
  {
    super(context);
    // The device must be non-null; the owner is not checked here.
    Preconditions.notNull(device);

    this.device = device;
    this.owner = owner;
    
  	addDependent(this.device);
  	addDependent(this.owner);
    // The panel starts disabled, and the first change in any of the three controls enables it
    // through the shared observer.
    enabled = false;

    final Disposable observer = new Disposable() {
      
      public final void timedControlChanged(final TimedControl context)
      {
        setEnabledInternal(CircuitStatusPanel.this, true);
      }
    };
    
    statusA = new TimedControl(this.owner, new TimerService(TimerService.first),
        ProtectionLocking.selectableValues(), ProtectionLocking.OFF_AUTO);    
    
    statusB = new TimedControl(this.owner, new TimerService(TimerService.second),
        ProtectionLocking.selectableValues(), ProtectionLocking.OFF_AUTO);

    statusC = new TimedControl(this.owner, new TimerService(TimerService.third),
        ProtectionLocking.selectableValues(), ProtectionLocking.OFF_AUTO);

    statusA.addObserver(observer);
    statusB.addObserver(observer);
    statusC.addObserver(observer);

    final StateListener2 listener = new StateListener2() {
      
      public final void onStateChanged()
      {
        refreshInternal(CircuitStatusPanel.this);
      }
    };
    
    statusA.addStateListener(listener);
    statusB.addStateListener(listener);
    statusC.addStateListener(listener);
  }
  
  public final void onStateChanged(StateChange callback)
  {
    // Only active controls are reported, so the callback receives between zero and three calls.
    if (statusA.active)
    {
      callback.handle(LockType.protTxOnlineLock, statusA.getState().seconds, (ProtectionLocking) statusA.getState().label);
    }

    if (statusB.active)
    {
      callback.handle(LockType.protRxOnlineLock, statusB.getState().seconds, (ProtectionLocking) statusB.getState().label);
    }

    if (statusC.active)
    {
      callback.handle(LockType.protRxSourceLock, statusC.getState().seconds, (ProtectionLocking) statusC.getState().label);
    }
  }
  
  public final ProtectionType getProfile()
  {
    return device.getHistory();
  }
  
  public final boolean isProtected()
  {
    return device.isProtected();
  }
  
  public final String areDependentsReady()
  {
    return device.getName2();
  }
  
  public final String getDescription()
  {
    return device.getDescription2();
  }
  
  public final Component getStatusComponentA()
  {
    return statusA.view;
  }
  
  public final Component getStatusComponentB()
  {
    return statusB.view;
  }

  public final Component getStatusComponentC()
  {
    return statusC.view;
  }

  public final void onStarted()
  {
    // All three controls are deactivated before the superclass start runs.
    statusA.deactivate();
    statusB.deactivate();
    statusC.deactivate();
    
    super.onStarted();
  }

  public final void onStopped()
  {
    // Pending values are committed before owner.reset and before the superclass stop.
    statusA.commitPending();
    statusB.commitPending();
    statusC.commitPending();

    owner.reset();

    super.onStopped();
  }

  public final ProtectionLocking getStateB()
  {
    // A seconds value of 0 gives OFF_AUTO whatever the label is; any other value returns the label
    // cast to ProtectionLocking.
    return (statusB.getState().seconds == 0) ? ProtectionLocking.OFF_AUTO : (ProtectionLocking) statusB.getState().label;
  }

  public final ProtectionLocking getStateC()
  {
    return (statusC.getState().seconds == 0) ? ProtectionLocking.OFF_AUTO : (ProtectionLocking) statusC.getState().label;
  }

  public final ProtectionLocking getStateA()
  {
    return (statusA.getState().seconds == 0) ? ProtectionLocking.OFF_AUTO : (ProtectionLocking) statusA.getState().label;
  }
  
  /**
   * These static helpers let the anonymous observer and listener call updateState and
   * notifyChanged on the enclosing panel.
   */
  public static void setEnabledInternal(CircuitStatusPanel panel, boolean flag)
  {
    panel.updateState(flag);
  }
  
  public static void refreshInternal(CircuitStatusPanel panel)
  {
    panel.notifyChanged();
  }
}
