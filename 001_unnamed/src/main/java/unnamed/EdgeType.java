/*
 * Coded enum of signal edges, with RISING as code 1 and FALLING as code 2. fromValue resolves a
 * code through CodedEnum.forCode.
 */
package unnamed;

public class EdgeType
	extends	CodedEnum
{
	public static final EdgeType RISING = new EdgeType( "rising", 1 );
	
	public static final EdgeType FALLING = new EdgeType( "falling", 2 );

	// --------------
	public EdgeType( String name, int code )
	{
		super( name, code );
	}
	
	// --------------
	public static EdgeType fromValue( int value )
	{
		return (EdgeType) forCode( EdgeType.class, value );
	}
}
