/*
 * Wraps one ConnectionManager whose connector opens a TerminalConnection for each address and
 * port. It is reached through a lazily created shared instance. Lookups, connects and status
 * checks go straight to that manager, and a JVM shutdown hook closes all its connections on exit.
 */
package unnamed;

import java.net.InetAddress;

public final class ConnectionManager2
{
	private static ConnectionManager2 instance = null;
	
	private final ConnectionManager connections;
	
	public ConnectionManager2()
	{
		connections = new ConnectionManager( new TerminalConnector$2()
		{
			public final TerminalConnection openConnection( InetAddress ia, int port )
			{
				return new TerminalConnection( ia, port );
			}
		} );
		
		// Every constructed instance registers its own hook, so its connections are closed when
		// the JVM exits.
		Runtime.getRuntime().addShutdownHook( new Thread( new Runnable()
			{
				public final void run()
				{
					closeAll();
				}
			}, "Event Shutdown" ) );
	}
	
	public static ConnectionManager2 getInstance()
	{
		if (instance == null)
			instance = new ConnectionManager2();
		return instance;
	}
	
	public final TerminalConnection connect( IpAddress2 ic )
	{
		// Returns only an existing connection for the address; it does not open a new one, unlike
		// the overload taking a listener.
		return (TerminalConnection)connections.findConnection( ic );
	}
	
	public final TerminalConnection connect( IpAddress2 ic, UpdateListener listener )
	throws ConnectionException
	{
		return (TerminalConnection)connections.connectWith( ic, listener );
	}
	
	public final boolean hasConnection( IpAddress2 ic )
	{
		return connections.isConnected( ic );
	}

	public final void closeAll()
	{
		connections.closeAll();
	}
}
