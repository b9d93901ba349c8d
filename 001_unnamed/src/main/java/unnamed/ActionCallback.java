/*
 * Event listener with one no-argument run callback to invoke.
 */
package unnamed;

import java.util.EventListener;

public interface ActionCallback
    extends EventListener
{

    public abstract void run();
}
