/*
 * Wraps 20 Byte values, one per port, and classifies each port by comparing its byte with the byte
 * values of AlarmIoType. The constructor builds a description string once. That string serves as
 * toString and as the hash code. Equality needs both the same description and element-wise equal
 * bytes.
 */
package unnamed;

import java.util.Arrays;

/**
 * Represents an immutable string of 20 bytes, one per port, describing
 * the setting of each alarm input and relay output port.
 * The index in the byte array is the port number.
 */
public final class ByteMessage {

    public final String description;
    private final Byte[] bytes;
    
    public ByteMessage(Byte[] bytes) {
        Preconditions.check(bytes,false);
        Preconditions.check(bytes.length,20,20);
        this.bytes = bytes;
        // This must run after the bytes are assigned, since buildDescription reads them through
        // getPortType.
        description = buildDescription();
    }
     
    public final String toString() {
        return this.description;
    }
    
    public final Byte getByte(int index) {
        return bytes[index];
    }
    
    public final AlarmIoType getPortType(int index) {
        // Note, presuming index of byte array is 0-19, not 1-20
        if(bytes[index].equals(AlarmIoType.DIGITAL_INPUT.byteValue))
            return AlarmIoType.DIGITAL_INPUT;
        else if(bytes[index].equals(AlarmIoType.RELAY_OUTPUT.byteValue))
            return AlarmIoType.RELAY_OUTPUT;
        else return AlarmIoType.DISABLED;
    }

    private String buildDescription() {
        String inputs = "";
        String outputs = "";
        // The text uses 1-based port numbers. With inputs at indexes 0 and 2 and an output at 4,
        // the result is "Input Ports: 1, 3 & Output Ports: 5".
        for (int i = 0; i < 20; i++) {
            if (getPortType(i) == AlarmIoType.DIGITAL_INPUT) {
                if (inputs.equals("")) inputs = "Input Ports: "
                        + String.valueOf(i + 1);
                else inputs = inputs + ", " + String.valueOf(i + 1);
            } else if (getPortType(i) == AlarmIoType.RELAY_OUTPUT) {
                if (outputs.equals("")) outputs = "Output Ports: "
                        + String.valueOf(i + 1);
                else outputs = outputs + ", " + String.valueOf(i + 1);
            }
        }
        // When every port is disabled, both parts are empty and the result is an empty string.
        if (outputs.equals("")) return inputs;
        else if (inputs.equals("")) return outputs;
        else return inputs + " & " + outputs;
    }
    
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ByteMessage))
            return false;
        ByteMessage control = (ByteMessage) obj;
        if (!this.description.equals(control.description))
            return false;
        if(!Arrays.equals(this.bytes, control.bytes))
            return false;
        return true;
    }

    public final int hashCode() {
        // Equal objects share a description, so hashing the description alone agrees with equals.
        return this.description.hashCode();
    }
    
}
