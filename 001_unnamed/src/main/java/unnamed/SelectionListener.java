/*
 * Listener called with a ValuesEvent when a selection is made.
 */
package unnamed;

import java.util.EventListener;

public interface SelectionListener extends EventListener {
   void handleSelection(ValuesEvent event);
}
