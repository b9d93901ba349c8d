package unnamed;

import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

/**
 * A protocol packet with its header fields and the transactions it carries.
 * Listeners are notified when a reply has been read.
 */
public final class Packet {
    public static final int FIRST_PACKET = 0;

    public static final byte VERSION = 2;

    public static final int GET_MSG = 0;

    public static final int LAST_GET_MSG = 7;

    public static final int LAST_GET_SET_MSG = 8;

    /**
     * The code as an Integer object.
     */
    public Object codeValue = null;

    static {
        byte[] resultCode_ = new byte[]{
                45, 126
        };
    }

    private Vector listeners = new Vector();

    /**
     * The length of this Packet in bytes, including the length field.
     */
    public int length;

    /**
     * A Packet's sequence number.
     */
    public int sequence;

    /**
     * Value written after the sequence number in the header.
     */
    public int timestamp;

    /**
     * A Packet's code, written in and read from the header.
     */
    private byte code;

    /**
     * The transaction written by this Packet.
     */
    public Transaction codec;

    /**
     * The transactions read into this Packet.
     */
    public Vector queue;

    /**
     * The message type; it decides the format of the transaction data.
     */
    public int type;

    public Packet() {
        this.queue = new Vector(1, 1);
    }

    /**
     * Constructor taking all header values.
     *
     * @param pGTP Transaction this Packet contains.
     * @param code Code of this Packet.
     * @param pe_type Type of this Packet.
     * @param source_identity Sequence number.
     * @param dest_identity Value written after the sequence number.
     */
    public Packet(final Transaction pGTP, final byte code,
                  final int pe_type,
                  final int source_identity,
                  final int dest_identity) {

        this.codec = pGTP;
        this.setCode(code);
        this.type = pe_type;
        this.sequence = source_identity;
        this.timestamp = dest_identity;
        this.queue = new Vector(1, 1);
    }

    /**
     * Copies the length and the sequence number of another Packet.
     */
    public final void copyFrom(final Packet other) {
        length = other.length;
        sequence = other.sequence;
    }

    private void setCode(final byte pCode) {
        this.code = pCode;
        this.codeValue = new Integer(pCode);
    }

    /**
     * Returns true unless the message type is GET_MSG, LAST_GET_MSG or LAST_GET_SET_MSG.
     */
    private boolean isLongFormat() {
        // GET_MSG, LAST_GET_MSG and LAST_GET_SET_MSG use the short format; every other type uses
        // the long one.
        if ((this.type != LAST_GET_MSG) &&
                (this.type != LAST_GET_SET_MSG) &&
                (this.type != GET_MSG)) {
            return true;
        }
        return false;
    }

    /**
     * Writes the contents of this Packet, header first,
     * to the OutputStream output, preceded by the total length.
     * Returns the code of this Packet.
     */
    public final int writeTo(final ItemSelectionListener l,
                             final OutputStream output) throws IOException {

        final ByteArrayOutputStream tempOS = new ByteArrayOutputStream(1500);

        final DataOutputStream realOS = new DataOutputStream(tempOS);

        if ((l != null)) {
            this.addListener(l);
        }

        this.writeHeader(realOS);
        // The codec flag is the inverse of isLongFormat, while readFrame passes isLongFormat
        // unchanged.
        this.codec.write(realOS, !isLongFormat());

        // The length includes its own 2 bytes: a 100-byte body gives 102.
        this.length = realOS.size() + 2;

        this.writeFramed(tempOS, output);

        return this.code;
    }

    public final boolean isFirst() {
        if (sequence == FIRST_PACKET) {
            return true;
        }
        return false;
    }

    /**
     * Writes the length and the contents of tempOS to finalOS.
     */
    private void writeFramed(final ByteArrayOutputStream tempOS,
                             final OutputStream finalOS) throws IOException {

        // The whole frame is collected before being written, so the output gets it in one write.
        ByteArrayOutputStream temp2OS = new ByteArrayOutputStream(2);

        DataOutputStream finalDOS = new DataOutputStream(temp2OS);

        finalDOS.writeShort(this.length);
        tempOS.writeTo(finalDOS);

        temp2OS.writeTo(finalOS);
    }

    /**
     * Writes the header fields.
     */
    private void writeHeader(final DataOutputStream realOS) throws IOException {
        realOS.writeByte(VERSION);

        realOS.writeByte(this.type);
        realOS.writeByte(this.code); // the code
        realOS.writeInt(this.sequence);
        realOS.writeInt(this.timestamp);
    }

    /**
     * Reads a Transaction from the DataInputStream pIS, adds it to this
     * Packet's queue and notifies the listeners.
     */
    public final short readFrame(final DataInputStream pIS)
            throws IOException {

        final Transaction tempGTP = new Transaction(this.codec);
        tempGTP.read(pIS, isLongFormat());

        this.enqueue(tempGTP);
        // Every frame that is read notifies the listeners with code 0.
        this.resetCode();
        return tempGTP.status;
    }

    /**
     * Reads the packet header from the stream.
     *
     * @param s -The Stream from which the packet will be read.
     */
    public final void readHeader(DecodingInputStream s)
            throws IOException {
        s.setDecoding(false);
        DataInputStream realIS = new DataInputStream(s);
        // readShort is signed, so values above 32767 come back negative and pass the 1600 limit.
        this.length = realIS.readShort();
        if (length > 1600) {
            throw new DecodeException
                    ("Wrong Packet Length in incomming packet header. Max size: 1600 Actual: " + length);
        }

        short version = realIS.readByte();

        // Version 3 turns stream decoding on for the rest of the packet; version 2 leaves it off.
        if (version == VERSION || version == VERSION + 1) {
            s.setDecoding(version == VERSION + 1);
            // The type and timestamp are read and discarded; this.type keeps its own value.
            realIS.readByte();

            this.setCode(realIS.readByte());
            this.sequence = realIS.readInt();
            realIS.readInt();
        } else {
            throw new DecodeException
                    ("Wrong Version in incomming packet header. Expected: " + VERSION + " or " + (VERSION + 1) + " Actual: " + version);
        }
    }

    /**
     * Add a Transaction to Packet's queue.
     *
     * @param transaction Transaction object to add to Packet's queue.
     */
    private void enqueue(final Transaction transaction) {
        this.queue.add(transaction);
    }

    public final Transaction dequeue() {
        Transaction transaction = null;
        if (this.queue.size() > 0) {
            transaction = (Transaction) this.queue.firstElement();
            this.queue.removeElement(transaction);
        }
        return transaction;
    }

    /**
     * Notifies the listeners of this Packet with result code 0.
     */
    private void resetCode() {
        notifyListeners(0);
    }

    private synchronized void addListener(final ItemSelectionListener l) {
        if (this.listeners.contains(l)) {
            return;
        }
        this.listeners.addElement(l);
    }

    public final synchronized void clearListeners() {
        this.listeners.clear();
    }

    // Notifies a copy of the listeners on the event queue.
    private void notifyListeners(final int code) {
        final Vector lv;

        synchronized (this) {
            // The listener list is copied under the lock so listeners can be added while others
            // are notified.
            lv = (Vector) this.listeners.clone();
        }

        int lvSize;
        if ((lvSize = lv.size()) == 0) {
            return;
        }

        final ItemSelectionEvent event = new ItemSelectionEvent(this, code);

        try {
            for (int i = 0; i < lvSize; i++) {
                try {
                    final ItemSelectionListener listener = (ItemSelectionListener) lv.elementAt(i);
                    // invokeAndWait runs each listener on the event thread and blocks until it
                    // returns; calling this from the event thread throws an Error.
                    EventQueue.invokeAndWait(new Runnable() {
                        public final void run() {
                            try {
                                listener.notifyEvent(event);
                            } catch (Exception e) {
                                try {
                                    throw e;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (InvocationTargetException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    public final String toString() {
        return super.toString() + " (" + this.code + ")";
    }
}
