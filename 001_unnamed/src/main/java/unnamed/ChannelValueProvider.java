/*
 * Supplies read-only cell values for the channel table that KL builds: valueAt looks up the
 * column's label in KL's label map, then reads the row's value from KL's port statuses, frame
 * stats or module. Labels are compared with ==, which matches here because KL stores the same
 * string literals and Java interns literals. The row index is also the index into the per-port
 * data.
 */
package unnamed;

import java.math.BigDecimal;

public final class ChannelValueProvider implements GridCellAccess
{
	/**
	 * True when assertions are off for KL, so the unknown-label branch and setValueAt throw only
	 * when assertions are on.
	 */
	public static final boolean assertionsDisabled = !( KL.classRef != null ? KL.classRef : ( KL.classRef = KL.class ) ).desiredAssertionStatus();

	private final KL panel;

	public final Object valueAt( int row, int column )
	{
		Object object = null;
		
		//We obtain the label of the column at position column
		Object s = KL.getChannelLabels( panel ).get( new Integer( column ) );
		if ( s == "Channel" )
		{
			// Row 0 gives "C1" and row 1 gives "C2".
			StringBuffer sb = new StringBuffer( "C" );
			sb.append( String.valueOf( row + 1 ) );
			object = new String( sb.toString() );
		}
		else if ( s == "Channel Up" )
		{
			EthernetStatus[] les = KL.getView( panel ).getPortStatuses();

			// The row indexes the status array directly, so a row past its end throws
			// ArrayIndexOutOfBoundsException.
			object = new Boolean( les[row].isLinkUp() );
		}
		else if ( s == "Speed" )
			object = KL.getFrameStats( panel).getValue( row ) + " Mbps";
		else if ( s == "Rx Frames" )
		{
			EthernetStatus[] les = KL.getView( panel ).getPortStatuses();

			object = new Long( les[row].getRxFrameCount() );
		}
		else if ( s == "Tx Frames" )
		{
			EthernetStatus[] les = KL.getView( panel ).getPortStatuses();
			object = new Long( les[row].getTxFrameCount() );
		}
		else if ( s == "Rx Data Rate" )
		{
			object = formatRate( row, true );
		}
		else if ( s == "Tx Data Rate" )
		{
			object = formatRate( row, false );
		}
		else
		{
			// With assertions off, an unknown label falls through and the cell value is null.
			if ( !assertionsDisabled )
			{
				throw new AssertionError();
			}
		}

		return object;
	}

	private String formatRate( int i, boolean rx )
	{
		// Rx reads getLow and Tx reads getHigh for the same row.
		long rxValue = rx ? KL.getModule( panel ).getLow( i ) : KL.getModule( panel ).getHigh( i );
		// Worked example: a raw value of 1234 becomes 123.4 after scaling, is rounded to one
		// decimal place with half-down, and is returned as "123.4Mbps".
		double mbs = rxValue * 0.1;
		BigDecimal bds = new BigDecimal( mbs ).setScale( 1, BigDecimal.ROUND_HALF_DOWN );
		return String.valueOf( bds.doubleValue() ) + "Mbps";
	}

	public final void setValueAt( Object obj, int i, int j )
	{
		if ( !assertionsDisabled )
		{
			throw new AssertionError();
		}
	}

	public final boolean isCellEditable( int i, int j )
	{
		return false;
	}

	private ChannelValueProvider( KL ep )
	{
		panel = ep;
	}

	/**
	 * The access argument only selects this public overload; KL passes null, and the private
	 * constructor stores the owner.
	 */
	public ChannelValueProvider( KL owner, ChannelStatsPanelAccess access )
	{
		this( owner );
	}
}
