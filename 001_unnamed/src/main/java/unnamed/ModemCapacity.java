/*
 * Fixed catalogue of modem capacity settings, each pairing a display name and numeric code, passed
 * to CodedEnum, with a medium, a channel count and an optional description. The static block
 * builds every value once when the class initialises. Only UNKNOWN, E1_16, E1_4 and OC192_1 keep a
 * field; the rest are looked up by code through fromCode. ownClass caches ModemCapacity.class
 * lazily for capacityDescriptor and fromCode.
 */
package unnamed;

public class ModemCapacity extends CodedEnum {
	
	public static final ModelResolver capacityDescriptor = new ModelResolver("Modem Capacity Setting", ModemCapacity.ownClass == null ? ModemCapacity.ownClass = ModemCapacity.class : ModemCapacity.ownClass);

	public static final ModemCapacity UNKNOWN = new ModemCapacity("Unknown", null, CapacitySetting.unknown, 0, 0);

	public static final ModemCapacity E1_16;
	public static final ModemCapacity E1_4;
	public static final ModemCapacity OC192_1;

	static {
		// Codes run from 0x01 to 0x33 with no gaps or repeats, and UNKNOWN takes 0, so a new
		// setting needs the next free code, 0x34. Codes follow no size order: 8xE1 is 0x01 but
		// 4xE1 is 0x1f.
		new ModemCapacity("8xE1", null, CapacitySetting.e1, 8, 0x01);
		E1_16 = new ModemCapacity("16xE1", null, CapacitySetting.e1, 16, 0x02);
		new ModemCapacity("32xE1", null, CapacitySetting.e1, 32, 0x03);
		new ModemCapacity("4xDS1", null, CapacitySetting.ds1, 4, 0x04);
		new ModemCapacity("8xDS1", null, CapacitySetting.ds1, 8, 0x05);
		new ModemCapacity("12xDS1", null, CapacitySetting.ds1, 12, 0x06);
		new ModemCapacity("28xDS1", null, CapacitySetting.ds1, 28, 0x07);
		new ModemCapacity("1xE3", null, CapacitySetting.e3, 1, 0x08);
		new ModemCapacity("2xE3", null, CapacitySetting.e3, 2, 0x09);
		new ModemCapacity("3xE3", null, CapacitySetting.e3, 3, 0x0a);
		new ModemCapacity("4xE3", null, CapacitySetting.e3, 4, 0x0b);
		new ModemCapacity("5xE3", null, CapacitySetting.e3, 5, 0x0c);
		new ModemCapacity("6xE3", null, CapacitySetting.e3, 6, 0x0d);
		new ModemCapacity("7xE3", null, CapacitySetting.e3, 7, 0x0e);
		new ModemCapacity("8xE3", null, CapacitySetting.e3, 8, 0x0f);
		new ModemCapacity("1xDS3", null, CapacitySetting.ds3, 1, 0x10);
		new ModemCapacity("2xDS3", null, CapacitySetting.ds3, 2, 0x11);
		new ModemCapacity("3xDS3", null, CapacitySetting.ds3, 3, 0x12);
		new ModemCapacity("4xDS3", null, CapacitySetting.ds3, 4, 0x13);
		new ModemCapacity("5xDS3", null, CapacitySetting.ds3, 5, 0x14);
		new ModemCapacity("6xDS3", null, CapacitySetting.ds3, 6, 0x15);
		new ModemCapacity("1xSTM1", null, CapacitySetting.stm1Oc3, 1, 0x16);
		new ModemCapacity("2xSTM1", null, CapacitySetting.stm1Oc3, 2, 0x17);
		// Ethernet rates are not counted in channels of a medium, so they use
		// CapacitySetting.unknown with a channel count of 0, as UNKNOWN does.
		new ModemCapacity("10BaseT", null, CapacitySetting.unknown, 0, 0x18);
		new ModemCapacity("100BaseT", null, CapacitySetting.unknown, 0, 0x19);
		new ModemCapacity("1GigEth", null, CapacitySetting.unknown, 0, 0x1a);
		new ModemCapacity("14xDS1", null, CapacitySetting.ds1, 14, 0x1b);
		new ModemCapacity("16xDS1", null, CapacitySetting.ds1, 16, 0x1c);
		new ModemCapacity("1xOC3", null, CapacitySetting.stm1Oc3, 1, 0x1d);
		new ModemCapacity("2xOC3", null, CapacitySetting.stm1Oc3, 2, 0x1e);
		E1_4 = new ModemCapacity("4xE1", null, CapacitySetting.e1, 4, 0x1f);
		new ModemCapacity("48xE1", null, CapacitySetting.e1, 48, 0x20);
		new ModemCapacity("64xE1", null, CapacitySetting.e1, 64, 0x21);
		new ModemCapacity("56xDS1", null, CapacitySetting.ds1, 56, 0x22);
		new ModemCapacity("84xDS1", null, CapacitySetting.ds1, 84, 0x23);
		new ModemCapacity("75xE1", null, CapacitySetting.e1, 75, 0x24);
		// Like the Ethernet entries, 1xOC192 has medium unknown and channel count 0.
		OC192_1 = new ModemCapacity("1xOC192", null, CapacitySetting.unknown, 0, 0x25);
		new ModemCapacity("5xE1", null, CapacitySetting.e1, 5, 0x26);
		new ModemCapacity("10xE1", null, CapacitySetting.e1, 10, 0x27);
		new ModemCapacity("20xE1", null, CapacitySetting.e1, 20, 0x28);
		new ModemCapacity("40xE1", null, CapacitySetting.e1, 40, 0x29);
		new ModemCapacity("52xE1", null, CapacitySetting.e1, 52, 0x2a);
		new ModemCapacity("32xDS1", null, CapacitySetting.ds1, 32, 0x2b);
		new ModemCapacity("70xDS1", null, CapacitySetting.ds1, 70, 0x2c);
		new ModemCapacity("100xDS1", null, CapacitySetting.ds1, 100, 0x2d);
		new ModemCapacity("106xE1", null, CapacitySetting.e1, 106, 0x2e);
		new ModemCapacity("127xDS1", null, CapacitySetting.ds1, 127, 0x2f);
		new ModemCapacity("27xE1", null, CapacitySetting.e1, 27, 0x30);
		new ModemCapacity("61xDS1", null, CapacitySetting.ds1, 61, 0x31);
		new ModemCapacity("93xE1", null, CapacitySetting.e1, 93, 0x32);
		// This is the only entry with a non-null description, an HTML fragment; every other entry
		// passes null.
		new ModemCapacity("1xSTM1 +",  "<html>Enhanced Gain - <font style=\"color:#800000\">RAC30v3 Only</font></html>", CapacitySetting.stm1Oc3, 1, 0x33);
	}

	
	public final CapacitySetting medium;
	/**
	 * Number of channels of the medium, e.g. 28 for 28xDS1 with medium ds1; 0 when the medium is
	 * unknown.
	 */
	public final int channelCount;
	public final String description;
	
	/**
	 * Private, so the set of capacities is the one built in this class; data is the numeric code,
	 * e.g. 0x1f for 4xE1.
	 */
	private ModemCapacity(String name, String description, CapacitySetting medium, int count, int data) {
		super(name, data);
		Preconditions.checkNotNull(medium);
		this.description = description;
		this.medium = medium;
		channelCount = count;
	}

	/**
	 * Maps a numeric code back to its instance, e.g. 0x1f gives E1_4 and 0x02 gives E1_16; an
	 * unlisted code gets whatever CodedEnum.forCode returns.
	 */
	public static ModemCapacity fromCode(int capacityCode) {
		return (ModemCapacity)forCode(ownClass == null ? ownClass = ModemCapacity.class : ownClass, capacityCode);
	}
	
	/**
	 * Filled by the first use in capacityDescriptor or fromCode. It is declared after the static
	 * block, but has no initialiser, so it keeps the value set there.
	 */
	public static Class ownClass;

	/**
	 * Wraps a ClassNotFoundException in an unchecked NoClassDefFoundError that keeps the original
	 * exception as its cause.
	 */
	public static Class loadClass(String name) {
		try{
            return Class.forName(name); 
        } catch (ClassNotFoundException imp) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(imp); 
        }
   }
	
}
