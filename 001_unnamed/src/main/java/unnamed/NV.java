/*
 * Discovers devices on the local network over UDP and reports each one to the registered
 * listeners. start() launches three threads. One probes a configured host over HTTP. One
 * broadcasts "HOMER" to port 26005 and sends optional "LISA" pings. One receives replies on the
 * socket that bindSocket opens, and turns "MARGE" replies from source port 26005 into HostEntry
 * objects. The listen and send threads share that socket, and stop() interrupts and joins both
 * before closing it; failures that end a thread go through notifyError.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NV {
    public int port;
    private Thread listenThread;
    private Thread maintThread;
    private Thread sendThread;
    /**
     * Raw list of FinderListener objects; both notify methods walk it while holding lock and call
     * each listener in the order it was added.
     */
    private final List listeners;
    private DatagramSocket socket;
    private Object lock;
    private InetAddress replyAddress;
    private String broadcastAddress;
    /**
     * Host probed over HTTP by the maint thread; null when built with the no-argument constructor,
     * in which case that thread does nothing.
     */
    private final IpAddress2 host;

    // Parses a "MARGE" reply into its NUL-separated key=value pairs.
    private static Map parseMessage(String s) {
        // The prefix check upper-cases the text, so "marge\0" is accepted too; any other text
        // yields null, which the listen loop treats as not a reply.
        if (!s.toUpperCase().startsWith("MARGE\0")) {
            return null;
        }
        List list = new ArrayList();
        StringBuffer stringbuffer = new StringBuffer();
        // Splits on NUL characters after the prefix. A segment ending in '=' is not closed at its
        // NUL, so the next segment becomes its value: "RadioName=\0Foo\0" gives "RadioName=Foo".
        for (int i = "MARGE\0".length(); i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != 0) {
                stringbuffer.append(c);
                continue;
            }
            if (stringbuffer.toString().endsWith("=")) {
                continue;
            }
            list.add(stringbuffer.toString());
            stringbuffer.setLength(0);
        }

        // Keeps a final segment that has no trailing NUL.
        if (stringbuffer.length() != 0)
        {
            list.add(stringbuffer.toString());
        }
        Map map = new HashMap();
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            String s1 = (String) iterator.next();
            int j;
            // Splits at the first '=', so a value may itself contain '='. Segments without '=' are
            // dropped, and a repeated key keeps its last value. A reply with no pairs gives an
            // empty map, not null.
            if ((j = s1.indexOf('=')) != -1) {
                map.put(s1.substring(0, j), s1.substring(j + 1));
            }
        } while (true);
        return map;
    }

    /**
     * Without a host, discovery relies on the broadcast alone; port defaults to 26099 and only
     * decides when bindSocket prints a bind failure.
     */
    public NV() {
        this.port = 26099;
        this.broadcastAddress = "255.255.255.255";
        this.lock = new Object();
        this.listeners = new ArrayList();
        this.host = null;
    }

    /**
     * Same defaults, but the host must be non-null; it is probed once when start() runs.
     */
    public NV(IpAddress2 host) {
        this.port = 26099;
        this.broadcastAddress = "255.255.255.255";
        this.lock = new Object();
        this.listeners = new ArrayList();
        Preconditions.checkNotNull(host);
        this.host = host;
    }

    /**
     * Runs on whichever thread calls it, maint or listen, so listeners are called from background
     * threads. Holding lock here and in notifyError keeps notifications from the two threads from
     * overlapping.
     */
    private void notifyFound(final HostEntry pg) {
        synchronized (lock) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                final FinderListener listener = (FinderListener)iterator.next();
                listener.onHostFound(pg);
            }

        }
    }

    private void notifyError() {
        synchronized (lock) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                final FinderListener listener = (FinderListener)iterator.next();
                listener.onError();
            }

        }
    }

    public final void addListener(FinderListener listener) {
        listeners.add(listener);
    }

    /**
     * The maint thread starts first, so the HTTP probe runs even if binding fails. The socket is
     * bound next, and only then are the listen and send threads that use it created. A
     * SocketException from bindSocket ends start() with notifyError, and neither of those threads
     * is started.
     */
    public final void start() {
        // With assertions enabled, a second start() on the same instance fails here.
        assert sendThread == null;
        try {
            maintThread = new Thread(new Runnable() {
                public final void run() {
                    // checkVersion blocks on an HTTP request, which is why it runs on its own
                    // thread; the entry carries only the address, with no name or badge.
                    if (host != null && NV.checkVersion(host)) {
                        notifyFound(new HostEntry(host.toString(), null, null));
                    }
                }
            }, "WmtFinder maint");
            maintThread.start();
            bindSocket();
            listenThread = new Thread(new Runnable() {
                public final void run() {
                    try {
                        // Datagrams longer than 1522 bytes are cut to fit the buffer.
                        byte buffer[] = new byte[1522];
                        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                        do {
                            if (Thread.interrupted()) {
                                break;
                            }
                            try {
                                // Gives up after 100 ms (the timeout set in bindSocket) with a
                                // SocketTimeoutException. That exception is swallowed, so the loop
                                // rechecks the interrupt flag about every 100 ms.
                                socket.receive(packet);
                                String s = new String(packet.getData(), packet.getOffset(), packet.getLength());
                                // Only datagrams sent from port 26005, the port the probes go to,
                                // are parsed; the text was decoded with the platform default
                                // charset.
                                if (packet.getPort() == 26005) {
                                    Map map;
                                    if ((map = parseMessage(s)) != null) {
                                        String hostAddress = packet.getAddress().getHostAddress();
                                        notifyFound(new HostEntry(hostAddress, (String)map.get("RadioName"), (String)map.get("RadioBadge")));
                                    }
                                }
                            }
                            catch (SocketTimeoutException e) {
                            }
                            catch (InterruptedIOException interrupted) {
                                // An interrupt that surfaces as InterruptedIOException ends the
                                // thread quietly; other receive errors are printed and the loop
                                // goes on.
                                return;
                            }
                            catch (Exception receiveException) {
                                receiveException.printStackTrace();
                            }
                        } while (true);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        notifyError();
                    }
                }

            }, "WmtFinder listen");
            listenThread.start();
            sendThread = new Thread(new Runnable() {
                public final void run() {
                        try {
                            do {
                                if (Thread.interrupted()) {
                                    break;
                                }
                                // Each cycle sends one broadcast, then runs ten one-second steps
                                // and pings replyAddress at each step when it is set. This makes a
                                // broadcast go out about every 10 seconds.
                                sendBroadcast();
                                for (int k = 0; k < 10; k++) {
                                    if (replyAddress != null) {
                                        sendPing(replyAddress);
                                    }
                                    // An interrupt during this sleep throws InterruptedException,
                                    // which ends the thread without reporting an error.
                                    Thread.sleep(1000L);
                                }
                            } while (true);
                        }
                        catch (InterruptedException unused) {
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            notifyError();
                        }
                }
            }, "WmtFinder send");
            sendThread.start();
        }
        catch (SocketException socketexception) {
            socketexception.printStackTrace();
            notifyError();
        }
    }

    /**
     * Interrupts and joins the send thread before the listen thread, so neither is using the
     * socket when it closes; the maint thread is not waited for. Before start(), the null threads
     * are simply skipped.
     */
    public final void stop() {
        try {
            try {
                if (sendThread != null) {
                    sendThread.interrupt();
                    sendThread.join();
                }
                if (listenThread != null) {
                    listenThread.interrupt();
                    listenThread.join();
                }
            }
            catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        } finally {
            // Runs in finally so the socket is released even if joining is interrupted.
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }

    /**
     * Sends "HOMER", encoded with the platform default charset, to the broadcast address on port
     * 26005.
     */
    private void sendBroadcast() throws IOException {
        byte message[] = "HOMER".getBytes();
        socket.send(new DatagramPacket(message, message.length, new InetSocketAddress(broadcastAddress, 26005)));
    }

    private void sendPing(InetAddress inetaddress) throws IOException {
        byte message[] = "LISA".getBytes();
        socket.send(new DatagramPacket(message, message.length, new InetSocketAddress(inetaddress, 26005)));
    }

    // Binds to the first free local port from 26006 upwards.
    private void bindSocket() throws SocketException {
        // Tries 26006, 26007 and so on until a bind succeeds; the loop has no upper bound.
        for (int i = 26006; ; i++) {
            try {
                socket = new DatagramSocket(new InetSocketAddress(i));
                break;
            }
            catch (BindException bindexception) {
                // A failure is printed only when the port tried equals port, 26099 by default;
                // every other bind failure is passed over silently.
                if (i == port) {
                    System.err.println((new StringBuffer()).append("WmtFinder: ").append(bindexception.getMessage()).toString());
                }
            }
        }
        // This 100 ms receive timeout is what lets the listen thread notice interrupts.
        socket.setSoTimeout(100);
    }

    public static boolean checkVersion(IpAddress2 ipaddress2) {
        try {
            String s = (new StringBuffer()).append("http://").append(ipaddress2).append("/").toString();
            FileDownloader2 downloader = new FileDownloader2();
            downloader.downloadString((new StringBuffer()).append(s).append("version.xml").toString());
            return true;
        }
        catch (Exception exception) {
            return false;
        }
    }
}
