package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in terminal (test code, not part of the program): the instance of a value, four parts
 * sent most significant first, each a type byte and its value (1 = base-128 integer, 2 = bytes
 * ending in NUL, 3 = four address bytes). Instances sort part by part, like table rows.
 */
final class Instance implements Comparable<Instance> {
    final byte[] wire;
    private final Object[] parts = new Object[4];
    private final byte[] types = new byte[4];

    Instance(byte[] wire) throws IOException {
        this.wire = wire;
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(wire));
        for (int i = 0; i < 4; i++) {
            int type = types[i] = in.readByte();
            if (type == 1) {
                long v = 0;
                int b;
                do {
                    b = in.readByte();
                    v = v << 7 | (b & 0x7f);
                } while ((b & 0x80) != 0);
                parts[i] = v;
            } else if (type == 2 || type == 3) {
                ByteArrayOutputStream s = new ByteArrayOutputStream();
                for (int n = 0, b = -1; type == 2 ? b != 0 && n < 30 : n < 4; n++) s.write(b = in.readByte());
                parts[i] = s.toByteArray();
            } else {
                throw new IOException("unknown instance type " + type);
            }
        }
    }

    static Instance read(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readUnsignedByte()];
        in.readFully(b);
        return new Instance(b);
    }

    void write(DataOutputStream out) throws IOException {
        out.writeByte(wire.length);
        out.write(wire);
    }

    /** Parses the data file's form: parts split by '/', right-aligned, each a number, ip:a.b.c.d, s:text or oid:a.b.c (bytes). */
    static Instance parse(String text) throws IOException {
        String[] p = text.split("/");
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < 4; i++) {
            String s = i < 4 - p.length ? "0" : p[i - 4 + p.length];
            if (s.startsWith("ip:")) {
                b.write(3);
                for (String o : s.substring(3).split("\\.")) b.write(Integer.parseInt(o));
            } else if (s.startsWith("oid:")) {
                b.write(2);
                for (String o : s.substring(4).split("\\.")) b.write(Integer.parseInt(o));
                b.write(0);
            } else if (s.startsWith("s:")) {
                b.write(2);
                b.write(s.substring(2).getBytes("US-ASCII"));
                b.write(0);
            } else {
                long v = Long.parseLong(s);
                b.write(1);
                for (int n = (63 - Long.numberOfLeadingZeros(v | 1)) / 7; n > 0; n--) b.write((int) (0x80 | v >>> 7 * n));
                b.write((int) (v & 0x7f));
            }
        }
        return new Instance(b.toByteArray());
    }

    /** The one-part instance n (a row number; 0 for a scalar). */
    static Instance of(long n) {
        try {
            return parse(String.valueOf(n));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes of an address or text part (0 = most significant). */
    byte[] part(int i) {
        return (byte[]) parts[i];
    }

    /** The least significant part, the row number of a one-part instance. */
    long last() {
        return parts[3] instanceof Long ? (Long) parts[3] : 0;
    }

    public int compareTo(Instance o) {
        for (int i = 0; i < 4; i++) {
            Object a = parts[i], b = o.parts[i];
            int c = types[i] != o.types[i] ? types[i] - o.types[i]
                    : a instanceof Long ? Long.compare((Long) a, (Long) b) : Arrays.compareUnsigned((byte[]) a, (byte[]) b);
            if (c != 0) return c;
        }
        return 0;
    }

    public boolean equals(Object o) {
        return o instanceof Instance && compareTo((Instance) o) == 0;
    }

    public int hashCode() {
        return Arrays.deepHashCode(parts);
    }

    public String toString() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            Object p = parts[i];
            if (s.length() > 0) s.append('/');
            if (p instanceof Long) s.append(p);
            else if (types[i] == 3) s.append("ip:").append(Store.ip((byte[]) p));
            else s.append("s:").append(new String((byte[]) p).replace("\0", ""));
        }
        return s.toString().replaceFirst("^(0/)+", "");
    }
}
