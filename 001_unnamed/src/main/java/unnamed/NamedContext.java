/*
 * Holds a name and a fixed EmptyListener registrar, both set at creation, and returns them
 * unchanged.
 */
package unnamed;

/**
 * ModuleContext identified by a name.
 */
public final class NamedContext implements ModuleContext
{
	private final String name;
	private final Registrar store = new EmptyListener();
	
	public NamedContext( String name )
	{
		this.name = name;
	}
	
	public final String getName()
	{
		return name;
	}
	
	public final Registrar getDescriptor()
	{
		return store;
	}

}
