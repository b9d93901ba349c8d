package wmt.radiodist.app;

import unnamed.ComponentModelManager;
import unnamed.LoginPanel;
import unnamed.LoginSession;
import unnamed.AuthKeyState;
import unnamed.DataListener;
import unnamed.ModelIdentifier;
import unnamed.ModelSet;
import unnamed.Preconditions;
import unnamed.ProgressEvent;
import unnamed.Subscriber;
import unnamed.UpdateListener2;
import unnamed.UserRole;

/**
 * Helper that watches the state and status models of the subsystem and
 * reports changes to the owning builder as events.
 */
public final class RadioWmtBuilder$2 {
  /** Model set that has the state of the associated subsystem to be used. */
  private final ModelSet container;
  /** Cached state data from model set. */
  private final LoginSession stateSource;
  /** Cached status data from model set. */
  private final AuthKeyState statusSource;
  /** Component that monitors the subsystem once started. */
  private LoginPanel monitor;
  /** Component model manager that provides subsystem models. */
  private final ComponentModelManager dispatcher;
  /** Reference to the wmt builder that created this subsystem monitor. */
  private final RadioWmtBuilder owner;

  /** Construct with the appropriate dispatcher.
    * @param dispatcher the manager that has the appropriate information about this subsystem */
  public RadioWmtBuilder$2(RadioWmtBuilder builder, ComponentModelManager dispatcher) {
    owner = builder;
    // Record the dispatcher.
    Preconditions.checkNotNull(dispatcher);
    this.dispatcher = dispatcher;

    // Look up the state and status models of the subsystem.
    container = this.dispatcher.buildModelSet(
       new ModelIdentifier[]{RadioWmtBuilder.stateModelId(),
						  RadioWmtBuilder.statusModelId()}, null);
    // Both models are read from the set once and cached for the life of this helper.
    stateSource = LoginSession.class.cast(container.findModel(RadioWmtBuilder.stateModelId()));
    statusSource = AuthKeyState.class.cast(container.findModel(RadioWmtBuilder.statusModelId()));
  }

  /** Registers a listener that reports readiness changes of the model set. */
  public final void subscribe() {
    // Every progress event of types 2 to 5 sends 120 when the set is ready, otherwise 121.
    dispatcher.putModelData(this, container,
      new DataListener[] {
	new DataListener(){
    
    /** {@inheritDoc} */
    public final void onData(ProgressEvent event) { 
      if (event.type == 2 || 
          event.type == 3 ||  
          event.type == 4 ||
          event.type == 5){
        RadioWmtBuilder.sendEvent(owner, (container.isAllValid() ? 
            120 :
            121));
      }
    }
	}
      });
  }
  
  /** Determine whether the associated subsystem is ready.
    * @return true if subsystem ready */
  public final boolean isReady() {
    // A status that is not selectable is unexpected; with assertions off it is reported as not
    // ready.
    if (!statusSource.isSelectable ()){
      assert false;
      return false;
    }
    
    if (statusSource.isKeyEnabled())
      return true;
    
    return false;
  }

  /** Determine whether the associated subsystem is idling.
    * @return true if subsystem idle */
  public final boolean isIdle() {
    if (stateSource.getState() == UserRole.ADMIN)
      return true;
    else
      return false;
  }

  /** Determine whether the associated subsystem is busy.
    * @return true if subsystem busy */
  public final boolean isBusy() {
    // Busy is any state other than OPERATOR or ADMIN, so ADMIN counts as idle and OPERATOR as
    // neither idle nor busy.
    if (stateSource.getState() == UserRole.OPERATOR || stateSource.getState() == UserRole.ADMIN)
      return false;
    else 
      return true;
  }

  /** Removes the listeners registered by {@link #subscribe()}. */
  public final void release() {
    // Drops the listeners registered under this helper by subscribe.
    dispatcher.removeModelData(this);
  }

  /** Creates the monitor and attaches it to the subscriber once it has started. */
  public final void start(Subscriber subscriber) {
    // The monitor reports 131 on handle and 132 on reset; cancel attaches it to the subscriber.
    monitor = new LoginPanel(RadioWmtBuilder.getWindow(owner),
                        stateSource, statusSource,
      new UpdateListener2() {
        
        /** {@inheritDoc} */
        public final void handle(UserRole loginType) {
          RadioWmtBuilder.sendEvent(owner, 131);
        }
        
        /** {@inheritDoc} */
        public final void reset() {
          RadioWmtBuilder.sendEvent(owner, 132);
        }
        
        /** {@inheritDoc} */
        public final void cancel() {
          attach(subscriber);
        }}, owner.loginTimeout, owner.retryInterval);

    // A monitor not yet started is attached only later, through its cancel callback.
    if(monitor.started)
	attach(subscriber);
	
  }
  
  private void attach(Subscriber subscriber) {
    // Does nothing before start has created a monitor.
    if (monitor != null) {
      subscriber.showPanel(monitor, monitor);
    }
  }
}
