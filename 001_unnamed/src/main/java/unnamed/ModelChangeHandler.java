/*
 * Routes logical-model events to its ComponentModelManager. MODEL_WRITE_STATUS payloads go to
 * dispatchModelEvent and SERVICE_AVAILABILITY Boolean payloads go to dispatchEnabledChanged; any
 * other kind trips an assertion.
 */
package unnamed;

public final class ModelChangeHandler implements ModelChangeListener {
   
   private final ComponentModelManager owner;
   
   private ModelChangeHandler(ComponentModelManager owner) {
      this.owner = owner;
   }
   
   public final void onValueChanged(ValueChangeEvent2 ev) {
      assert ev.getSource() == ComponentModelManager.getLogicalModel(owner)
            : "This listener is only for the logical components model!";
      
      if (ev.source_kind == TerminalServicesEventType.MODEL_WRITE_STATUS) {
         ComponentModelManager.dispatchModelEvent(owner,
            (ItemChangeListener)ev.payload);
      
      } else if (ev.source_kind == TerminalServicesEventType.SERVICE_AVAILABILITY) {
         ComponentModelManager.dispatchEnabledChanged(owner,
            ((Boolean)ev.payload));
      
      } else {
         assert false : "This listener should only get model changes for logical component changes!";
      }
   }

   /**
    * The second argument is unused; construction delegates to the private constructor.
    */
   public ModelChangeHandler(ComponentModelManager owner, ModelEventForwarder ignored) {
      this(owner);
   }
}
