/*
 * A checked exception that carries an optional detail message.
 */
package unnamed;

public final class ConfigException extends Exception
{
	public ConfigException()
	{
	}

	public ConfigException(String message)
	{
		super(message);
	}
}
