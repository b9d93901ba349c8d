package unnamed;

import java.util.EventListener;

/**
 * StateListener5 is the interface for objects that respond to the event "state
 * has been changed."
 */
public interface StateListener5 extends EventListener {

   /**
    * Respond to the event "state has been changed."
    *
    * @param evt the product of the event.
    */
   void onStateChanged(ConfigChangeEvent evt);
}
