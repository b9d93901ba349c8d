/*
 * Fixed set of three alarm I/O types, each holding a display label, an int code and the same code
 * as a Byte that preset matching compares. fromValue maps codes 0, 1 and 2 back to these constants
 * and throws IllegalArgumentException for any other code.
 */
package unnamed;

public class AlarmIoType
{
	public static final AlarmIoType DISABLED = new AlarmIoType( "Disabled", 0 );
	
	public static final AlarmIoType DIGITAL_INPUT = new AlarmIoType( "Digital Input", 1 );
	
	public static final AlarmIoType RELAY_OUTPUT = new AlarmIoType( "Relay Output", 2 );

	// ------------
	private AlarmIoType( String theLabel, int theCode )
	{
		// ------------
		assert theLabel != null;
		
		// save stuff away
		label = theLabel;
		value = theCode;
		// The Byte is parsed from the decimal text of the code, so code 2 becomes "2" and then
		// Byte 2.
		byteValue = new Byte( "" + value );
	}
	
	// ------------
	public String toString()
	{
		// ------------
		return label;
	}
	
	// ------------
	public static AlarmIoType fromValue( int value )
	{
		// ------------
		switch ( value )
		{
			case 0:		return DISABLED;
			case 1:		return DIGITAL_INPUT;
			case 2:		return RELAY_OUTPUT;
		}
		throw new IllegalArgumentException( new StringBuffer( "'AlarmIoType '" ).append( value ).append( "' not supported" ).toString() );
	}
	
	// ------------
	private final String label;
	
	// ------------
	public final int value;
	
	// ------------
	public final Byte byteValue;
}
