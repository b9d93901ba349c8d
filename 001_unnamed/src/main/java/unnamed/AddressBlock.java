/*
 * Defines sixteen fixed address values spaced 0x1000 apart, from 0 to 0xf000, each printed as its
 * decimal number. It also holds shared BigDecimal constants and a helper that maps a negative int
 * into the 16-bit unsigned range. Instances exist only as the static PAGE_ constants because the
 * constructor is private.
 */
package unnamed;

import java.math.BigDecimal;

public final class AddressBlock {

	public final int value;
	private final String text;
	
	/**
	 * Upper bound 65535 of the 16-bit range; PortSetting.setValue checks new values against it.
	 */
	private final static BigDecimal maxValue = new BigDecimal((double)0xffff);
	private final static BigDecimal zero = new BigDecimal(0.0);
	private final static BigDecimal one = new BigDecimal(1.0);
	
	public static AddressBlock PAGE_0 = new AddressBlock(0);
	
	public static AddressBlock PAGE_1 = new AddressBlock(0x1000);
	
	public static AddressBlock PAGE_2 = new AddressBlock(0x2000);
	
	public static AddressBlock PAGE_3 = new AddressBlock(0x3000);
	
	public static AddressBlock PAGE_4 = new AddressBlock(0x4000);
	
	public static AddressBlock PAGE_5 = new AddressBlock(0x5000);
	
	public static AddressBlock PAGE_6 = new AddressBlock(0x6000);
	
	public static AddressBlock PAGE_7 = new AddressBlock(0x7000);
	
	public static AddressBlock PAGE_8 = new AddressBlock(0x8000);
	
	public static AddressBlock PAGE_9 = new AddressBlock(0x9000);
	
	public static AddressBlock PAGE_10 = new AddressBlock(0xa000);
	
	public static AddressBlock PAGE_11 = new AddressBlock(0xb000);
	
	public static AddressBlock PAGE_12 = new AddressBlock(0xc000);
	
	public static AddressBlock PAGE_13 = new AddressBlock(0xd000);
	
	public static AddressBlock PAGE_14 = new AddressBlock(0xe000);
	
	public static AddressBlock PAGE_15 = new AddressBlock(0xf000);
	
	static {
		AddressBlock[] blocks = {
			PAGE_0, PAGE_1, PAGE_2, PAGE_3,
			PAGE_4, PAGE_5, PAGE_6, PAGE_7,
			PAGE_8, PAGE_9, PAGE_10, PAGE_11,
			PAGE_12, PAGE_13, PAGE_14, PAGE_15
		};
	}

	private AddressBlock(int value) {
		this.value = value;
		// Decimal text, so PAGE_1 prints as 4096, not 0x1000.
		text = String.valueOf(this.value);
		final int[] bounds = {
			this.value - one.intValue() / 2,
			this.value + one.intValue() / 2 - 1
		};
	}
	
	public final String toString() {
		return text;
	}
	
	public static int toUnsigned(int i) {
		// Adds 65536 to negative input, so -1 gives 65535 and -32768 gives 32768; input below
		// -65536 stays negative, and non-negative values pass unchanged.
		return (i < 0) ? maxValue.intValue() + 1 + i : i;
	}

	public static BigDecimal getMaxValue() {
		return maxValue;
	}

	public static BigDecimal getZero() {
		return zero;
	}

	public static BigDecimal getOne() {
		return one;
	}
}
