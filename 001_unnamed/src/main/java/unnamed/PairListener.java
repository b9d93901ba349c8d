/*
 * Callback notified with a ProgressEvent2 when a pair changes.
 */
package unnamed;

import java.util.EventListener;

public interface PairListener extends EventListener {
  void onPairChanged(ProgressEvent2 e);
}
