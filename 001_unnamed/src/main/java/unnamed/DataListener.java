/*
 * Listener interface whose single callback receives a ProgressEvent.
 */
package unnamed;

import java.util.EventListener;

public interface DataListener extends EventListener {

    public abstract void onData(ProgressEvent progressevent);
}
