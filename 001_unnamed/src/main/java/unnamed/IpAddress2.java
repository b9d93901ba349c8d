/*
 * Holds an IPv4 address as four int octets in 0..255. It can be built from a dotted string,
 * resolved through InetAddress when needed, or from byte or int arrays. Every constructor ends in
 * setOctets, which validates the input before storing it. On top of that it offers value equality,
 * ordering and hashing by octet, bitwise netmask arithmetic (and, or, invert, mask, merge), and
 * checks for netmask shape, routability, subnet membership and host usability. fromOctets hands
 * back the shared ANY and BROADCAST constants for all-zero and all-ones input.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class IpAddress2 implements Comparable {
    /**
     * The constants pass lookup=false, so their strings go straight to parseOctets and no name
     * resolution takes place.
     */
    public static final IpAddress2 LOOPBACK = new IpAddress2("127.0.0.1", false);

    public static final IpAddress2 ANY = new IpAddress2("0.0.0.0", false);

    public static final IpAddress2 BROADCAST = new IpAddress2("255.255.255.255", false);

    private int octet0;
    private int octet1;
    private int octet2;
    private int octet3;

    /**
     * Each listed value is a byte with 0 to 8 contiguous leading one bits; isMaskOctet accepts
     * only these as the boundary octet of a netmask.
     */
    private int[] VALID_MASK_OCTETS = new int[]{
        0, 128, 192, 224, 240, 248, 252, 254, 255
    };

    public IpAddress2(String str) {
        this(str, !isValid(str));
    }

    public IpAddress2(String str, boolean lookup) {
        // An address resolved to something other than four bytes is rejected by setOctets with
        // IllegalArgumentException.
        if (lookup) {
            try {
                setOctets(toUnsignedArray(
                        InetAddress.getByName(str).getAddress()));
            }
            catch (UnknownHostException e) {
                throw new IllegalArgumentException("Can not determine IP " +
                                                   "address for host " + str);
            }

            return;
        }

        setOctets(parseOctets(str));
    }

    /**
     * Bytes are widened as unsigned first, so a byte of -1 becomes octet 255 instead of failing
     * the range check.
     */
    public IpAddress2(byte[] octets) {
        this(toUnsignedArray(octets));

        return;
    }

    public IpAddress2(int[] octets) {
        setOctets(octets);

        return;
    }

    /**
     * The checks run in a fixed order: null gives NullPointerException, a length other than 4
     * gives IllegalArgumentException, and any value outside 0..255 gives IllegalArgumentException.
     * Fields are written only after all checks pass.
     */
    private void setOctets(int[] octets) {
        if (octets == null) {
            throw new NullPointerException();
        }

        if (octets.length != 4) {
            throw new IllegalArgumentException();
        }

        if (!allOctetsValid(octets)) {
            throw new IllegalArgumentException("Not all octets are valid!" +
                                               " An octet x must satisfy 0 <= x <= 255.");
        }

        this.octet0 = octets[0];
        this.octet1 = octets[1];
        this.octet2 = octets[2];
        this.octet3 = octets[3];

        return;
    }

    public static IpAddress2 parse(String str) {
        return fromOctets(parseOctets(str));
    }

    public static IpAddress2 fromBytes(byte[] bytes) {
        return fromOctets(toUnsignedArray(bytes));
    }

    /**
     * Callers may get a shared constant back rather than a new object, so equality must be checked
     * with equals. A null array matches neither pattern and then fails in setOctets with
     * NullPointerException.
     */
    public static IpAddress2 fromOctets(int[] octets) {

        if (Arrays.equals(new int[]{0, 0, 0, 0}, octets)) {
            return ANY;
        } else if (Arrays.equals(new int[]{255, 255, 255, 255}, octets)) {
            return BROADCAST;
        } else {
            return new IpAddress2(octets);
        }
    }

    public final String getText() {
        return toString();
    }

    /**
     * Returns null if getByAddress throws, since the catch block is empty.
     */
    public final InetAddress toInetAddress() {
        InetAddress inetAddress = null;

        try {
            inetAddress = InetAddress.getByAddress(getBytes());
        }
        catch (UnknownHostException e) { }  // this should never happen

        return inetAddress;
    }

    /**
     * Any exception from parse yields false. This covers a null string, a bad number, the wrong
     * octet count and out-of-range values.
     */
    public static boolean isValid(String dotStr) {
        boolean valid = true;

        try {
            parse(dotStr);
        }
        catch (Exception e) {
            valid = false;
        }

        return valid;
    }

    public String toString() {
        return (octet0 + "." + octet1 + "." + octet2 + "." + octet3);
    }

    public final int[] getOctets() {
        return new int[]{octet0, octet1, octet2, octet3};
    }

    /**
     * Uses a narrowing cast, so an octet of 200 becomes the signed byte -56.
     */
    public final byte[] getBytes() {
        int[] octets = getOctets();

        byte[] bytes = new byte[octets.length];

        for (int i = 0; i < octets.length; i++) {
            bytes[i] = toByte(octets[i]);
        }

        return bytes;
    }

    /**
     * True when the address passes isRoutable and is not in 192.168.255.x.
     */
    public final boolean isPublic() {
        if (isRoutable(true) && isNotPrivateBroadcast()) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean contains(IpAddress2 netmask) {
        if (checkNetmaskZero(netmask) && isValidNetmask() && isSubsetOf(netmask)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkNetmaskZero(IpAddress2 netmask) {
        boolean noError = true;

        if (netmask.equals(new IpAddress2("0.0.0.0"))) {
            noError = isZeroTail(true);
        }

        return noError;
    }

    /**
     * XOR with 0xff flips the bits of one octet, so each result holds the argument bits that are
     * clear in this. With this octet 240 and argument octet 248, the result is 15 & 248 = 8, so
     * the answer is false.
     */
    private boolean isSubsetOf(IpAddress2 netmask) {
        int res0 = (octet0 ^ 0xff) & netmask.octet0;
        int res1 = (octet1 ^ 0xff) & netmask.octet1;
        int res2 = (octet2 ^ 0xff) & netmask.octet2;
        int res3 = (octet3 ^ 0xff) & netmask.octet3;

        if (res0 != 0 || res1 != 0 || res2 != 0 || res3 != 0) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isValidNetmask() {
        int firstNonFullOctet = firstNonFullOctet(this);
        int[] netmaskOctets = getOctets();

        if (firstNonFullOctet == 0) {
            if (isMaskOctet(netmaskOctets[0]) && netmaskOctets[1] == 0 &&
                    netmaskOctets[2] == 0 && netmaskOctets[3] == 0) {
                return true;
            } else {
                return false;
            }
        }

        if (firstNonFullOctet == 1) {
            if (isMaskOctet(netmaskOctets[1]) && netmaskOctets[2] == 0 &&
                    netmaskOctets[3] == 0) {
                return true;
            } else {
                return false;
            }
        }

        if (firstNonFullOctet == 2) {
            if (isMaskOctet(netmaskOctets[2]) && netmaskOctets[3] == 0) {
                return true;
            } else {
                return false;
            }
        }

        if (firstNonFullOctet == 3) {
            return isMaskOctet(netmaskOctets[3]);
        }

        return true;
    }

    public final boolean isValidHost(IpAddress2 network, IpAddress2 netmask, IpAddress2 hostAddress) {
        if (octet0 == 0 && isZeroTail(true)) {
            if (hostAddress.equals(new IpAddress2("0.0.0.0"))) {
                return false;
            } else {
                return true;
            }
        }

        if (isRoutable(true) && sameSubnet(network, netmask) &&
                !isNetworkOrBroadcast(network, netmask)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isNetworkOrBroadcast(IpAddress2 network, IpAddress2 netmask) {
        if (isNetworkAddress(network, netmask) ||
                isBroadcastAddress(network, netmask)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isNetworkAddress(IpAddress2 network, IpAddress2 netmask) {
        IpAddress2 networkAddress = and(network, netmask);

        return equals(networkAddress);
    }

    private static IpAddress2 and(IpAddress2 a, IpAddress2 b) {
        int result0 = a.octet0 & b.octet0;
        int result1 = a.octet1 & b.octet1;
        int result2 = a.octet2 & b.octet2;
        int result3 = a.octet3 & b.octet3;

        return new IpAddress2(new int[]{result0, result1, result2, result3});
    }

    private boolean isBroadcastAddress(IpAddress2 network, IpAddress2 netmask) {
        IpAddress2 networkAddress = and(network, netmask);
        int bcast0 = 0xff ^ netmask.octet0 ^ networkAddress.octet0;
        int bcast1 = 0xff ^ netmask.octet1 ^ networkAddress.octet1;
        int bcast2 = 0xff ^ netmask.octet2 ^ networkAddress.octet2;
        int bcast3 = 0xff ^ netmask.octet3 ^ networkAddress.octet3;
        IpAddress2 broadcastAddress = new IpAddress2(new int[]{bcast0, bcast1, bcast2, bcast3});

        if (equals(broadcastAddress)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean sameSubnet(IpAddress2 network, IpAddress2 netmask) {
        return and(network, netmask).equals(and(this, netmask));
    }

    /**
     * The octet3 range test always holds because setOctets has already enforced 0..255.
     */
    private boolean isNotPrivateBroadcast() {
        if ((octet0 == 192) && (octet1 == 168) && (octet2 == 255) &&
                (octet3 >= 0) && (octet3 <= 255)) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isRoutable(boolean logErrors) {
        if ((octet0 == 127) || ((octet0 > 223) && (octet0 < 256))) {
            return false;
        }

        if (octet0 == 0) {
            return isZeroTail(logErrors);
        } else {
            return true;
        }
    }

    /**
     * When the flag is false, this returns false regardless of the octets.
     */
    private boolean isZeroTail(boolean logErrors) {
        if (logErrors) {
            if ((octet1 == 0) && (octet2 == 0) && (octet3 == 0)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int compareTo(Object o) {
        if (!(o instanceof IpAddress2)) {
            return +1;
        }

        IpAddress2 ip = (IpAddress2) o;
        int res = octet0 - ip.octet0;

        if (res == 0) {
            res = octet1 - ip.octet1;
        }

        if (res == 0) {
            res = octet2 - ip.octet2;
        }

        if (res == 0) {
            res = octet3 - ip.octet3;
        }

        return res;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof IpAddress2)) {
            return false;
        }

        IpAddress2 ip = (IpAddress2) o;

        if (octet0 != ip.octet0) {
            return false;
        }

        if (octet1 != ip.octet1) {
            return false;
        }

        if (octet2 != ip.octet2) {
            return false;
        }

        if (octet3 != ip.octet3) {
            return false;
        }

        return true;
    }

    /**
     * Folds the four octets with base 29. This matches equals, which also uses exactly these four
     * fields.
     */
    public int hashCode() {
        int multiplier = 29;
        int result = octet0;
        result = multiplier * result + octet1;
        result = multiplier * result + octet2;
        result = multiplier * result + octet3;

        return result;
    }

    /**
     * Splits the string on dots into at most four pieces and parses each with Integer.parseInt, so
     * an empty piece or a space throws and is rethrown as IllegalArgumentException. The range is
     * not checked here; a piece like "-1" is rejected later by setOctets.
     */
    private static int[] parseOctets(String dotStr) {
        if (dotStr == null) {
            throw new NullPointerException("Dot string cannot be null!");
        }

        int[] octets = new int[]{0, 0, 0, 0};
        int octetCounter = 0;

        try {
            int startPos = 0;
            int endPos = 0;

            do { // loops as long as there are more dots (not at the end)
                endPos = dotStr.indexOf('.', startPos);

                // The last piece runs to the end of the string. The break leaves octetCounter at
                // that piece's index, which is 3 for a four-octet string.
                if (endPos == -1) { // no more dots -> last octet found

                    octets[octetCounter] = Integer.parseInt(
                            dotStr.substring(startPos, dotStr.length()));

                    break;
                }

                octets[octetCounter] = Integer.parseInt(
                        dotStr.substring(startPos, endPos));

                ++octetCounter;
                startPos = endPos + 1;
            }
            while (octetCounter < 4);
        }
        catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    "Bad format found in dot string. " + dotStr);
        }

        // The counter ends at 3 only for exactly four pieces. "1.2.3" stops at 2, and "1.2.3.4.5"
        // exits the loop at 4.
        if (octetCounter != 3) {
            throw new IllegalArgumentException(
                    "There must be four octets!");
        }

        return octets;
    }

    private static boolean allOctetsValid(int[] octets) {
        boolean valid = true;

        for (int i = 0; i < octets.length; i++) {
            if (!isOctet(octets[i])) {
                valid = false;

                break;
            }
        }

        return valid;
    }

    private static final boolean isOctet(int octet) {
        boolean valid = false;

        if ((octet >= 0) && (octet <= 255)) {
            valid = true;
        }

        return valid;
    }

    private static int[] toUnsignedArray(byte[] bytes) {
        int[] octets = new int[bytes.length];

        for (int i = 0; i < octets.length; i++) {
            octets[i] = toUnsigned(bytes[i]);
        }

        return octets;
    }

    /**
     * The byte is sign-extended to int and then masked to its low 8 bits, so -1 becomes 255.
     */
    private static int toUnsigned(byte b) {
        int i = b;
        int mask = 0xff;
        i &= mask;

        return i;
    }

    private static byte toByte(int i) {
        byte b = (byte) i;

        return b;
    }

    /**
     * Returns the index of the first octet that is not 255. When all four are 255 it returns 3, so
     * the result is always 0..3.
     */
    private static int firstNonFullOctet(IpAddress2 netmask) {
        int[] octets = netmask.getOctets();

        for (int i = 0; i < octets.length; i++) {
            if (octets[i] != 255) {
                return i;
            }
        }

        return 3;
    }

    private boolean isMaskOctet(int b) {
        for (int k = 0; k < VALID_MASK_OCTETS.length; k++) {
            if (b == VALID_MASK_OCTETS[k]) {
                return true;
            }
        }

        return false;
    }

    public final boolean matchesWithMask(IpAddress2 otherIp, IpAddress2 netmask) {
        return maskWith(netmask).equals(otherIp.maskWith(netmask));
    }

    public final IpAddress2 maskWith(IpAddress2 netmask) {
        return and(this, netmask);
    }

    public final boolean isUsableWith(IpAddress2 netmask) {
        IpAddress2 inverted = netmask.invert();

        if ((maskWith(inverted).equals(ANY) || (or(netmask).equals(BROADCAST)))) {
            return false;
        }

        return true;
    }

    /**
     * The OR is done on signed bytes; the byte-array constructor turns the result back into
     * unsigned octets.
     */
    private IpAddress2 or(IpAddress2 a) {
        byte[] b1 = getBytes();
        byte[] b2 = a.getBytes();
        byte[] result = new byte[b1.length];

        for (int i = 0; i < b1.length; i++) {
            result[i] = (byte) (b1[i] | b2[i]);
        }

        return new IpAddress2(result);
    }

    private IpAddress2 invert() {
        byte[] b = getBytes();
        byte[] result = new byte[b.length];

        for (int i = 0; i < b.length; i++) {
            result[i] = (byte) ~b[i];
        }

        return new IpAddress2(result);
    }

    public final IpAddress2 mergeMasked(IpAddress2 add,
                                        IpAddress2 mask) {
        IpAddress2 a = this.maskWith(mask.invert());
        IpAddress2 b = add.maskWith(mask);

        return a.or(b);
    }

    public final IpAddress2 nextAddress(IpAddress2 netmask) {
        return maskWith(netmask).or(new IpAddress2("0.0.0.1"));
    }

    public final IpAddress2 rangeEnd(IpAddress2 netmask) {
        return maskWith(netmask).or(
                new IpAddress2("255.255.255.254").maskWith(netmask.invert()));
    }
}
