/*
 * Base for protocol messages keyed by a TaggedKey, whose index is the object id and whose level is
 * the size. Writing emits the object id as a short. Reading takes an object id and a second short
 * stored in extra. When parse is set, it checks the id against the type and calls the subclass's
 * readBody unless the id is 10000. Equality and hashing use flags, object id, address and data,
 * but not extra.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ProtocolMessage {
    public short flags;
    public PortContext address;
    public MultiPartValue data;
    public TaggedKey type;
    public short extra;

    public ProtocolMessage(final PortContext addr, final TaggedKey type) {
        this(addr, type, new MultiPartValue());
    }

    public ProtocolMessage(final PortContext addr, final TaggedKey type,
                           final int nextIndex) {
        this(addr, type, new MultiPartValue(nextIndex));
    }

    public ProtocolMessage(final PortContext addr, final TaggedKey type,
                           final MultiPartValue data) {
        this.address = addr;
        this.type = type;
        this.data = data;
        this.flags = 0;
        assert this.type.level <= 1500;
    }
    public final int getObjectId() {
        return this.type.index;
    }
    public int getSize() {
        return this.type.level;
    }
    public final void setFlags(final int flags) {
        // Flags are kept as a short, so only the low 16 bits survive: 0x12345 is stored as 0x2345.
        this.flags = (short) flags;
    }
    public final short getFlags() {
        return this.flags;
    }
    public String toString() {
        return "BASE OBJECT";
    }
    public String describe() {
        return this.toString();
    }
    public void write(final DataOutputStream out, final boolean parse)
        throws IOException {
        // At this level only the two-byte object id is written.
        this.writeHeader(out);
    }
    public final void writeHeader(final DataOutputStream dataOutputStream)
        throws IOException {
        dataOutputStream.writeShort(this.getObjectId());
    }
    public void read(final DataInputStream in, final boolean parse)
        throws IOException, DecodeException {
        this.readHeader(in, parse);
    }
    public final void readHeader(final DataInputStream dataInputStream,
                                 final boolean parse) throws IOException {
        final int objectId = dataInputStream.readShort();
        // The second short is kept in extra whether or not parse is set.
        this.extra = dataInputStream.readShort();
        if (parse) {
            this.checkObjectId(objectId);
            // Object id 10000 marks a message with no body, so readBody is skipped for it.
            if (this.hasBody())
                this.readBody();
        }
    }
    private boolean hasBody() {
        if (this.getObjectId() != 10000)
            return true;
        return false;
    }
    private void checkObjectId(final int objectId) throws DecodeException {
        if (objectId != this.type.index)
            throw new DecodeException(new StringBuffer().
                                      append("Received objectId does not match requested. Expected: ").
                                      append(this.type.index).append(" (").
                                      append(this.type.label).append("), Actual: ").
                                      append(objectId).toString());
    }

    /**
     * Called from readHeader when parsing a message that has a body, and only after the object id
     * check has passed.
     */
    public abstract void readBody() throws DecodeException;

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ProtocolMessage))
            return false;
        ProtocolMessage protocolMessage = (ProtocolMessage) obj;
        if (this.flags != protocolMessage.flags)
            return false;
        if (this.getObjectId() != protocolMessage.getObjectId())
            return false;
        if (!this.address.equals(protocolMessage.address))
            return false;
        if (!this.data.equals(protocolMessage.data))
            return false;
        return true;
    }

    public int hashCode() {
        int result = this.getObjectId();
        // The fields are folded with multiplier 29. For example, id 3, address hash 5, flags 0 and
        // data hash 7 give ((3*29+5)*29+0)*29+7 = 77379.
        result = 29 * result + this.address.hashCode();
        result = 29 * result + this.flags;
        result = 29 * result + this.data.hashCode();
        return result;
    }
    public final String getTypeName() {
        return this.type.label;
    }
}
