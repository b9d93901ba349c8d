/*
 * Passes each contents change of the watched list on to the owning PortSelector; added and removed
 * intervals are ignored, so only contentsChanged reaches it.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class PortSelectionListener implements ListDataListener {
  private final PortSelector owner;

  PortSelectionListener(PortSelector selector) {
    owner = selector;
  }

  public final void intervalAdded(ListDataEvent event) {
  }
  
  public final void intervalRemoved(ListDataEvent event) {
  }
  
  public final void contentsChanged(ListDataEvent event) {
    owner.onSelectionChanged(event);
  }
}
