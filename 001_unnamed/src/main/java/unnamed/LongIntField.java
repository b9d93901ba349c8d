package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An integer data item that handles integers of different sizes, such as 1, 2,
 * 4 or 8 bytes long. The value is stored in a long and we can use the size
 * field to interpret it properly. When reading the proper number of bytes are
 * read for the value from the input stream and similarly when writing. The
 * decode members compare the actual length to the expected one and throw a
 * DecodeException if they do not match.
 */
public final class LongIntField extends ProtocolMessage {
    /**
     * Holds the value for every size; narrower sizes are written truncated and read sign-extended.
     */
    public long value;

    public LongIntField(PortContext location, TaggedKey key, int kind) {
        super(location, key, kind);
    }

    public LongIntField(PortContext location, TaggedKey key, MultiPartValue name) {
        super(location, key, name);
    }

    public final boolean equals(Object object) {
        if (this == object) return true;

        if (!(object instanceof LongIntField)) return false;

        if (!super.equals(object)) return false;

        LongIntField that = (LongIntField) object;
        if (this.value != that.value) return false;
        return true;
    }

    public final int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit value into the hash the same way Long.hashCode does.
        result = 29 * result + (int) (this.value ^ (this.value >>> 32));
        return result;
    }

    public final String toString() {
        return Long.toString(this.value);
    }

    public final void write(DataOutputStream output, boolean isActual) throws IOException {
        super.write(output, isActual);

        /*
         * If isActual is set then we send the value, else we send the zero length.
         */
        if (!isActual) {
            // A zero length stands for an absent value, and no value bytes follow it.
            output.writeShort(0);
            return;
        }
        // Writes the length before the value; for unsupported sizes the length still goes out with
        // no value bytes after it.
        output.writeShort(getSize());

        switch (getSize()) {
            case 1:
                output.writeByte((byte) this.value);
                break;
            case 2:
                output.writeShort((short) this.value);
                break;
            case 4:
                output.writeInt((int) this.value);
                break;
            case 8:
                output.writeLong(this.value);
                break;
            default:
                System.out.println("WMT doesn't support data types of size " + getSize());
        }
    }

    public final void read(DataInputStream input, boolean isValid) throws IOException {
        super.read(input, isValid);

        /*
         * If the value is not provided then we read nothing. If it is provided then we
         * must read it according to the size from the header.
         */
        if (!isValid) return;

        switch (getSize()) {
            case 1:
                // Signed reads, so a 1-byte 0xFF becomes -1, not 255.
                this.value = input.readByte();
                break;
            case 2:
                this.value = input.readShort();
                break;
            case 4:
                this.value = input.readInt();
                break;
            case 8:
                this.value = input.readLong();
                break;
            default:
                throw new DecodeException("Decode failure (DA_LongInt): WMT doesn't support "
                                          + getSize() + " byte Long types");
        }
    }

    public final void readBody() throws DecodeException {
        // Compares the received length with the declared size, for example 4 received for an
        // 8-byte field fails.
        if (super.extra != getSize()) {
            throw new DecodeException("Received long integer object (" + super.type.label
                                      + ") has invalid length. Expected: " + getSize() + " Actual: "
                                      + super.extra);
        }
    }
}
