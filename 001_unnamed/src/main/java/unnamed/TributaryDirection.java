/*
 * Fixed set of tributary directions, each a CodedEnum with a label and integer code (0 None, 1 Bus
 * Facing, 2 Line Facing), plus a ModelResolver for the class built after them.
 */
package unnamed;

public class TributaryDirection extends CodedEnum {

	private TributaryDirection(String pStr, int pInt) {
		super(pStr, pInt);
	}

	public static final TributaryDirection busFacing;

	public static final TributaryDirection lineFacing;

	public static final ModelResolver tributaryDirection;
	static {
		// created without being kept in a field
		new TributaryDirection("None", 0);
		busFacing = new TributaryDirection("Bus Facing", 1);
		lineFacing = new TributaryDirection("Line Facing", 2);
		tributaryDirection = new ModelResolver("TributaryDircetion", TributaryDirection.class);
	}
}
