package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Represents an IPv4 address.
 */
public class InstanceIpV4 extends Persistable {
    public byte v4Address[] = null;

    /**
     * Displays the ipv4 address as a string of decimals, separated by periods
     @return String with address as "x.y.q.t"
     */
    public String toString() {

        String str = "";
        for(int i=0; i<4; i++) {
            if (i>0) str += ".";
            str += (v4Address[i] & 0xFF);
        }
        return str;
    }

    /**
     * Constructs an all-zero IPv4 address.
     */
    public InstanceIpV4()
    {
        v4Address = new byte[v4Addr];
    }

    public InstanceIpV4(byte ipV4[])
    {
        // An array of the wrong length is not stored. v4Address stays null and later calls will
        // fail.
        if (ipV4.length == v4Addr)
            v4Address = ipV4;
        else
            System.out.println("Error: InstanceIpV4 constructed with length of " + ipV4.length + ", length should be " + v4Addr);
    }

    static final byte v4Addr = 4; // length of an IPv4 address in bytes

    public void read(DataInputStream huge) throws java.io.IOException {

        // The stream must begin with tag 3, the same tag that writeType emits.
        byte specialType = huge.readByte(); // get the type - SHOULD be an IP address, since that's what we're persisting.
        // 3 is the instance type tag of an IPv4 address
        if (specialType != 3) {
            throw new IOException(" Wrong Instance TYPE " + specialType
                    + " received by InstanceIpV4 ");
        }

        v4Address = new byte[v4Addr];

        for (int j = 0; j < v4Addr; j++) {
            v4Address[j] = huge.readByte();
        }
    }

    public final boolean isValid() {
        return false;
    }

    public final void write(DataOutputStream huge) throws java.io.IOException {
        // The write order is the tag byte, then exactly four address bytes, mirroring read.
        writeType(huge);

        for (int j = 0; j < v4Addr; j++) {
            huge.writeByte(v4Address[j]);
        }
    }

    public boolean equals(Object structure) {

        if (this == structure) {
            return true;
        }
        if (!(structure instanceof InstanceIpV4)) {
            return false;
        }
        final InstanceIpV4 that = (InstanceIpV4) structure;

        if (!Arrays.equals(this.v4Address, that.v4Address)) {
            return false;
        }

        return true;
    }

    public static void writeType(DataOutputStream huge) throws java.io.IOException {
        huge.writeByte(3);
    }

    public int hashCode() {

        // Every instance hashes to 4. This keeps equal addresses consistent but puts them all in
        // one bucket.
        int result = v4Addr;
        return result;
    }
}
