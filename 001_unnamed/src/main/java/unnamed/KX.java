/*
 * Reads and writes a terminal's priority map table as a packed octet string holding one 2-bit
 * priority level per entry of the DIFFSERV layout. handleOutput sets the layout, unpacks the bytes
 * to ints, maps them to PriorityLevel values and stores them in the slot array.
 * buildConnectRequest does the reverse, taking the slot array's levels, reading their codes and
 * packing them into bytes. A wrong byte or level count throws ArgumentException, which
 * handleOutput catches: the layout is already set, the slots are left unchanged, and finish still
 * runs.
 */
package unnamed;

public class KX extends TerminalModule
{
	private SlotArray sender;

	private static final PriorityTable spec = PriorityTable.DIFFSERV;
	public static final boolean assertionsDisabled = !( KX.classRef != null ? KX.classRef : ( KX.classRef = KX.class ) ).desiredAssertionStatus();
	public static Class classRef;

	public KX( String s, MonitorHost monitor, Address address, SlotArray sender )
	{
		super( s, monitor, address );
		Preconditions.checkNotNull( sender );
		this.sender = sender;
	}
	
	public final void buildResetRequest( Transaction l )
	{
		l.addEntry( new OctetStringValue( openReader(), AlarmKind.PRIORITY_MAP_TABLE, 0 ) );
	}
	
	public final void handleOutput( Object aobj[] )
	{
		OctetStringValue item = (OctetStringValue)aobj[0];
		byte[] data = item.bytes;

		try
		{
			sender.setLayout( spec );
			PriorityLevel[] levels = toLevels( unpack( data ) );
			sender.setSlots( levels );
		}
		catch ( ArgumentException e )
		{
		}

		finish();
	}

	private static PriorityLevel[] toLevels( int[] vals )
	{
		// The level count must equal spec.size, or the array is not filled.
		PriorityLevel levels[] = new PriorityLevel[spec.size];

		if ( vals.length != spec.size )
		{
			throw new ArgumentException();
		}

		for ( int i = 0; i < spec.size; i++ )
		{
			levels[i] = PriorityLevel.fromLevel( vals[i] );
		}

		return levels;
	}
	
	// Each byte holds four 2-bit values, lowest bits first
	public static int[] unpack( byte[] data )
	{
		int[] vals = new int[spec.size];
		
		// Four values per byte, so spec.size must be a multiple of four; for example, 64 entries
		// need 16 bytes.
		if ( data.length != spec.size / 4 )
		{
			throw new ArgumentException();
		}
		
		for ( int i = 0; i < data.length; i++ )
		{
			// Worked example: byte 228 (bits 11100100) gives the pairs 0, 1, 2 and 3 in slots i*4
			// to i*4+3.
			boolean[] bits = toBits( data[i] );
			int[] pairs = packPairs( bits );
			vals[( i * 4 ) +0] = pairs[0];
			vals[( i * 4 ) +1] = pairs[1];
			vals[( i * 4 ) +2] = pairs[2];
			vals[( i * 4 ) +3] = pairs[3];
		}
		
		return vals;
	}

	private static boolean[] toBits( byte b )
	{
		boolean[] bits = new boolean[8];
		
		for ( int i = 0; i < bits.length; i++ )
		{
			// Masking with 1<<i reads bit i of the byte, so a negative byte decodes the same way
			// as its unsigned value.
			bits[i] = ( b & ( 1<<i ) ) != 0;
		}
		
		return bits;
	}

	private static int[] packPairs( boolean[] bits )
	{
		if ( !assertionsDisabled )
		{
			if ( bits.length != 8 )
			{
				throw new AssertionError();
			}
		}

		int[] pairs = new int[4];
		pairs[0] = pairValue( bits[0], bits[1] );
		pairs[1] = pairValue( bits[2], bits[3] );
		pairs[2] = pairValue( bits[4], bits[5] );
		pairs[3] = pairValue( bits[6], bits[7] );
		return pairs;
	}

	/**
	 * bit1 is the low bit and bit2 the high bit: (true,false) gives 1, (false,true) gives 2, and
	 * both give 3.
	 */
	private static int pairValue( boolean bit1, boolean bit2 )
	{
		int ret = 0;

		if ( bit2 )
		{
			ret = 2;
		}

		if ( bit1 )
		{
			ret++;
		}

		return ret;
	}

	public final void buildConnectRequest( Transaction l )
	{
		OctetStringValue item = new OctetStringValue( openWriter(), AlarmKind.PRIORITY_MAP_TABLE, 0 );
		item.bytes = toBytes( toInts( sender.getSlots() ) );
		l.addEntry( item );
	}
	
	private static int[] toInts( PriorityLevel[] levels )
	{
		int[] vals = new int[spec.size];
		
		if ( levels.length != spec.size )
		{
			throw new ArgumentException();
		}
		
		for ( int i = 0; i < spec.size; i++ )
		{
			vals[i] = levels[i].code;
		}
		
		return vals;
	}
	
	/**
	 * Always builds 16 bytes and so reads vals[0] to vals[63]; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final byte[] toBytes( int[] vals )
	{
		byte[] data = new byte[16];
		
		for ( int i = 0; i < data.length; i++ )
		{
			data[i] = packByte( vals[( i * 4 ) +0], vals[( i * 4 ) +1], vals[( i * 4 )+2], vals[( i * 4 )+3] );
		}
		
		return data;
	}
	
	private static byte packByte( int pair1, int pair2, int pair3, int pair4 )
	{
		int ret = 0;
		
		// Inverse of unpack: the pairs 0, 1, 2 and 3 give 0 + 4 + 32 + 192 = 228, and four 3s give
		// the maximum of 255.
		ret = pair1 * 1;
		ret += pair2 * 4;
		ret += pair3 * 16;
		ret += pair4 * 64;

		// Only a pair above 3 can exceed 255; with assertions off, the cast keeps the low eight
		// bits.
		if ( ret > 255 )
		{
			if ( !assertionsDisabled )
			{
				throw new AssertionError();
			}
		}
		
		return (byte) ret;
	}

	public static Class classForName( String s )
	{
		Class class1 = null;
		
		try
		{
			class1 = Class.forName( s );
		}
		catch ( ClassNotFoundException e )
		{
			throw (NoClassDefFoundError) ( new NoClassDefFoundError() ).initCause( e );
		}
		
		return class1;
	}
}
