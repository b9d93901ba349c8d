package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An int instance written as a type byte followed by the value in 7-bit groups,
 * most significant group first, with the high bit set on every byte but the last.
 */
public class VarIntInstance extends Persistable {
    public int value;

    public VarIntInstance() {
        value = 0;
    }

    public VarIntInstance(int v) {
        value = 0;
        value = v;
    }

    public final void write(DataOutputStream out) throws IOException {
        writeTypeByte(out);
        int v = this.value;
        int length = 1;
        int u = v;
        // Counts 7-bit groups: 300 needs two, so it is written as 0x82 then 0x2C.
        for (u = v; (u = u >>> 7) != 0; ) // left most  feeds first (MSB in 1st byte)
            length++;

        for (int j = length - 1; j > 0; j--) {
            // Every byte but the last carries the high bit; the cast keeps only the low 8 bits.
            out.writeByte((byte) (0x80 | (v >>> j * 7)));
        }
        out.writeByte((byte) (v & 0x7f));
    }

    public void read(DataInputStream in) throws IOException {
        // read instance type
        byte type = in.readByte();
        // A wrong type byte is only printed; the value is still read.
        if (type != 1) {
            System.out.println(" Wrong Instance TYPE " + type + " received by InstanceInt ");
        }

        // Starting at -1 sets the high bit, so the loop always reads at least one byte.
        byte b = -1; // always enter first loop, to read first byte

        int accum = 0;
        // each byte adds seven bits; a byte with the high bit clear ends the value
        while ((b & ~0x7f) != 0) {
            // Bits shifted past 32 are lost, so only values encoded in up to 5 bytes read back
            // exactly.
            accum <<= 7;
            b = in.readByte();
            accum |= b & 0x7f;
        }
        this.value = accum;
    }

    public final boolean isValid() {
        // True only for zero.
        return value == 0;
    }

    public String toString() {
        return new Integer(value).toString();
    }

    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj)
            ;
        else if (!(obj instanceof VarIntInstance))
            isEqual = false;
        else if (value != ((VarIntInstance) obj).value)
            isEqual = false;

        return isEqual;
    }

    public static void writeTypeByte(DataOutputStream dout) throws IOException {
        dout.writeByte(1);
    }

    public int hashCode() {
        return value;
    }
}
