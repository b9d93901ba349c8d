/*
 * Reads packets from a stream on its own thread. Frames whose code the PacketFactory accepts are
 * read in full, checked and dispatched; all other packets are skipped by length. The loop ends on
 * the first exception. That exception is printed unless close() was called, and is then sent as a
 * SelectionEvent to every UpdateListener on the AWT event thread. The mark taken before each
 * header lets skipping and the hex dump rewind to the packet start.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class IncomingConnectionHandler {

    /**
     * The thread is created here but does not run until start(). Listeners must be added before
     * that.
     */
    public IncomingConnectionHandler(HuffmanInputStream input, PacketFactory dispatcher) {
        listeners = new ArrayList();
        closed = false;
        this.input = input;
        this.dispatcher = dispatcher;
        readerThread = new Thread(new Runnable() {

            
            public final void run() {
                readLoop();
            }

        }, "IncomingConnection");
    }

    /**
     * Like any Thread, this can be started only once; a second call throws
     * IllegalThreadStateException.
     */
    public final void start() {
        readerThread.start();
    }

    /**
     * Runs on the reader thread and loops until an exception. One Packet instance is reused for
     * every header.
     */
    public final void readLoop() {
        Packet packet = new Packet();
        try {
            do {
                input.setDecoding(false);
                // Records the packet start so that skipBytes and dumpStream can rewind here. The
                // mark stays valid for 1600 bytes read after it.
                input.mark(1600);
                packet.readHeader(input);
                Object code = packet.codeValue;
                if (dispatcher.accepts(code)) {
                    Packet frame = dispatcher.getHandler(code);
                    frame.copyFrom(packet);
                    // The short returned by readFrame decides, together with the frame's sequence,
                    // whether the frame is dispatched.
                    boolean valid = isValidFrame(frame, frame.readFrame(new DataInputStream(input)));
                    if (valid) {
                        dispatcher.dispatch(frame);
                    }
                } else {
                    input.setDecoding(false);
                    // skipBytes resets to the mark taken before the header, so packet.length is
                    // counted from the header's first byte.
                    skipBytes(packet.length);
                }
            } while (true);
        }
        catch (SocketException socketexception) {
            handleException(socketexception);
        }
        catch (Exception exception) {
            handleException(exception);
        }
    }

    /**
     * The status is derived once and used both for printing and for the event sent to listeners.
     */
    private void handleException(Exception exception) {
        ConnectionStatus status = ConnectionStatus.fromThrowable(exception);
        reportError(status, exception);
        dispatchError(status);
    }

    /**
     * A frame passes when its sequence is 0, or when the code is 71. A sequence of 3 with code 71
     * passes; a sequence of 3 with any other code fails.
     */
    private static boolean isValidFrame(Packet packet, short epsAckCode) {
        if (packet.sequence != 0 && epsAckCode != 71) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * skip may return 0 without reaching end of stream, so a single read is used to tell the cases
     * apart. With len 10, a skip of 4 leaves 6; a zero skip followed by a successful read leaves
     * 5; a read of -1 throws EOFException.
     */
    private void skipBytes(int len) throws IOException {
        input.reset();
        int skipSize = len;
        do {
            long skipped = input.skip(skipSize);
            if (skipped > 0L) {
                skipSize -= skipped;
            } else if (input.read() == -1) {
                throw new EOFException();
            } else {
                skipSize--;
            }
        } while (skipSize > 0);
    }

    /**
     * The closed flag only silences this printing; dispatchError still notifies listeners.
     */
    private void reportError(ConnectionStatus status, Exception exception) {
        if (closed) {
            return;
        }
        if (status.isCorruptInformation()) {
            printProtocolError(exception);
        } else {
            printConnectionLost(status);
        }
    }

    /**
     * invokeAndWait blocks the reader thread until every listener has run on the event thread.
     * Interruption and listener exceptions are printed and then dropped.
     */
    private void dispatchError(final ConnectionStatus cause) {
        try {
            EventQueue.invokeAndWait(new Runnable() {

                public final void run() {
                    // Here this is the anonymous Runnable, so the Runnable is the event source,
                    // not the handler.
                    SelectionEvent event = new SelectionEvent(this, cause);
                    List listeners = getListeners(IncomingConnectionHandler.this);
                    for (int i = 0; i < listeners.size(); i++) {
                        
                        UpdateListener listener = (UpdateListener) listeners.get(i);
                        listener.onUpdate(event);
                    }

                }

            });
        }
        catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        catch (InvocationTargetException invocationtargetexception) {
            invocationtargetexception.printStackTrace();
        }
    }

    private void printProtocolError(Exception th) {
        PrintStream out = System.out;
        out.println((new StringBuffer())
                .append("Protocol Error: ")
                .append(th.getMessage()).toString());
        try {
            dumpStream();
        } catch (IOException ioexception) {
            out.println(" -- Failed to dump current transation --");
        }
        th.printStackTrace(out);
    }

    /**
     * Rewinds to the mark and prints at most 1000 bytes as hex, with a line break after every 32
     * bytes, since (i & 0x1f) is 0 at i = 32, 64 and so on.
     */
    private void dumpStream() throws IOException {
        input.reset();
        int i = 0;
        int b = 0;
        b = input.read();
        for (; b != -1 && i < 1000; b = input.read()) {
            int value = CodecUtil.toUnsignedByteValue(b);
            // A byte of 10 becomes "a", which the pad call fills to two characters with '0'.
            BigInteger bigint = new BigInteger("" + value);
            String s = bigint.toString(16);
            System.out.print((new StringBuffer())
                    .append(StringUtils.pad(s, 2, '0', true))
                    .append(" ").toString());
            i++;
            if ((i & 0x1f) == 0) {
                System.out.println();
            }
        }

    }

    private static void printConnectionLost(ConnectionStatus connection) {
        System.out.println((new StringBuffer())
                .append("Connection Lost: ")
                .append(connection.message).toString());
    }

    /**
     * With assertions enabled, adding a listener while the reader thread is alive throws
     * AssertionError.
     */
    public final void addListener(UpdateListener listener) {
        
        if (!assertionsDisabled && readerThread.isAlive()) {
            throw new AssertionError();
        } else {
            listeners.add(listener);
            return;
        }
    }

    /**
     * Only sets the flag checked by reportError; the reader thread keeps running.
     */
    public final void close() {
        closed = true;
    }

    
    public static List getListeners(IncomingConnectionHandler handler) {
        return handler.listeners;
    }

    /**
     * Evaluated once at class initialisation; it is true when assertions are off for this class.
     * classRef caches the Class object.
     */
    public static final boolean assertionsDisabled = !(IncomingConnectionHandler.classRef == null ? (IncomingConnectionHandler.classRef = IncomingConnectionHandler.class) : IncomingConnectionHandler.classRef).desiredAssertionStatus();

    public static Class classRef;

    
    /**
     * A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException as its
     * cause.
     */
    public static Class classForName(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

    private final HuffmanInputStream input;

    private final PacketFactory dispatcher;

    private final Thread readerThread;

    private final List listeners;

    private boolean closed;
}
