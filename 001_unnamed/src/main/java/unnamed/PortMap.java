package unnamed;

import java.util.Arrays;

/**
 * One alarm I/O preset as read from the terminal: the description text, a 0 byte, then one
 * AlarmIoType code byte per alarm I/O port. Equal when the bytes are.
 */
public final class PortMap {
    public final String description;
    private final Byte[] types;
    private final Byte[] bytes;

    public PortMap(Byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        this.bytes = bytes;
        int end = 0;
        while (end < bytes.length && bytes[end].byteValue() != 0) end++;
        StringBuffer text = new StringBuffer();
        // Each byte becomes one character from 0 to 255, so -23 reads as 233.
        for (int i = 0; i < end; i++) text.append((char) (bytes[i].byteValue() & 0xff));
        description = text.toString();
        // The type codes are the bytes after the 0 byte, and there are none without it. For
        // example, 'A','B',0,1,2 gives description "AB" and two codes.
        types = new Byte[Math.max(0, bytes.length - end - 1)];
        System.arraycopy(bytes, Math.min(end + 1, bytes.length), types, 0, types.length);
    }

    /** Type code of port i; throws ArrayIndexOutOfBoundsException past the last port. */
    public Byte getByte(int i) {
        return types[i];
    }

    public AlarmIoType getPortType(int i) {
        return AlarmIoType.fromValue(types[i].byteValue());
    }

    public boolean equals(Object o) {
        // Compares every byte, the description included.
        return o instanceof PortMap && Arrays.equals(bytes, ((PortMap) o).bytes);
    }

    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    public String toString() {
        return description;
    }
}
