package unnamed;

import java.util.EventListener;

/**
 * A class may implement this to receive {@link PropertyEvent} objects.
 *
 */
public interface EventChangeListener extends EventListener
{

	/**
	 * @param e a property event
	 */
	public void eventOccurred(PropertyEvent e);

}
