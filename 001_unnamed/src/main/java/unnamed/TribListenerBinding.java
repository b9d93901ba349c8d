/*
 * Event broadcaster bound to PairListener and ProgressEvent2 that delivers each event through
 * onPairChanged.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public final class TribListenerBinding extends TypedEventBroadcaster {

  public TribListenerBinding() {
      super(PairListener.class, ProgressEvent2.class);
  }

  /**
   * The casts rely on the listener and event classes passed to the superclass constructor.
   */
  public final void dispatchEvent(EventListener listener, EventObject event) {
      ((PairListener)listener).onPairChanged((ProgressEvent2)event);
  }
}
