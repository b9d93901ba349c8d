/*
 * Holds an ordered list of ProtocolMessage entries that are written and read as one unit. write
 * emits a header taken from the first entry (context mask, flags, entry count, shared data),
 * followed by each entry. read expects the same layout, checks the count against the entries
 * already held, and copies the header's context, status and data into each entry. Entries must
 * therefore be added before read is called.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A transaction groups one or more entries that are sent and read together. All entries must share the same
 * context id and instance. Entries are {@link unnamed.ProtocolMessage}s.
 */
public class Transaction {
    public short status; // status of transaction, 0 when none is set
    /**
     * Entries keep insertion order, which sets the write and read order and decides which entry
     * supplies the header.
     */
    private ArrayList entries = new ArrayList(1);

    public Transaction() {
    }

    /**
     * Constructs a transaction holding the same entries as the given one.
     */
    public Transaction(Transaction delegate) {
        // The list is cloned, so later additions to either transaction do not affect the other,
        // though both hold the same message objects.
        entries = (ArrayList) delegate.entries.clone();
    }

    /**
     * Constructs a transaction consisting of a single protocol message.
     */
    public Transaction(ProtocolMessage message) {
        addEntry(message);
    }

    /**
     * Adds a protocol message entry to this transaction. The message should have the same context id and instance
     * as all the messages that have been added.
     */
    public final void addEntry(ProtocolMessage message) {
        if (!entries.isEmpty()) {
            // These checks run only with assertions enabled; without them a mismatching message is
            // still added.
            assert message.address.equals(((ProtocolMessage) entries.get(0)).address) : new StringBuffer().append("contextId needs to be the same for the entire transaction : oid=").append(message.getObjectId()).append(" value=").append(message.describe()).append(" ").append(message.address).append(" != ").append(((ProtocolMessage) entries.get(0)).address).toString();
            if (!message.data.equals(((ProtocolMessage) entries.get(0)).data)) {
                assert message.data.equals(((ProtocolMessage) entries.get(0)).data) : new StringBuffer().append("Instance needs to be the same for the entire transaction : oid=").append(message.getObjectId()).append(" value=").append(message.describe()).append(" ").append(message.data).append(" != ").append(((ProtocolMessage) entries.get(0)).data).toString();
            }
        }
        entries.add(message);
    }

    public final boolean hasStatus() {
        return status != 0;
    }

    public final boolean isStatus(int n) {
        // The argument is narrowed to short before comparing, so 65535 matches a status read as
        // 0xFFFF, which is stored as -1.
        return status == (short) n;
    }

    public final String describe() {
        Iterator i = entries.iterator();
        int index = 0;
        StringBuffer sb = new StringBuffer("");
        while (i.hasNext()) {
            ProtocolMessage message = (ProtocolMessage) i.next();
            sb.append("Entry [").append(index).append("] status = ").append(message.getFlags()).append("\n");
            index++;
        }
        return new String(sb);
    }

    /**
     * Returns whether every entry either has no status set or has one of the given statuses.
     */
    public final boolean allStatusesIn(int statuses[]) {
        for (Iterator e = entries.iterator(); e.hasNext();) {
            ProtocolMessage message = (ProtocolMessage) e.next();
            // Entries with flags 0 count as unset and always pass; for example, flags {0, 4} with
            // statuses {4} gives true, while {4, 5} gives false.
            if (message.getFlags() != 0) {
                boolean foundMatch = false;
                for (int j = 0; j < statuses.length; j++) {
                    if (message.getFlags() == statuses[j]) {
                        foundMatch = true;
                    }
                }
                if (!foundMatch) {
                    return false;
                }
            }
        }
        return true;
    }

    public final Object[] getEntries() {
        return entries.toArray();
    }

    public final ProtocolMessage getFirstEntry() {
        return (ProtocolMessage) entries.get(0);
    }

    public final int getEntryCount() {
        return entries.size();
    }

    public final void write(DataOutputStream dos, boolean beBigEndian) throws IOException {
        writeHeader(dos);
        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            ProtocolMessage message = (ProtocolMessage) iter.next();
            message.write(dos, beBigEndian);
        }
    }

    private void writeHeader(DataOutputStream dos) throws IOException {
        assert getEntryCount() > 0 : "Cannot send empty transaction";
        ProtocolMessage firstMessage = getFirstEntry();
        // Only the first entry supplies the context, flags and data for the header, relying on the
        // sameness that addEntry asserts.
        PortContext contextId = new PortContext(firstMessage.address.getMask());
        short messageFlags = firstMessage.getFlags();
        MultiPartValue data = firstMessage.data;
        byte entryCount = (byte) getEntryCount();
        dos.writeInt(contextId.getMask());
        dos.writeShort(messageFlags);
        dos.writeByte(entryCount);
        data.writeTo(dos);
    }

    public final void read(DataInputStream dis, boolean beBigEndian) throws IOException {
        PortContext contextId = new PortContext(dis.readInt());
        // The unsigned 16-bit status is kept as its short bit pattern, so values above 32767 are
        // stored as negatives.
        status = (short) dis.readUnsignedShort();
        int parts = dis.readByte();
        // A count mismatch throws a DecodeException listing the expected entries, before the
        // shared data or any entry is read.
        if (parts != entries.size()) {
            StringBuffer descr;
            descr = new StringBuffer();
            descr.append("Incorrect number of objects, expected: ").append(entries.size()).append(", but was: ").append(parts);
            descr.append("\nObjects expected: ");
            for (Iterator i = entries.iterator(); i.hasNext();) {
                ProtocolMessage m = (ProtocolMessage) i.next();
                descr.append("\n").append(m.address).append(" ").append(m.getObjectId()).append(" ").append(m.data);
            }
            throw new DecodeException(descr.toString());
        }
        MultiPartValue data = new MultiPartValue();
        data.readFrom(dis);
        // Each entry reads its own body, then takes the header's context, the status as its flags,
        // and the one shared data object, so every entry ends up with the same data instance.
        for (Iterator iter = entries.iterator(); iter.hasNext();) {
            ProtocolMessage message = (ProtocolMessage) iter.next();
            message.read(dis, beBigEndian);
            message.address = contextId;
            message.setFlags(status);
            message.data = data;
        }
    }
}
