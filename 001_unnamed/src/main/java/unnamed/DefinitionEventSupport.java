/*
 * Binds TypedEventBroadcaster to VersionChangeListener and VersionChangeEvent, and delivers each
 * event by casting both and calling onVersionChanged.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class DefinitionEventSupport extends TypedEventBroadcaster {
   public DefinitionEventSupport() {
      super(VersionChangeListener.class, VersionChangeEvent.class);
   }

   public final void dispatchEvent(EventListener listener, EventObject event) {
      ((VersionChangeListener)listener).onVersionChanged((VersionChangeEvent)event);
   }
}
