/*
 * Reads and writes a terminal's SNTP settings: an enable flag and up to five server addresses held
 * in an ObjectList. A read asks for the enable flag, then buildResetRequest clears the list and
 * requests server index 0, and each buildInitRequest requests the next index. handleOutput adds
 * each reply that is not 0.0.0.0. A write sends the flag in buildConnectRequest, which also fills
 * five server slots padded with 0.0.0.0. Each buildOffRequest then sends one slot until five are
 * sent, and the next call finishes.
 */
package unnamed;

final public class NtpServerCommand extends TerminalModule
{
	private ObjectList serverConfig = null;
	private int readIndex;
	private IpAddress2[] servers;
	private int serverCount;
	private int writeIndex;

	public NtpServerCommand( String s, MonitorHost monitor, Address address, ObjectList config )
	{
		super( s, monitor, address );
		servers = new IpAddress2[5];
		Preconditions.checkNotNull(config);
		serverConfig = config;
	}

	public final void buildRequest( Transaction l )
	{
		setMode( 0 );
		l.addEntry( new IntegerDataItem( openReader(), AlarmKind.SNTP_ENABLE ) );
	}

	public final void handleInput( Object aobj[] )
	{
		IntegerDataItem item = (IntegerDataItem)aobj[0];
		try
		{
			// A value that cannot be read as a truth value disables the selection and logs the raw
			// value.
			serverConfig.setSelectionEnabled( CodecUtil.toTruthValue( item.value ), false );
		}
		catch (Exception e)
		{
			serverConfig.setSelectionEnabled( false, false );
			logChange( "SNTP enable:" + String.valueOf( item.value ), "Unkown", "false" );
		}
	}

	public final void buildResetRequest( Transaction l )
	{
		setMode( 2 );
		readIndex = 0;
		// Clearing first means the list holds only the servers from this read.
		serverConfig.clear();
		checkReply( l );
	}
	
	private void checkReply( Transaction l )
	{
		l.addEntry( new OctetStringValue( openReader(), AlarmKind.SNTP_SERVER, readIndex ) );
	}

	public final void buildInitRequest( Transaction l )
	{
		readIndex++;
		checkReply( l );
	}
	
	public final void handleOutput( Object aobj[] )
	{
		ProtocolMessage message = (ProtocolMessage)aobj[0];
		MultiPartValue part = message.data;
		int i = part.getFirstPartValue();
		OctetStringValue item = (OctetStringValue)aobj[0];
		
		try
		{
			IpAddress2 address = new IpAddress2( item.bytes );
			// An all-zero address marks an empty slot and is not added.
			if ( !address.equals( new IpAddress2( "0.0.0.0" ) ) )
				serverConfig.add( new IpAddress2( item.bytes ), false );
		}
		catch ( Exception e )
		{
			logChange( "Server IP Address ID:" + String.valueOf( i ), "Unknown","" );
		}
	}

	public final void onAborted()
	{
		finish();
	}

	public final void buildConnectRequest( Transaction l )
	{
		IntegerDataItem item = new IntegerDataItem( openWriter(), AlarmKind.SNTP_ENABLE, 0 );
		item.value = CodecUtil.booleanToTruthInt( serverConfig.isSelectionEnabled() );
		l.addEntry( item );
		serverCount = 5;
		writeIndex = 0;
		IpAddress2[] items = serverConfig.getItems();
		// servers has five slots, so more than five items throws ArrayIndexOutOfBoundsException.
		for ( int i = 0; i < items.length; i++ )
		{
			servers[i] = new IpAddress2( items[i].getBytes() );
		}
		// Unused slots are filled with an empty address
		if ( items.length != 5 )
		{
			for ( int k = items.length; k < 5; k++ )
			{
				servers[k] = new IpAddress2( "0.0.0.0" );
			}
		}
	}
	
	private void sendServer( Transaction l )
	{
		OctetStringValue item = new OctetStringValue( openWriter(), AlarmKind.SNTP_SERVER, writeIndex );
		// writeIndex runs from 1 to 5 here, so slot k-1 is sent under index k.
		item.bytes = servers[writeIndex-1].getBytes();
		l.addEntry( item );
	}

	public final void buildOffRequest( Transaction l )
	{
		writeIndex++;
		// Trace: after buildConnectRequest writeIndex is 0; calls one to five send servers[0] to
		// servers[4] under indexes 1 to 5, and the sixth call reaches 6 and finishes.
		if ( writeIndex > serverCount )
		{
			finish();
			return;
		}
		else
		{
			sendServer( l );
			return;
		}
	}
	
}
