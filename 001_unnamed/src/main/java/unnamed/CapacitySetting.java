/*
 * Fixed set of capacity settings, each a labelled integer code registered through the CodedEnum
 * base, with two ModelResolver instances built over this class. fromCode turns a raw code into a
 * setting, and supports decides whether a setting can carry a given TransmissionRate. The static
 * block builds the resolvers first and then each constant. STM0 and STS1 are constructed but kept
 * in no field.
 */
package unnamed;

public class CapacitySetting extends CodedEnum {
	public static final ModelResolver tributaryType;
	public static final ModelResolver backplaneType;
	public static final CapacitySetting unknown;
	public static final CapacitySetting auxiliary;
	public static final CapacitySetting e1;
	public static final CapacitySetting e3;
	public static final CapacitySetting ds1;
	public static final CapacitySetting ds3;
	public static final CapacitySetting stm1Oc3;
	public static final CapacitySetting stm1Oc3Alt;
	public static final CapacitySetting stm1Oc3Alt2;

	private CapacitySetting(final String label, final int code) {
		super(label, code);
	}

	/**
	 * Code 0 is rejected before the lookup, so the auxiliary setting cannot be obtained here.
	 * Every other code, including -99, goes to forCode.
	 */
	public static CapacitySetting fromCode(final int code) {
		if (code != 0) {
			return (CapacitySetting) forCode(CapacitySetting.class, code);
		}
		throw new IllegalArgumentException("CapacitySetting '" + code + "' not supported");
	}

	// unknown supports nothing, auxiliary supports every rate
	public final boolean supports(final TransmissionRate rate) {
		// The unknown and auxiliary checks come before any rate check, so they return without
		// looking at the rate, even a null one. Any other setting with a rate outside the five
		// listed, null included, throws. Example: ds3.supports(LINE_DS1) gives false, because only
		// ds1 matches that rate.
		boolean supported = true;
		if (this == CapacitySetting.unknown) {
			supported = false;
		} else if (this == CapacitySetting.auxiliary) {
			supported = true;
		} else if (rate == TransmissionRate.LINE_DS1) {
			supported = (this == CapacitySetting.ds1);
		} else if (rate == TransmissionRate.LINE_DS3) {
			supported = (this == CapacitySetting.ds3);
		} else if (rate == TransmissionRate.LINE_E1) {
			supported = (this == CapacitySetting.e1);
		} else if (rate == TransmissionRate.LINE_E3) {
			supported = (this == CapacitySetting.e3);
		} else {
			if (rate != TransmissionRate.LINE_STM1) {
				throw new IllegalArgumentException("Unknown type " + rate);
			}
			// Codes 6, 8 and 9 all share the label "STM1/OC3", and each of them supports STM1.
			supported = (this == CapacitySetting.stm1Oc3 || this == CapacitySetting.stm1Oc3Alt2 || this == CapacitySetting.stm1Oc3Alt);
		}
		return supported;
	}

	static {
		tributaryType = new ModelResolver("tributary type", CapacitySetting.class);
		backplaneType = new ModelResolver("backplane type", CapacitySetting.class);
		unknown = new CapacitySetting("Unknown", -99);
		auxiliary = new CapacitySetting("Auxiliary", 0);
		e1 = new CapacitySetting("E1", 1);
		e3 = new CapacitySetting("E3", 2);
		ds1 = new CapacitySetting("DS1", 3);
		ds3 = new CapacitySetting("DS3", 4);
		new CapacitySetting("STM0", 5);
		stm1Oc3 = new CapacitySetting("STM1/OC3", 6);
		new CapacitySetting("STS1", 7);
		stm1Oc3Alt = new CapacitySetting("STM1/OC3", 8);
		stm1Oc3Alt2 = new CapacitySetting("STM1/OC3", 9);
	}
}
