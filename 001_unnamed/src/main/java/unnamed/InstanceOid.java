package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 *  An object identifier held as zero-terminated bytes (at most 30).
 */
public class InstanceOid extends Persistable {
    public byte[] oidBytes = null;

    public InstanceOid() {
    }


    /**
     *  Constructor for the InstanceOid object
     *
     *@param  oid  zero-terminated identifier bytes
     */
    public InstanceOid(byte[] oid) {
        // The last byte must be zero, the terminator. Bytes after the first zero are ignored
        // elsewhere.
        assert oid[oid.length - 1] == 0;

        oidBytes = oid;
    }


    /**
     *  Writes the type header and the bytes up to and including the terminator.
     */
    public final void write(DataOutputStream out)
            throws IOException {
        InstanceOid.writeHeader(out);
        // At most 30 bytes are written. An identifier with no zero in its first 30 bytes is
        // written without a terminator.
        for (int i = 0; i < 30; i++) {
            out.writeByte(oidBytes[i]);
            if (oidBytes[i] == 0) {
                break;
            }
        }
    }


    /**
     *  Reads the type header and the bytes up to and including the terminator.
     */
    public void read(DataInputStream in)
        throws IOException
    {
        int persTypeNumber;
        // 2 is the type byte that writeHeader also writes, so reading and writing must agree on
        // it.
        if ((persTypeNumber = in.readByte()) != 2) {
            throw new IOException(" Wrong Instance TYPE " + persTypeNumber
                 + " received by " + "InstanceOid ");
        }
        // Always 30 bytes. The bytes after the terminator stay zero.
        oidBytes = new byte[30];
        for (int i = 0; i < 30; i++) {
            oidBytes[i] = in.readByte();
            if (oidBytes[i] == 0) {
                break;
            }
        }
    }

    /**
     *  Whether the identifier is missing or has no elements.
     */
    public final boolean isEmpty() {
        if (oidBytes != null && oidBytes[0] != 0) {
            return false;

        }
        else {
            return true;
        }
    }


    /**
     *  An empty identifier is the default part of an instance.
     */
    public final boolean isValid() {
        return isEmpty();
    }


    /**
     *  Dotted form of the identifier.
     */
    public String toString() {
        StringBuffer oidStr = new StringBuffer();

        for (int i = 0; i < 30; i++) {
            // Elements are printed as signed bytes, so values of 128 and above appear as negative
            // numbers.
            if (((int) ((int) (oidBytes[i]) & 0xFF)) == 0) {
                break;
            }
            if (i > 0) {
                oidStr.append('.');
            }
            oidStr.append(oidBytes[i]);
        }
        return oidStr.toString();
    }


    /**
     * Converts this Object Identifier to an Integer Array
     */
    public final int[] toIntArray() {
        // Drops the terminator. For example, the bytes 1,3,6,0 give the array {1,3,6}.
        int[] result = new int[this.getLength() - 1];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.oidBytes[i];
        }
        return result;
    }

    /**
     * Number of elements including the zero terminator, or 0 when empty.
     */
    public final int getLength() {
        int len = 0;
        if (this.isEmpty()) {
            return 0;
        } else {
            len = 0;
            // This counts up to 30 elements. Without a zero in range, the +1 still gives 31 and no
            // terminator exists.
            while((len < 30) &&
                ((oidBytes[len] & 0xff) != 0)) {
                    len++;
            }

            if (this.isEmpty()) {
                return 0;
            }
            len++;
        }
        return len;
    }

    /**
     *  Identifiers are equal when their lengths and elements are equal.
     */
    public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InstanceOid)) {
                return false;
            }
            InstanceOid anotherInstanceOid = (InstanceOid) obj;
            // Equal lengths guarantee that the loop below stays within both arrays' elements. Only
            // elements before the terminator are compared.
            if (this.getLength() == anotherInstanceOid.getLength()) {
                int length = anotherInstanceOid.getLength();
                for (int i = 0; i < (length - 1); i++) {
                    if(this.oidBytes[i] !=
                       anotherInstanceOid.oidBytes[i]) {
                        return false;
                    }
                }
                return true;
            }
           return false;
    }
    public static void writeHeader(DataOutputStream out)
            throws IOException {
        out.writeByte(2);
    }
    /**
     * Hash of the dotted form.
     * @return The hashCode for this Object.
     */
    public int hashCode() {
        // Consistent with equals, because equal elements give the same dotted form.
        return toString().hashCode();
    }
}
