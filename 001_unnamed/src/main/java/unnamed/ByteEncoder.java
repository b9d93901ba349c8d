package unnamed;

/**
 * Turns a credential written as hexadecimal digits into its bytes.
 */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    /**
     * @return the bytes, or null when the text is not an even count of hexadecimal digits
     */
    public static byte[] encode(String hex) {
        // An odd length gives null. A null text throws NullPointerException.
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            // For example, "3F" gives 0x3F. Upper- and lower-case digits both work.
            data[i] = (byte) (high << 4 | low);
        }
        return data;
    }
}
