/*
 * Holds an IPv4 address with a port, kept both as public fields and as a private six-value cache:
 * four address octets followed by the port's high and low bytes. Every constructor fills both
 * forms, from raw bytes, a six-part dotted string, or an IpAddress2 with an integer port split by
 * 256. toBytes turns the cache back into six bytes.
 */
package unnamed;

public final class IpAddress {
    /**
     * toBytes reads the private cache, not this field or port, so the two forms agree as the
     * constructors set them.
     */
    public IpAddress2 address;
    public int port;
    /**
     * Cache in byte order; each constructor fills it through its helper, and only octets() reads
     * it.
     */
    private int octet0;
    private int octet1;
    private int octet2;
    private int octet3;
    private int portHigh;
    private int portLow;

    public IpAddress(OctetStringValue value) {
        int parts[];
        int octets[] = {
                (parts = octetsOf(value.bytes))[0],
                parts[1],
                parts[2],
                parts[3]
        };
        address = new IpAddress2(octets);
        port = combinePort(parts[4], parts[5]);
    }

    public IpAddress(String s) {
        int parts[];
        int octets[] = {
                (parts = parseDotted(s))[0],
                parts[1],
                parts[2],
                parts[3]
        };
        address = new IpAddress2(octets);
        port = combinePort(parts[4], parts[5]);
    }

    /**
     * The port field keeps i unchanged, while the cache stores its high and low bytes for toBytes.
     */
    public IpAddress(IpAddress2 source, int i) {
        address = copyAddress(source);
        port = splitPort(i);
    }

    /**
     * Example: 8080 gives high 8080/256 = 31 and low 8080 - 7936 = 144; values below 256 keep high
     * at 0.
     */
    private int splitPort(int i) {
        IpAddress target;
        int low;
        if (i < 256) {
            portHigh = 0;
            target = this;
            low = i;
        } else {
            portHigh = i / 256;
            target = this;
            low = i - portHigh * 256;
        }
        target.portLow = low;
        return i;
    }

    /**
     * Builds a new IpAddress2 from the source's octets and caches its first four values.
     */
    private IpAddress2 copyAddress(IpAddress2 source) {
        IpAddress2 copy;
        int values[] = (copy = new IpAddress2(source
                .getOctets())).getOctets();
        octet0 = values[0];
        octet1 = values[1];
        octet2 = values[2];
        octet3 = values[3];
        return copy;
    }

    private static int combinePort(int high, int low) {
        int shifted;
        int combined;
        return combined = (shifted = high * 256) + low;
    }

    /**
     * Each byte is widened through unsignedOf, so byte -1 becomes 255 instead of a negative octet.
     */
    private int[] octetsOf(byte bytes[]) {
        int values[] = new int[bytes.length];
        for (int i = 0; i < values.length; i++)
            values[i] = unsignedOf(bytes[i]);

        octet0 = values[0];
        octet1 = values[1];
        octet2 = values[2];
        octet3 = values[3];
        portHigh = values[4];
        portLow = values[5];
        return values;
    }

    private static int unsignedOf(byte value) {
        int result;
        return result = value & 0xff;
    }

    /**
     * Throws NullPointerException for null and IllegalArgumentException when a part is not an
     * integer or the part count is not six.
     */
    private int[] parseDotted(String s) {
        if (s == null)
            throw new NullPointerException(
                    "Dot string cannot be null!");
        int values[] = {
                0, 0, 0, 0, 0, 0
        };
        int i = 0;
        try {
            int start = 0;
            // i counts dots seen; the part after the last dot is stored before the break, so
            // exactly five dots leave i at 5.
            do {
                int dot;
                if ((dot = s.indexOf('.', start)) == -1) {
                    values[i] = Integer.parseInt(s
                            .substring(start, s.length()));
                    break;
                }
                values[i] = Integer.parseInt(s.substring(start, dot));
                i++;
                start = dot + 1;
            } while (i < 6);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(
                    (new StringBuffer())
                            .append("Bad format found in dot string. ")
                            .append(s).toString());
        }
        // Seven or more parts end the loop with i at 6, and fewer than six leave i below 5, so
        // both fail here.
        if (i != 5)
            throw new IllegalArgumentException(
                    "There must be six octets!");
        octet0 = values[0];
        octet1 = values[1];
        octet2 = values[2];
        octet3 = values[3];
        portHigh = values[4];
        portLow = values[5];
        return values;
    }

    public final String toString() {
        return (new StringBuffer()).append(
                address.toString()).append(" ").append(
                String.valueOf(port)).toString();
    }

    public final boolean isZero() {
        return address.equals(new IpAddress2(
                "0.0.0.0"));
    }

    /**
     * Each cached value is narrowed by a plain byte cast, keeping the low eight bits, so 255
     * becomes -1.
     */
    public final byte[] toBytes() {
        int values[];
        byte bytes[] = new byte[(values = octets()).length];
        for (int i = 0; i < values.length; i++)
            bytes[i] = toByte(values[i]);

        return bytes;
    }

    private int[] octets() {
        return (new int[] {
                octet0, octet1, octet2, octet3, portHigh, portLow
        });
    }

    private static byte toByte(int i) {
        return (byte) i;
    }
}
