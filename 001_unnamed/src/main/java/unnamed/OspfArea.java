/*
 * Holds a four-byte OSPF area identifier, compares areas by content, prints them in dotted decimal
 * and parses them back from that form.
 */
package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

public final class OspfArea {
    public final byte[] octets;

    public OspfArea() {
        this(new byte[] { 0, 0, 0, 0 });
    }

    public OspfArea(byte[] octets) {
        if (octets.length != 4) {
            throw new IllegalArgumentException(
                "OSPF Area must have 4 octets"
            );
        }

        // The array is stored as given, not copied, so later writes by the caller show through the
        // public field.
        this.octets = octets;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        final OspfArea ospfarea = (OspfArea) o;

        if (! Arrays.equals(this.octets, ospfarea.octets)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // A constant value keeps hashCode consistent with the content-based equals.
        int result = 0;
        return result;
    }

    public String toString() {
        StringBuffer s = new StringBuffer();

        for (int i = 0; i < this.octets.length; i++) {
            byte octet = this.octets[i];

            if (i != 0) {
                s.append(".");
            }

            // Masking prints each byte unsigned, so a stored -56 prints as 200.
            s.append(octet & 0xff);
        }

        return s.toString();
    }

    public static OspfArea parse(String s)
                    throws NumberFormatException {
        byte[] octets = new byte[4];

        String trimmed = s.trim();

        // StringTokenizer skips empty tokens, so without this check 1.2..3.4 would split into four
        // tokens and be accepted.
        if (
            trimmed.startsWith(".")
            || trimmed.endsWith(".")
            || (trimmed.indexOf("..") >= 0)
        ) {
            throw new NumberFormatException("Too many dots");
        }

        StringTokenizer tokens = new StringTokenizer(trimmed, ".");

        if (tokens.countTokens() != octets.length) {
            // Also thrown when there are too few parts, as in 1.2.3.
            throw new NumberFormatException("Too many dots");
        }

        for (int i = 0; i < octets.length; i++) {
            String t = tokens.nextToken();
            int value;
            value = Integer.parseInt(t);

            if ((value < 0) || (value > 0xff)) {
                throw new NumberFormatException(
                    "Unsigned byte value out of range"
                );
            }

            // Values from 128 to 255 wrap to negative bytes, so 200 becomes -56; toString undoes
            // this.
            octets[i] = (byte) value;
        }

        return new OspfArea(octets);
    }

    public boolean isZero() {
        for (int i = 0; i < this.octets.length; i++) {
            if (this.octets[i] != 0) {
                return false;
            }
        }

        return true;
    }
}
