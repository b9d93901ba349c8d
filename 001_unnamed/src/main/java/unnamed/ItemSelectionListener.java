/*
 * Listener interface through which item selection events are delivered to notifyEvent.
 */
package unnamed;

import java.util.EventListener;

public interface ItemSelectionListener extends EventListener
{
	public void notifyEvent(ItemSelectionEvent event);
}
