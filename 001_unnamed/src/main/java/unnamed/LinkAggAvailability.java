/*
 * Maps a link aggregation availability code to a boolean: 0 gives false, 1 gives true, and any
 * other code throws IllegalArgumentException. LinkAggGroupConfig catches that exception and treats
 * the group as unavailable.
 */
package unnamed;

public final class LinkAggAvailability
{
	static
	{
		new LinkAggAvailability( "Not Available", 0 );
		new LinkAggAvailability( "Available", 1 );
	}

	// --------------
	private LinkAggAvailability( String name, int code )
	{
	}
	
	// --------------
	public static boolean fromValue( int value )
	{
		// ------------
		switch ( value )
		{
			case 0:		return false;
			case 1:		return true;
		}
		throw new IllegalArgumentException( new StringBuffer( "'LinkAggGroupAvailable '" ).append( value ).append( "' not supported" ).toString() );
	}
}
