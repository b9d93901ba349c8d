package unnamed;

import java.util.EventListener;

/**
* Interface for <code>ChangeEvent2</code> listeners, which
* monitor a value for changes.
*/
public abstract interface EventHandler3 extends EventListener
{
	/**
	* Invoked when a <code>ChangeEvent2</code> has occurred.
	*/
	void handleEvent( ChangeEvent2 e );
}
