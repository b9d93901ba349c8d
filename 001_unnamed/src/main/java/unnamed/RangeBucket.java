/*
 * Sixteen fixed buckets, each with a text label, an int pair and a base value. Instances exist
 * only as the SLOT_ constants, compare by all three fields and print as their label. A helper maps
 * a negative int into the unsigned 8-bit range.
 */
package unnamed;

import java.util.Arrays;

public final class RangeBucket {

	public static RangeBucket SLOT_0 = new RangeBucket("0", new int[] {0, 7}, 0);
	public static RangeBucket SLOT_1 = new RangeBucket("16", new int[] {8, 23}, 16);
	public static RangeBucket SLOT_2 = new RangeBucket("32", new int[] {24, 39}, 32);
	public static RangeBucket SLOT_3 = new RangeBucket("48", new int[] {40, 55}, 48);
	public static RangeBucket SLOT_4 = new RangeBucket("64", new int[] {56, 71}, 64);
	public static RangeBucket SLOT_5 = new RangeBucket("80", new int[] {72, 87}, 80);
	public static RangeBucket SLOT_6 = new RangeBucket("96", new int[] {88, 103}, 96);
	public static RangeBucket SLOT_7 = new RangeBucket("112", new int[] {104, 119}, 112);
	public static RangeBucket SLOT_8 = new RangeBucket("128", new int[] {120, 135}, 128);
	public static RangeBucket SLOT_9 = new RangeBucket("144", new int[] {136, 151}, 144);
	public static RangeBucket SLOT_10 = new RangeBucket("160", new int[] {152, 167}, 160);
	public static RangeBucket SLOT_11 = new RangeBucket("176", new int[] {168, 183}, 176);
	public static RangeBucket SLOT_12 = new RangeBucket("192", new int[] {184, 199}, 192);
	public static RangeBucket SLOT_13 = new RangeBucket("208", new int[] {200, 215}, 208);
	public static RangeBucket SLOT_14 = new RangeBucket("224", new int[] {116, 231}, 224);
	public static RangeBucket SLOT_15 = new RangeBucket("240", new int[] {232, 240}, 240);
	
	private final String label;
	/**
	 * Two-element array, such as {8, 23} for label "16", kept as given and compared by content in
	 * equals.
	 */
	private final int range[];
	private final int base;
	
	static {
		RangeBucket[] slots = {
			SLOT_0, SLOT_1, SLOT_2, SLOT_3,
			SLOT_4, SLOT_5, SLOT_6, SLOT_7,
			SLOT_8, SLOT_9, SLOT_10, SLOT_11,
			SLOT_12, SLOT_13, SLOT_14, SLOT_15
		};
	}

	private RangeBucket(String label, int[] range, int base) {
		this.label = label;
		this.range = range;
		this.base = base;
	}
	
	public final String toString() {
		return label;
	}
	
	public final boolean equals(Object object) {
		if (this == object) return true;
		if (object == null || getClass() != object.getClass()) return false;
		RangeBucket bucket = (RangeBucket)object;
		if (base != bucket.base) return false;
		if (!label.equals(bucket.label)) return false;
		if (!Arrays.equals(range, bucket.range)) return false;
		return true;
	}
	
	public final int hashCode() {
		int i = label.hashCode();
		// The range is left out of the hash, which stays consistent with equals because equal
		// buckets share label and base.
		i = 29 * i + base;
		return i;
	}
	
	public static int toUnsigned(int i) {
		// Adds 256 to negative input, so -1 gives 255 and -128 gives 128; non-negative values pass
		// unchanged.
		return (i < 0) ? 0x100 + i : i;
	}
}
