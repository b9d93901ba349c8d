/*
 * TCP client connection to one address and port. connect opens the socket with a 90 second read
 * timeout, reads replies through an IncomingConnectionHandler session over a HuffmanInputStream,
 * and hands every session update to this connection's listeners before closing the connection.
 * Requests are built by the PacketFactory and written to the socket's output; sendAndWait blocks
 * the caller until a reply arrives or the timeout ends. isConnected reports only whether a socket
 * has been set, not whether it is still usable.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SocketConnection {
    /**
     * 90 * 1000 = 90000 ms, used as the socket read timeout.
     */
    private static final int MILLISEC_TIMEOUT = 90 * 1000;

    private PacketFactory codec = new PacketFactory();
    private IncomingConnectionHandler session;
    private Socket socket = null;
    public final InetAddress ipAddress;
    private final int port;
    private OutputStream output;
    private final List listeners = new ArrayList();

    public SocketConnection(InetAddress ip, int port) {
        this.ipAddress = ip;
        this.port = port;
    }

    public void closeIfOpen() {
        if (isConnected()) {
            disconnect();
        }
    }

    public final boolean isConnected() {
        return socket != null;
    }

    public final void connect() throws IOException {
        socket = new Socket(ipAddress, port);
        // TCP_NODELAY false leaves Nagle's algorithm on, so small writes may be coalesced.
        socket.setTcpNoDelay(false);
        socket.setSoTimeout(MILLISEC_TIMEOUT);

        HuffmanInputStream is = new HuffmanInputStream(new BufferedInputStream(socket.getInputStream()));
        // Requests below are written to socket.getOutputStream() directly; this buffered stream is
        // only closed in disconnect.
        output = new BufferedOutputStream(socket.getOutputStream(), 1024);

        session = new IncomingConnectionHandler(is, codec);
        // Any update from the session is forwarded to listeners and then ends the connection.
        session.addListener(new UpdateListener() {
            public final void onUpdate(SelectionEvent event) {
                notifyListeners(event.selection);
                SocketConnection.this.closeIfOpen();
            }
        });
        // Started only after its listener is added, so the first update is not missed.
        session.start();
    }

    public final void disconnect() {
        // The session is closed before the socket; this call is outside the try below.
        session.close();

        Socket socket = this.socket;
        // null first
        this.socket = null;
        // Output is half-closed, then after 500 ms the output stream and socket are closed;
        // interruption, IOException and NullPointerException are all ignored.
        try {
            if (!socket.isOutputShutdown()) {
                socket.shutdownOutput();
            }
            Thread.sleep(500);
            output.close();
            socket.close();
        } catch (InterruptedException ex) {} catch (IOException ex) {} catch (NullPointerException ex) {}
    }

    /**
     * Registers the listener, builds and writes the packet. A build failure reports
     * commFailedOutOfResources and returns null; a write failure reports commDisrupted but still
     * returns the packet.
     */
    public final Packet sendMessage(ItemSelectionListener sink, UpdateListener listener, Transaction trans, int seq, int timestamp, int ttl) {
        addListener(listener);
        Packet p = null;
        ConnectionStatus status = null;
        try {
            p = createRequest(trans, seq, timestamp, ttl);
            p.writeTo(sink, socket.getOutputStream());
        } catch (ConfigException ex) {
            status = ConnectionStatus.commFailedOutOfResources;
        } catch (IOException ex) {
            status = ConnectionStatus.commDisrupted;
        }
        if (status != null) {
            notifyListeners(status);
        }
        return p;
    }

    /**
     * Blocks until the sink receives a reply or the timeout passes, returning null in the latter
     * case; a timeout of 0 waits with no limit, as Object.wait(0) does.
     */
    public final Transaction sendAndWait(Transaction objs, int seq, int timeout) {
        final Object mon = new Object();

        var sink = new ItemSelectionListener() {

            private final Object monitor;
            public Transaction result;

            {
                this.monitor = mon;
            }

            public final void notifyEvent(ItemSelectionEvent event) {
                // The result is stored before the lock is taken, so the woken caller reads it
                // after wait returns.
                result = event.getItem();
                synchronized (monitor) {
                    monitor.notifyAll();
                }
            }
        };
        // Sending while holding the monitor means a reply cannot signal before wait starts,
        // because the notifying thread needs the same monitor.
        synchronized (mon) {
            sendMessage(sink, null, objs, seq, 1, 0);
            try {
                mon.wait(timeout);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        return sink.result;
    }

    /**
     * Sets the packet's sequence and timestamp from the arguments and writes it with no sink.
     */
    private Packet sendRequest(Packet r, int ttl, int timestamp) throws IOException {
        r.sequence = ttl;
        r.timestamp = timestamp;
        r.writeTo(null, socket.getOutputStream());
        return r;
    }

    /**
     * For a non-null packet: drops its listeners, returns it to the codec, and sends it again with
     * zero fields unless it is the first.
     */
    public final void awaitResponse(Packet r) throws IOException, ConfigException {
        if (r != null) {
            r.clearListeners();
            codec.release(r);
            if (!r.isFirst()) {
                sendRequest(r, 0, 0);
            }
        }
    }

    public final InetAddress getLocalAddress() {
        // Throws NullPointerException when no socket is open.
        return socket.getLocalAddress();
    }

    private Packet createRequest(Transaction trans, int seq, int timestamp, int ttl) throws ConfigException {
        return codec.createRequest(trans, seq, timestamp, ttl);
    }

    /**
     * Null listeners are ignored, and one already present (by equals) is not added twice.
     */
    public final void addListener(UpdateListener listener) {
        if (listener != null) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    public final void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run in the order added, on the calling thread, each getting the same event.
     */
    public final void notifyListeners(ConnectionStatus connectionStatus) {
        SelectionEvent event = new SelectionEvent(this, connectionStatus);
        // copy, so adding new listeners will not raise exception
        List l = new ArrayList(listeners);
        for (Iterator it = l.iterator(); it.hasNext();) {
            UpdateListener s = (UpdateListener) it.next();
            s.onUpdate(event);
        }
    }

    public final void clearListeners() {
        listeners.clear();
    }

    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(super.toString());
        buffer.append(" - ipAddress = ").append(this.ipAddress);
        return buffer.toString();
    }
}
