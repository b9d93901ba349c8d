package stub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in terminal (test code, not part of the program): one management connection (TCP 26003).
 * Frames are big-endian: u16 length (with itself), u8 version 2, u8 type, u8 code, i32 count,
 * i32 interval, i32 context mask, u16 status, u8 entry count, instance, then per entry u16 object
 * id, u16 length and the value. Types 0, 7 and 8 set values (the reply carries ids and zero
 * lengths), 2 gets them and 4 gets the next row (status 33 past the last). A reply echoes type,
 * code and context mask with count and interval 0. A get with an interval and a count above 1
 * (Integer.MAX_VALUE: without end) is answered again every interval milliseconds until a copy
 * with count 0 and interval 0 cancels it. Object 10000 logs the connection on (111111) and off
 * (222222); the logged-on hosts are the table 10001. An idle link gets a header with the unused code 0 every 30 s.
 */
final class Session implements Runnable {
    private static final int KEEP_ALIVE_MS = 30000;

    private final Socket socket;
    private final Store store;
    private final OutputStream out;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "terminal-session-timer");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, ScheduledFuture<?>> repeats = new HashMap<>();
    private volatile long lastSent = System.currentTimeMillis();
    private boolean loggedOn;

    private static final class Request {
        int type, code, count, interval, mask;
        Instance instance;
        int[] ids;
        byte[][] values;
    }

    Session(Socket socket, Store store) throws IOException {
        this.socket = socket;
        this.store = store;
        this.out = socket.getOutputStream();
    }

    public void run() {
        timer.scheduleWithFixedDelay(this::keepAlive, 1, 1, TimeUnit.SECONDS);
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                byte[] body = new byte[in.readUnsignedShort() - 2];
                in.readFully(body);
                handle(parse(body));
            }
        } catch (IOException e) {
            // the program closed the link, or sent what cannot be read
        } finally {
            timer.shutdownNow();
            synchronized (this) {
                if (loggedOn) store.logOff(host());
                loggedOn = false;
            }
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static Request parse(byte[] body) throws IOException {
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(body));
        int version = d.readUnsignedByte();
        if (version != 2) throw new IOException("frame version " + version + " not supported");
        Request r = new Request();
        r.type = d.readUnsignedByte();
        r.code = d.readByte();
        r.count = d.readInt();
        r.interval = d.readInt();
        r.mask = d.readInt();
        d.readUnsignedShort();
        int n = d.readUnsignedByte();
        r.instance = Instance.read(d);
        r.ids = new int[n];
        r.values = new byte[n][];
        for (int i = 0; i < n; i++) {
            r.ids[i] = d.readUnsignedShort();
            r.values[i] = new byte[d.readUnsignedShort()];
            d.readFully(r.values[i]);
        }
        return r;
    }

    private void handle(Request r) throws IOException {
        synchronized (repeats) {
            ScheduledFuture<?> old = repeats.remove(r.code);
            if (old != null) old.cancel(false);
        }
        if (r.count == 0 && r.interval == 0) return;
        if (r.type == 4 && r.count > 1 && r.interval == 0) {
            // a table walk: one reply per row after the request's instance, up to the end (status 33)
            for (int n = 0; n < r.count; n++) {
                Instance next = store.next(r.mask, r.ids, r.instance);
                send(answer(r));
                if (next == null) break;
                r.instance = next;
            }
            return;
        }
        send(answer(r));
        if (r.interval > 0 && r.count > 1 && (r.type == 2 || r.type == 4)) {
            int[] left = {r.count == Integer.MAX_VALUE ? -1 : r.count - 1};
            synchronized (repeats) {
                repeats.put(r.code, timer.scheduleWithFixedDelay(() -> {
                    if (left[0] == 0) return;
                    if (left[0] > 0) left[0]--;
                    try {
                        send(answer(r));
                    } catch (IOException e) {
                        close();
                    }
                }, r.interval, Math.max(r.interval, 100), TimeUnit.MILLISECONDS));
            }
        }
    }

    private synchronized byte[] answer(Request r) throws IOException {
        int n = r.ids.length;
        if (r.type == 0 || r.type == 7 || r.type == 8) {
            int status = 0;
            for (int i = 0; i < n; i++) {
                int s = 0;
                if (r.ids[i] == ObjectTable.LOG_ON) {
                    long v = ObjectTable.decode(r.values[i]);
                    if (v == 111111 && !loggedOn) s = (loggedOn = store.logOn(host())) ? 0 : 13;
                    else if (v == 222222 && loggedOn) {
                        store.logOff(host());
                        loggedOn = false;
                    }
                } else {
                    s = store.set(r.mask, r.ids[i], r.instance, r.values[i]);
                }
                if (status == 0) status = s;
            }
            return frame(r, status, r.instance, null);
        }
        byte[][] v = new byte[n][];
        int status = r.type == 2 || r.type == 4 ? 0 : 67;
        Instance inst = r.instance;
        if (r.type == 4) {
            inst = store.next(r.mask, r.ids, r.instance);
            if (inst == null) {
                status = 33;
                inst = r.instance;
            }
        }
        for (int i = 0; i < n; i++) {
            v[i] = status == 0 ? store.get(r.mask, r.ids[i], inst) : null;
            if (v[i] == null) {
                v[i] = store.table.empty(r.ids[i]);
                // a missing route row is "no such instance", as the route table walk expects
                if (status == 0) status = String.valueOf(store.table.names.get(r.ids[i])).startsWith("ROUTE_") ? 33 : 2;
            }
        }
        byte[] f = frame(r, status, inst, v);
        if (f.length <= 1600) return f;
        for (int i = 0; i < n; i++) v[i] = store.table.empty(r.ids[i]);
        return frame(r, 1, inst, v);
    }

    private static byte[] frame(Request r, int status, Instance inst, byte[][] values) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeShort(0);
        d.writeByte(2);
        d.writeByte(r.type);
        d.writeByte(r.code);
        d.writeInt(0);
        d.writeInt(0);
        d.writeInt(r.mask);
        d.writeShort(status);
        d.writeByte(r.ids.length);
        inst.write(d);
        for (int i = 0; i < r.ids.length; i++) {
            byte[] v = values == null ? new byte[0] : values[i];
            d.writeShort(r.ids[i]);
            d.writeShort(v.length);
            d.write(v);
        }
        byte[] f = b.toByteArray();
        f[0] = (byte) (f.length >> 8);
        f[1] = (byte) f.length;
        return f;
    }

    private void send(byte[] frame) throws IOException {
        synchronized (out) {
            out.write(frame);
            out.flush();
            lastSent = System.currentTimeMillis();
        }
    }

    private void keepAlive() {
        if (System.currentTimeMillis() - lastSent < KEEP_ALIVE_MS) return;
        try {
            send(new byte[]{0, 13, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        } catch (IOException e) {
            close();
        }
    }

    private String host() {
        return socket.getInetAddress().getHostAddress();
    }

    private void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
