/*
 * Protocol message whose body is a byte array. Writing and reading handle the bytes after the
 * superclass fields only when the local flag is set: a 16-bit extra length, a 16-bit byte count,
 * then the bytes. Without that flag only an extra length of zero is written and nothing more is
 * read.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class OctetStringValue extends ProtocolMessage {
    public byte[] bytes = new byte[0];

    public OctetStringValue(PortContext s, TaggedKey r, int size) {
        super(s, r, size);
    }

    public OctetStringValue(PortContext s, TaggedKey r, MultiPartValue value) {
        super(s, r, value);
    }

    /**
     * Equal only when the superclass fields match and the byte arrays have the same contents.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof OctetStringValue))
            return false;
        else if (!super.equals(obj))
            return false;
        OctetStringValue e = (OctetStringValue) obj;
        if (!Arrays.equals(this.bytes, e.bytes)) {
            return false;
        }
        return true;
    }

    /**
     * Bytes {0x0A, 0xFF} give "2:a ff ", with a trailing space and no leading zeros; no bytes give
     * "[EMPTY]".
     */
    public String toString() {
        String out = "[EMPTY]";
        if (bytes.length > 0) {
            out = bytes.length + ":";
            for (int i = 0; i < bytes.length; i++) {
                out += Integer.toHexString(0xFF & bytes[i]) + " ";
            }
        }
        return out;
    }

    /**
     * Each byte goes through CodecUtil.toUnsignedByte and the results are joined by colons with
     * none after the last; no bytes give an empty string.
     */
    public final String describe() {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            buf.append(CodecUtil.toUnsignedByte(bytes[i]));
            if (i != bytes.length - 1) {
                buf.append(":");
            }
        }
        return buf.toString();
    }

    public final void setText(String be) {
        // String.getBytes() without an argument encodes with the platform's default charset.
        this.bytes = be.getBytes();
    }

    public final int length() {
        return bytes.length;
    }

    public final void write(DataOutputStream out, boolean local) throws IOException {
        super.write(out, local);
        // The extra length counts the 2-byte count field plus the bytes, so 5 bytes write 7, then
        // 5, then the 5 bytes.
        int extra = 0;
        if (local) {
            extra = 2 + length();
        }
        out.writeShort(extra);
        if (local) {
            out.writeShort(length());
            out.write(bytes);
        }
    }

    public final void read(DataInputStream in, boolean local) throws IOException {
        super.read(in, local);
        if (!local) {
            return;
        }
        // The byte count is taken from the inherited extra minus the 2 bytes of the count field;
        // the count read here is only compared by the assert. Extra 7 reads 5 bytes, and a result
        // below 0 or above getSize() throws IOException before anything is read.
        short size = in.readShort();
        int extras = extra - 2;
        assert extras == size : "Expected " + extras + " but was " + size;
        if (extras < 0 || extras > getSize()) {
            throw new IOException("Received octet string object has invalid length. Max Size: " + getSize() + " Actual: " + extras);
        }
        byte[] buf = new byte[extras];
        in.readFully(buf, 0, extras);
        this.bytes = buf;
    }

    /**
     * Checks only that extra minus 2 does not exceed getSize(); no bytes are read here.
     */
    public final void readBody() throws DecodeException {
        int extras = extra - 2;
        if (extras > getSize()) {
            throw new DecodeException("Received octet string object (" + super.type.label + ") has invalid length. Max Size: " + getSize() + " Actual: " + extras);
        }
    }
}
