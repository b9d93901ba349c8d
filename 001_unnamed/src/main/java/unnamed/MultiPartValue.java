package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A MultiPartValue is typically an OID instance, composed of at most 4 parts.
 */
public final class MultiPartValue {

    /**
     * Always exactly four parts; index 0 is the first part shown, printed last in toString.
     */
    public Persistable[] parts = {null, null, null, null};


    public MultiPartValue() {
        // Default value is 0 in every part.
        for (int i = 3; i >= 0; i--) {
            this.parts[i] = new VarIntInstance(0);
        }

    } // MultiPartValue()


    public MultiPartValue(Persistable d0, Persistable d1, Persistable d2, Persistable d3) {
        // Initialize values.
        this.parts[0] = d0;
        this.parts[1] = d1;
        this.parts[2] = d2;
        this.parts[3] = d3;

    } // MultiPartValue()


    /**
     * Create an array with only 1 part based on the passed value.
     */
    public MultiPartValue(int value) {
        this.parts[0] = new VarIntInstance(value);

        for (int i = 3; i > 0; i--) {
            this.parts[i] = new VarIntInstance();
        }

    } // MultiPartValue()


    /**
     * Construct from an array of ints.
     */
    public MultiPartValue(int[] oid) {
        // Skip to end of array, avoiding padding 0's.
        int i = oid.length - 1;
        // Trailing zeros are skipped but index 0 is always kept, so {5, 0, 0} is stored as 5 and
        // three default parts.
        while (i > 0 && oid[i] == 0) {
            i--;
        }

        // Fill parts array with blocks.
        for (int n = 0; n < 4; n++) {
            // Parts are taken from the end of the array backwards: {1, 2} gives parts[0] = 2 and
            // parts[1] = 1.
            this.parts[n] = (i >= 0) ?
              new VarIntInstance(oid[i--]) :

              // Pad with extra 0's if needed.
              new VarIntInstance();
        }

    } // MultiPartValue()


    /**
     * Construct from a blob field containing the entire OID.
     */
    public MultiPartValue(byte[] bytes) {
        // Set the first element up, push all others down.
        this.parts[0] = new InstanceOid(bytes);

        // Padd extra instances with 0's.
        for (int i = 3; i > 0; i--) {
            this.parts[i] = new VarIntInstance();
        }

    } // MultiPartValue()


    public final void readFrom(DataInputStream source)
      throws IOException {

        int partLength;

        // Length is unused
        partLength = source.readByte();

        // Read parts from smallest part to largest part.
        for (int i = 3; i >= 0; i--) {
            byte type = source.readByte();

            switch (type) {
                case 1:
                    this.parts[i] = new VarIntReader();
                    break;

                case 2:
                    this.parts[i] = new NullTerminatedStringField();
                    break;

                case 3:
                    this.parts[i] = new QuadByteField();
                    break;

                default:
                    // An unknown type byte stops the read with parts partly replaced.
                    throw new DecodeException("Unknown instance type (" + type + ")");
            }

            // Read in the part based on the type.
            this.parts[i].read(source);
        }

    } // readFrom()


    public final void writeTo(DataOutputStream source)
      throws IOException {

        // Write parts to a buffer first so the size can be written ahead of them.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(128);
        DataOutputStream output = new DataOutputStream(byteStream);

        // Write all parts.
        for (int i = 3; i >= 0; i--) {
            this.parts[i].write(output);
        }
        output.flush();

        // Write size, followed by instances.
        source.writeByte(byteStream.size());
        source.write(byteStream.toByteArray());

    } // writeTo()


    /**
     * Counts the parts, not counting trailing parts that are null or report isValid().
     */
    private int countUsedParts() {
        int usedParts = 4;

        // Counts down past trailing parts that are null or report isValid().
        for (int i = 3; i >= 0; i--) {
            // Counting stops at the first part from the end that is neither null nor valid.
            if (!(this.parts[i] == null || this.parts[i].isValid())) {
                break;
            }

            usedParts--;
        }

        // Always ruturn at least 1.
        return Math.max(1, usedParts);

    } // countUsedParts()


    public final String toString() {
        String entry = "";
        // Parts are joined from the highest used index down, so four parts a, b, c, d print as
        // d.c.b.a.
        int n = Math.max(countUsedParts(), 1);

        // Join them all together with '.'
        for (int i = n - 1; i >= 0; i--) {
            entry += this.parts[i].toString();
            if (i > 0) {
                entry += ".";
            }
        }

        return entry;

    } // toString()


    /**
     * Returns the first part of this value as an int.
     */
    public final int getFirstPartValue() {
        return getIntPart(0);
    }


    private int getIntPart(int partIndex) {
        if (partIndex < 0 || partIndex >= countUsedParts()) {
            throw new IllegalArgumentException("partIndex " + partIndex + " is out of range.");
        }

        if (!(this.parts[partIndex] instanceof VarIntInstance)) {
            throw new IllegalStateException("Instance is not an InstanceInt");
        }

        VarIntInstance instance = (VarIntInstance) this.parts[partIndex];
        return instance.value;
    }


    public final Persistable getPart(int partIndex) {
        if (partIndex < 0 || partIndex >= countUsedParts()) {
            throw new IllegalArgumentException("partIndex " + partIndex + " is out of range.");
        }
        return this.parts[partIndex];
    }


    public final InstanceOid getOidPart(int partIndex) {
        Persistable p = getPart(partIndex);
        if (p instanceof InstanceOid) {
            InstanceOid io = (InstanceOid) p;
            return io;
        }
        else {
            throw new IllegalStateException("Instance is not an InstanceOid");
        }
    }

    //
    // These are to enable the Map Operations.
    //

    /**
     * Overridden to compare array elements.
     */
    public final boolean equals(Object target) {
        // Short cut for exact match.
        if (this == target) {
            return true;
        }

        // Check against same type.
        if (!(target instanceof MultiPartValue)) {
            return false;
        }
        MultiPartValue value = (MultiPartValue) target;

        // Compare the parts element by element.
        if (!Arrays.equals(this.parts, value.parts)) {
            return false;
        }

        return true;
    }


    /**
     * Returns a constant hash code, which keeps the hashCode contract with equals.
     */
    public final int hashCode() {
        // Equal values always share this hash, but every value falls in the same bucket.
        int hashCode = 0;

        return hashCode;

    }


    public final int getLength() {
        return countUsedParts();

    }

}
