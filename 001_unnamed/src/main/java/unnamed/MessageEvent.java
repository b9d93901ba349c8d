/*
 * Event carrying a required non-null key and an optional params array; the two-argument
 * constructor leaves params null.
 */
package unnamed;

import java.util.EventObject;

public final class MessageEvent extends EventObject
{
	public final String key;
	public final String[] params;

	public MessageEvent(Object source, String key)
	{
		this(source, key, null);
	}


	public MessageEvent(Object source, String key, String[] params)
	{
		super(source);
		if (key == null)
			throw new NullPointerException();
		this.key = key;
		this.params = params;
	}
}
