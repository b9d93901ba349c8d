package unnamed;

import java.util.EventListener;

/**
 * <p>Listener notified of port changes.</p>
 */
public interface PortEventListener
    extends EventListener
{
    /**
     * Notifies the listener of a port change.
     */
    void portChanged(GuiStateEvent event);
}
