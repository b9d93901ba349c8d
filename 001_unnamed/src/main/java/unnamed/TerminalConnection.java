package unnamed;

import java.net.InetAddress;

/**
* An actual IP connection to a terminal.  Provides some higher
* level methods which connect and verify connection before performing
* the intended operations.
*/
public final class TerminalConnection extends SocketConnection
{
	public static final TaggedKey logOnOffEvent =
		new TaggedKey( 10000, "log on/off", -1 );
	
	public TerminalConnection( InetAddress ia, int port )
	{
		super( ia, port );
	}

	/**
	* Connects to the terminal and sends the log on event.
	* If the function completes successfully, then connection is
	* established and notification supports this.
	*/
	public final void startSession()
	throws ConnectionException
	{
		// Any failure while connecting or logging on reports commFailed and throws a plain
		// ConnectionException.
		try
		{
			RouteMessenger rs = new RouteMessenger( ipAddress.getHostAddress() );
			try
			{
				// The route messenger is stopped whether or not connect succeeds.
				rs.start();
				connect();
			}
			finally
			{
				rs.stop();
			}
			notifyListeners( ConnectionStatus.waitingForConnection );
			
			Transaction logOn = new Transaction();
			IntegerDataItem lf = new IntegerDataItem(
				PortContext.TERMINAL_ENABLED, logOnOffEvent, new MultiPartValue() );
			lf.value = 111111;
			logOn.addEntry( lf );
				
			// A status other than 0 means the terminal refused the session, reported as too many
			// connections.
			Transaction resp = sendAndWait( logOn, 8, 90000 );
			if( resp.status == 0 )
			{
				notifyListeners( ConnectionStatus.connectionUp );
				return;
			}
		}
		catch( Exception ex )
		{
			notifyListeners( ConnectionStatus.commFailed );
			throw new ConnectionException();
		}

		ConnectionReport report = new ConnectionReport( this );
		
		String reportText = report.buildReport(); 
		// The report is built before closing, while the connection is still open.
		closeIfOpen();
		throw new ConnectionException(
			"Too many connections",
			 "The maximum number of connections to the terminal has been exceeded." +
			 "\nTry closing other connections to the terminal." +
			 "\n\nThe terminal is currently connected to the following hosts:" +

	
			 reportText +
			 "\n" );
		}
	
	/**
	* Closes the connection, sending the log off event.
	*/
	public final void closeIfOpen()
	{
		if( isConnected() )
		{
			Transaction logOff = new Transaction();
			IntegerDataItem lf = new IntegerDataItem(
				PortContext.TERMINAL_ENABLED, logOnOffEvent, new MultiPartValue() );
			lf.value = 222222;
			logOff.addEntry( lf );
				
			try
			{
				sendMessage( new ItemSelectionListener()
				{
					public final void notifyEvent( ItemSelectionEvent ev )
					{
					}
				}, null, logOff, 8, 1, 0 );
			}
	
			catch( Exception ex )
			{
				notifyListeners( ConnectionStatus.commDisrupted );
			}
	
			disconnect();
			notifyListeners( ConnectionStatus.connectionDown );
		}
		// Listeners are cleared even when no connection was open.
		clearListeners();
	}	
}
