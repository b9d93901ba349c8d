package unnamed;

import java.util.Arrays;

/**
 * Identifier of a spanning-tree bridge as the terminal sends it; equal when the bytes are.
 */
public final class BridgeId {
    private final byte[] bytes;

    public BridgeId(byte[] bytes) {
        // The array is cloned so later changes to the caller's array cannot alter equality or the
        // hash. A null array throws NullPointerException.
        this.bytes = (byte[]) bytes.clone();
    }

    /** The bytes as colon-separated hex pairs, e.g. 80:00:00:0a:1b:2c:3d:4e. */
    public String getBytes() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(':');
            // Each byte becomes two lowercase hex digits with the leading zero kept: 0x0a gives
            // 0a.
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return sb.toString();
    }

    public boolean equals(Object o) {
        return o instanceof BridgeId && Arrays.equals(bytes, ((BridgeId) o).bytes);
    }

    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    public String toString() {
        return getBytes();
    }
}
