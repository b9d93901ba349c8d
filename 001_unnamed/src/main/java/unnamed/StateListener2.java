/*
 * Listener notified, with no arguments, when some state changes.
 */
package unnamed;

import java.util.EventListener;

public interface StateListener2
    extends EventListener
{
    public abstract void onStateChanged();
}
