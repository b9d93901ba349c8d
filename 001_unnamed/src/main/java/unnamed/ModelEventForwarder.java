package unnamed;

/**
 * Forwards model events of the root container to its owner.
 */
public final class ModelEventForwarder implements EventChangeListener {
   
   private final ComponentModelManager owner;
   
   public ModelEventForwarder(ComponentModelManager owner) {
      this.owner = owner;
   }
   
   public final void eventOccurred(PropertyEvent ev) {
      ComponentModelManager.dispatchModelEvent(owner, (ItemChangeListener)ev.getSource());
   }
}
