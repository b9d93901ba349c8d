/*
 * Static helpers that convert wire values to Java types and back. SNMP DateAndTime bytes map to a
 * ZonedDate, unsigned 32-bit ints map to longs and three-decimal BigDecimals, and TruthValue or
 * 0/1 ints map to booleans. Bit strings map to the indices of their set bits. Decoding and
 * encoding DateAndTime are inverses for the 11-byte form, except that encoding writes tenths of a
 * second as 0. No state is kept.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.swing.text.NumberFormatter;

public final class CodecUtil
{
	// Decodes an 8 byte (local zone) or 11 byte (explicit GMT offset) SNMP DateAndTime value.
	public static ZonedDate decodeDateAndTime(byte[] time)
	{
		if ((time.length != 8) && (time.length != 11)) {
			throw new IllegalArgumentException("time is the wrong length (temporal distortion) " + time.length);
		}

		TimeZone tz = null;
		if (time.length == 8) {
			tz = TimeZone.getDefault();
		} else {
			// Bytes 8 to 10 hold the sign character and the offset hours and minutes. Each number
			// is padded to two digits, so '+', 5, 30 gives the custom zone id "GMT+05:30".
			char gmtSign = (char)time[8];
			NumberFormat numberFormat = NumberFormat.getIntegerInstance();
			numberFormat.setMinimumIntegerDigits(2);
			NumberFormatter numberFormatter = new NumberFormatter(numberFormat);
			int deciHour = toUnsignedByte(time[9]);
			int deciMinute = toUnsignedByte(time[10]);
			String gmtOffsetHours;
			String gmtOffsetMinutes;
			try {
				gmtOffsetHours = numberFormatter.valueToString(new Integer(deciHour));
				gmtOffsetMinutes = numberFormatter.valueToString(new Integer(deciMinute));
			} catch (ParseException pe) {
				throw new IllegalArgumentException();
			}
			String tzString = "GMT" + gmtSign + gmtOffsetHours + ":" + gmtOffsetMinutes;
			tz = TimeZone.getTimeZone(tzString);
		}

		// The year is big-endian across two bytes: 0x07, 0xE8 gives 7*256+232 = 2024.
		int year = toUnsignedByte(time[0]) * 256 + toUnsignedByte(time[1]);
		// Wire months start at 1, Calendar months at 0.
		int month = toUnsignedByte(time[2]) - 1;
		int dayOfMonth = toUnsignedByte(time[3]);
		int timeHour = toUnsignedByte(time[4]);
		int timeMinute = toUnsignedByte(time[5]);
		int timeSecond = toUnsignedByte(time[6]);
		int deciSecond = toUnsignedByte(time[7]);

		Calendar cal = new GregorianCalendar(tz);
		// Clearing first stops fields not set below from keeping the current time's values.
		cal.clear();
		cal.set(year, month, dayOfMonth, timeHour, timeMinute, timeSecond);
		// Tenths become milliseconds: 7 gives 700.
		cal.set(Calendar.MILLISECOND, deciSecond * 100);

		Date date = cal.getTime();
		return new ZonedDate(date, tz);
	}

	public static byte[] encodeDateAndTime(ZonedDate zdate) {
		return encodeDateAndTimeWithDebug(zdate, false);
	}

	private static byte[] encodeDateAndTimeWithDebug(ZonedDate zdate, boolean debug)
	{
		// Fields are read in the value's own zone, so the bytes hold local wall-clock time next to
		// that zone's offset.
		Calendar cal = new GregorianCalendar(zdate.zone);
		cal.setTime(zdate.date);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int dayOfMonth = cal.get(Calendar.DATE);
		int timeHour = cal.get(Calendar.HOUR_OF_DAY);
		int timeMinute = cal.get(Calendar.MINUTE);
		int timeSecond = cal.get(Calendar.SECOND);
		int deciSecond = 0;

		// The offset includes daylight saving, as the hour fields read in the zone do.
		int totalGMTOffsetMillis = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		boolean gmtOffsetPositive;
		if (totalGMTOffsetMillis >= 0) {
			gmtOffsetPositive = true;
		} else {
			gmtOffsetPositive = false;
		}
		// Example: a ZONE_OFFSET of -5 h plus a DST_OFFSET of 1 h gives -14400000 ms. That yields
		// the sign '-' and 14400 seconds, which split below into 4 hours and 0 minutes.
		int totalGMTOffset = Math.abs(totalGMTOffsetMillis) / 1000;

		// Only debug output depends on this check; the offset above already includes daylight
		// saving.
		if (zdate.zone.inDaylightTime(zdate.date)) {
			if (debug) {
				System.out.println("encodeSNMPTime: USING DAYLIGHT SAVINGS OFFSET");
			}

		} else {
			if (debug) {
				System.out.println("encodeSNMPTime: NOT DAYLIGHT SAVINGS OFFSET");
			}

		}

		int gmtOffsetHours = totalGMTOffset / 3600;
		int remaining = (totalGMTOffset - gmtOffsetHours * 3600);
		int gmtOffsetMinutes = remaining / 60;

		if (debug) {
			System.out.println("encodeSNMPTime:");
			System.out.println("- year = " + year);
			System.out.println("- month = " + month);
			System.out.println("- day = " + dayOfMonth);
			System.out.println("- timeHour = " + timeHour);
			System.out.println("- timeMinute = " + timeMinute);
			System.out.println("- timeSecond = " + timeSecond);
			System.out.println("- deciSecond = " + deciSecond);
			System.out.println("- gmtOffsetPositive = " + gmtOffsetPositive);
			System.out.println("- gmtOffsetHours = " + gmtOffsetHours);
			System.out.println("- gmtOffsetMinutes = " + gmtOffsetMinutes);
		}

		byte[] date = new byte[11];
		// Only the magnitude is stored, in two big-endian bytes.
		year = Math.abs(year);
		date[0] = (byte)((year & 0xFF00) >> 8);
		date[1] = (byte)(year & 0xFF);
		date[2] = (byte)(month & 0xFF);
		date[3] = (byte)(dayOfMonth & 0xFF);
		date[4] = (byte)(timeHour & 0xFF);
		date[5] = (byte)(timeMinute & 0xFF);
		date[6] = (byte)(timeSecond & 0xFF);
		date[7] = (byte)deciSecond;

		// '+' or '-'
		date[8] = (gmtOffsetPositive ? (byte)43 : (byte)45);
		date[9] = (byte)gmtOffsetHours;
		date[10] = (byte)gmtOffsetMinutes;

		return date;
	}

	public static String extractField(String entry) {
		// Takes the fixed column span 22 to 53 and trims the padding; a line shorter than 54
		// characters throws StringIndexOutOfBoundsException.
		return entry.substring(22, 54).trim();
	}

	public static int toUnsignedByte(byte b) {
		return b & 0xFF;
	}

	public static int toUnsignedByteValue(int b) {
		return b & 0xFF;
	}

	public static long toUnsignedLong(int i) {
		// The mask keeps only the low 32 bits, so -1 becomes 4294967295.
		long mask = 4294967295L;

		return (i & mask);
	}

	public static BigDecimal toDecimal(IntegerDataItem items) {
		int value = items.value;
		return unsignedIntToDecimal(value);
	}

	public static BigDecimal unsignedIntToDecimal(int i) {
		long longValue = toUnsignedLong(i);
		// Scale 3 reads the raw count as thousandths: 1500 gives 1.500, and -1 read as unsigned
		// gives 4294967.295.
		return new BigDecimal(BigInteger.valueOf(longValue), 3);
	}

	public static int toMillis(BigDecimal bd) {
		BigDecimal ONE_THOUSAND = new BigDecimal(BigInteger.valueOf(1000L), 0);
		// Multiplying by 1000 undoes the scale of 3. Digits past the third decimal are truncated,
		// and the cast wraps values beyond int range.
		return (int)bd.multiply(ONE_THOUSAND).longValue();
	}

	public static BigDecimal toDecimalValue(IntegerDataItem items) {
		int value = items.value;
		return intToDecimal(value);
	}

	private static BigDecimal intToDecimal(int i) {
		// The sign is kept here: -1500 gives -1.500.
		return new BigDecimal(BigInteger.valueOf(i), 3);
	}

	public static long bytesToLong(byte[] b) {
		if (b.length == 4) {
			// BigInteger reads the bytes as big-endian two's complement; reading the result as
			// unsigned turns FF FF FF FF into 4294967295.
			BigInteger bi = new BigInteger(b);
			return toUnsignedLong(bi.intValue());
		}
		throw new IllegalArgumentException("Length of byte array must be 4.");
	}

	public static boolean toTruthValue(int truthValue) {
		if (truthValue == 1) {
			return true;
		}if (truthValue == 2) {
			return false;
		}

		throw new IllegalArgumentException("Illegal truth value (" + truthValue + ")");
	}

	public static boolean toAvailableValue(int value) {
		if (value == 1) {
			return true;
		}
		if (value == 0) {
			return false;
		}

		throw new IllegalArgumentException("Illegal available value (" + value + ")");
	}

	public static int booleanToInt(boolean b) {
		return b ? 1 : 0;
	}

	public static int booleanToTruthInt(boolean b) {
		return b ? 1 : 2;
	}

	// Bit 0 is the most significant bit of the first byte.
	public static int[] bitIndices(byte[] bites) {
		List ints = new ArrayList();
		int bitsInBites = bites.length * 8;
		for (int n = 0; n < bitsInBites; n++) {
			int idx = n / 8;
			int bitPos = n % 8;

			// The mask moves right one place per bit, so bit 0 tests 0x80 and bit 7 tests 0x01.
			// Example: the byte 0xA0 yields indices 0 and 2.
			int mask = 128;
			mask >>= bitPos;
			if ((toUnsignedByte(bites[idx]) & mask) == mask)
				ints.add(new Integer(n));
		}
		int[] arr = new int[ints.size()];
		int incr = 0;
		for (Iterator iter = ints.iterator(); iter.hasNext(); ) {
			arr[(incr++)] = ((Integer)iter.next()).intValue();
		}
		return arr;
	}

	public static byte[] indicesToBits(int[] indices) {
		if (indices.length <= 0)
		{
			return new byte[0];
		}
		int maxIndex = maxIndex(indices);
		// The array holds just enough bytes for the highest index: {0, 2, 9} gives 2 bytes, 0xA0
		// and 0x40. Duplicate indices set the same bit again and change nothing.
		int bites = maxIndex / 8 + 1;
		byte[] bytes = new byte[bites];
		for (int n = 0; n < indices.length; n++) {
			int idx = indices[n];
			int arrayIdx = idx / 8;
			int bitPos = idx % 8;
			int mask = 128;
			mask >>= bitPos;
			bytes[arrayIdx] = (byte)(toUnsignedByte(bytes[arrayIdx]) | mask);
		}
		return bytes;
	}

	private static int maxIndex(int[] ints) {
		// A negative index is rejected before it can size or index the array.
		int max = -1;
		for (int idx = 0; idx < ints.length; idx++) {
			if (ints[idx] < 0) {
				throw new IllegalArgumentException();
			}

			max = Math.max(max, ints[idx]);
		}
		return max;
	}
}
