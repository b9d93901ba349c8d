/*
 * Defines a single icon type, INCOMPATIBLE, with its label, image file name and description;
 * getValues returns an array holding just that constant.
 */
package unnamed;

public final class CircuitStatus extends IconType
{
	public static final CircuitStatus INCOMPATIBLE =
		new CircuitStatus( "Incompatible", "incompatible_circuit_type.gif",
			"This module is incompatible with the bus configuration." );

	private CircuitStatus( String s, String s2, String desc )
	{
		super( s, s2, desc );
	}

	public final IconType[] getValues()
	{
		return new IconType[] { INCOMPATIBLE };
	}
}
