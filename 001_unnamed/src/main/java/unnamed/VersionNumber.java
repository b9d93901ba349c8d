package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Uses the raw Comparable, so compareTo throws ClassCastException for a non-VersionNumber
 * argument.
 */
public final class VersionNumber implements Comparable {
	/**
	 * Without digits this parses as one part equal to 0.
	 */
	public static final VersionNumber EMPTY = new VersionNumber("----");

	// the string that was used to construct this version number
	public final String versionString;

	/**
	 * One entry per token split on '.' or '#'; a token that is not an integer becomes 0, e.g.
	 * "1.2b" gives [1, 0].
	 */
	private final Integer[] versionParts;

	/**
	 * This constructor parses its input and saves the individual tokens for later comparison.
	 * If this constructor fails to parse any part of the passed in string, unmatched parts will
	 * be considered '0' tokens.
	 *
	 * @param input the string to use as the base of the version number
	 */
	public VersionNumber(String input) {
		// assign the version string
		this.versionString = input;

		// parse the input into parts which will be assigned later
		StringTokenizer tokenizer = new StringTokenizer(input, ".#");

		// allocate the parts to conform
		versionParts = new Integer[tokenizer.countTokens()];

		// assign all of the parts to conform
		for (int i = 0; i < versionParts.length; ++i) {
			// Integer parsing of the token; text with letters or a value above the int range falls
			// back to 0.
			try {
				// attempt to parse this token for this part of the version number
				versionParts[i] = new Integer(tokenizer.nextToken());
			} catch (NumberFormatException e) {
				// if we get an exception set it to 0
				versionParts[i] = new Integer(0);
			}
		}
	}

	/**
	 * @return the string used to create this version number
	 */
	public final String toString() {
		// Returns the input unchanged, so "1.02" and "1.2" print differently yet compare equal.
		return versionString;
	}

	/**
	 * @return the comparison of the first differing part, else of the part counts
	 */
	public final int compareTo(Object input) {
		// cast this to a version number
		VersionNumber compareTo = (VersionNumber) input;

		// keep track of the int
		int value;

		// loop through our values and compare up to where they differ
		for (int i = 0; i < versionParts.length && i < compareTo.versionParts.length; ++i) {
			// compare these two parts
			if ((value = versionParts[i].compareTo(compareTo.versionParts[i])) != 0) {
				// we found where they do not match so return the value we have stored
				return value;
			}
		}

		// if we get here then check the length, if our length is less than return -1 or 1 for greater than
		if (versionParts.length < compareTo.versionParts.length) {
			// A shared prefix with fewer parts sorts first: "1.2" is before "1.2.0".
			return -1;
		}
		else if (versionParts.length > compareTo.versionParts.length) {
			return 1;
		}
		else {
			// assume they are equal
			return 0;
		}
	}

	/**
	 * Compares this version number to another object
	 *
	 * @param input the object to compare to
	 * @return whether or not this version number and the input version number are the same
	 * @see #compareTo
	 */
	public final boolean equals(Object input) {
		// return if we matched the input on compare
		if (compareTo(input) == 0) {
			return true;
		}
		else {
			// Equality follows compareTo, and hashCode is derived from the same parts.
			return false;
		}
	}

	/**
	 * @return a hash code consistent with equals
	 */
	public final int hashCode() {
		return Arrays.hashCode(versionParts);
	}
}
