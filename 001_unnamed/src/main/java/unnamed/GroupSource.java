/*
 * Coded enum of group sources, with INTERNAL as code 1 and EXTERNAL as code 2. fromValue resolves
 * a code through CodedEnum.forCode.
 */
package unnamed;

public class GroupSource extends	CodedEnum
{
	public static final GroupSource INTERNAL = new GroupSource( "INTERNAL", 1 );
	
	public static final GroupSource EXTERNAL = new GroupSource( "EXTERNAL", 2 );

	// --------------
	private GroupSource( String name, int code )
	{
		super( name, code );
	}
	
	// --------------
	public static GroupSource fromValue( int value )
	{
		return (GroupSource) forCode( GroupSource.class, value );
	}
}
