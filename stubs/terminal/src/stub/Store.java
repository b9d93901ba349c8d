package stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in terminal (test code, not part of the program): its value store, keyed by context,
 * object id and instance, seeded from the data file (see terminal.txt) and changed by sets. Values
 * are kept as sent on the wire: integers in their size, strings as a 2-byte length and the bytes.
 * Reader and writer contexts (bit 16 of the context mask) share one value.
 */
final class Store {
    static final int WRITER = 0x10000;
    private static final String[] TYPES = {null, "terminal", "idu", "slot", "odu", "prot", "ring"};

    final ObjectTable table = new ObjectTable();
    final Map<String, String> version = new LinkedHashMap<>();
    /** Program files offered for auto-update: name in /version.xml to the file served. */
    final Map<String, Path> jars = new LinkedHashMap<>();
    private final Map<Long, TreeMap<Instance, byte[]>> values = new TreeMap<>();
    private final Map<Integer, byte[]> credentials = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "terminal-commit");
        t.setDaemon(true);
        return t;
    });
    private final List<String> hosts = new ArrayList<>();
    private int maxSessions = 4;
    private long clockOffset;

    Store(Path data) throws IOException {
        load(data);
    }

    private void load(Path data) throws IOException {
        int n = 0;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            n++;
            String[] t = line.trim().split("\\s+", 5);
            try {
                if (t[0].isEmpty() || t[0].startsWith("#")) continue;
                if (t[0].equals("include")) load(data.resolveSibling(t[1]));
                else if (t[0].equals("version")) version.put(t[1], t[2]);
                else if (t[0].equals("jar")) jars.put(t[1], Paths.get(t[2]));
                else if (t[0].equals("sessions")) maxSessions = Integer.parseInt(t[1]);
                else if (t[0].equals("login")) credentials.put(Integer.valueOf(t[1]), ObjectTable.string(t[2].getBytes(StandardCharsets.US_ASCII)));
                else {
                    int id = table.id(t[1]);
                    byte[] v = value(id, t[3], t.length > 4 ? t[4] : "");
                    if (!fits(id, v)) throw new IllegalArgumentException("wrong length for " + t[1]);
                    int c = context(t[0]);
                    if ((c & WRITER) != 0) bank(c, id);
                    put(c, id, Instance.parse(t[2]), v);
                }
            } catch (RuntimeException e) {
                throw new IOException(data + ":" + n + ": " + e.getMessage(), e);
            }
        }
    }

    private byte[] value(int id, String kind, String text) {
        switch (kind) {
            case "int": return table.encode(id, Long.parseLong(text));
            case "text": return ObjectTable.string(text.getBytes(StandardCharsets.US_ASCII));
            // "host": the stand-in's own address, the one the program connects to
            case "ip": return ObjectTable.string(ipBytes(text.equals("host") ? Terminal.HOST.getHostAddress() : text));
            case "hex":
                String h = text.replaceAll("\\s", "");
                byte[] b = new byte[h.length() / 2];
                for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
                return ObjectTable.string(b);
            default: throw new IllegalArgumentException("unknown kind " + kind);
        }
    }

    static int context(String name) {
        // "inactive:slot1": the writer bank (inactive software) of the context, kept apart
        if (name.startsWith("inactive:")) return context(name.substring(9)) | WRITER;
        for (int type = 1; type < TYPES.length; type++) {
            if (name.equals(TYPES[type]) && type <= 2) return type;
            if (type > 2 && name.startsWith(TYPES[type])) return type | Integer.parseInt(name.substring(TYPES[type].length())) << 12;
        }
        throw new IllegalArgumentException("unknown context " + name);
    }

    static String contextName(int ctx) {
        int type = ctx & 0xf;
        if (type < 1 || type >= TYPES.length) return "0x" + Integer.toHexString(ctx);
        return TYPES[type] + (type > 2 ? String.valueOf(ctx >> 12 & 0xf) : "");
    }

    /** The writer bank shares the reader's value unless it has one of its own (bank). */
    private long key(int ctx, int id) {
        long own = (long) ctx << 16 | id;
        return (ctx & WRITER) != 0 && values.containsKey(own) ? own : (long) (ctx & ~WRITER) << 16 | id;
    }

    private void bank(int ctx, int id) {
        values.computeIfAbsent((long) (ctx | WRITER) << 16 | id, k -> new TreeMap<>());
    }

    synchronized void put(int ctx, int id, Instance inst, byte[] v) {
        values.computeIfAbsent(key(ctx, id), k -> new TreeMap<>()).put(inst, v);
    }

    /** The value of an object, or null when it has none. */
    synchronized byte[] get(int ctx, int id, Instance inst) {
        if (id == table.byName.get("DATE_AND_TIME").index) return time(System.currentTimeMillis() + clockOffset);
        if (id == ObjectTable.CONNECTED_HOSTS) {
            int row = (int) inst.last();
            return row < 1 || row > hosts.size() ? null : ObjectTable.string(hosts.get(row - 1).getBytes(StandardCharsets.US_ASCII));
        }
        TreeMap<Instance, byte[]> col = values.get(key(ctx, id));
        return col == null ? null : col.get(inst);
    }

    /** The first instance after the given one where every one of the objects has a value, or null. */
    synchronized Instance next(int ctx, int[] ids, Instance after) throws IOException {
        if (ids[0] == ObjectTable.CONNECTED_HOSTS) return after.last() < hosts.size() ? Instance.parse(String.valueOf(after.last() + 1)) : null;
        TreeMap<Instance, byte[]> col = values.get(key(ctx, ids[0]));
        if (col == null) return null;
        rows:
        for (Instance i : col.tailMap(after, false).keySet()) {
            for (int id : ids) if (get(ctx, id, i) == null) continue rows;
            return i;
        }
        return null;
    }

    /** Sets a value; returns the status: 0, 2 unknown object, 8 wrong length, 10 wrong value, 16 refused login, 17 not writable. */
    synchronized int set(int ctx, int id, Instance inst, byte[] v) {
        if (!table.known(id)) return 2;
        if (!fits(id, v)) return 8;
        switch (table.names.get(id)) {
            case "LOG_ON":
            case "CONNECTED_HOSTS":
                return 17;
            case "LOGIN_CREDENTIALS":
                int role = (int) inst.last();
                if ((ctx & WRITER) == 0) return Arrays.equals(credentials.get(role), v) ? 0 : 16;
                credentials.put(role, v);
                return 0;
            case "FALLBACK_VALUE":
                // a licence file: the stand-in holds no licence key, so it refuses every file
                put(ctx, table.id("STATUS_CODE"), inst, table.encode(table.id("STATUS_CODE"), 2));
                return 10;
            case "DATE_AND_TIME":
                try {
                    clockOffset = time(v) - System.currentTimeMillis();
                    return 0;
                } catch (RuntimeException e) {
                    return 10;
                }
            case "SNTP_ENABLE":
                // updates from the time server: one runs when they are switched on; off is idle
                put(ctx, id, inst, v);
                if (ObjectTable.decode(v) == 1) later(ctx, inst, "NTP_STATUS", 1, 2, null, 0, 0);
                else put(ctx, table.id("NTP_STATUS"), inst, table.encode(table.id("NTP_STATUS"), 0));
                return 0;
            case "NTP_SYNC":
                // an NTP update: running now, done a second later; the time server is this machine's clock
                later(ctx, inst, "NTP_STATUS", 1, 2, null, 0, 0);
                clockOffset = 0;
                return 0;
            case "ROUTE_INTERFACE":
                // a route row (key next hop/0/mask/destination) is created by setting its interface
                put(ctx, table.id("ROUTE_ADDRESS"), inst, ObjectTable.string(inst.part(3)));
                put(ctx, table.id("ROUTE_MASK"), inst, ObjectTable.string(inst.part(2)));
                put(ctx, table.id("ROUTE_NEXT_HOP"), inst, ObjectTable.string(inst.part(0)));
                put(ctx, id, inst, v);
                return 0;
            case "ROUTE_TYPE":
                // row status destroy (6) removes the route row
                if (ObjectTable.decode(v) != 6) return 10;
                for (String col : new String[]{"ROUTE_ADDRESS", "ROUTE_MASK", "ROUTE_NEXT_HOP", "ROUTE_INTERFACE"}) {
                    TreeMap<Instance, byte[]> rows = values.get(key(ctx, table.id(col)));
                    if (rows != null) rows.remove(inst);
                }
                return 0;
            case "SOFTWARE_ACTION":
                return software(ctx, inst, (int) ObjectTable.decode(v));
            case "PORT_VLAN_TAGGING":
                // a module reset: refused (33) where no module is plugged in
                TreeMap<Instance, byte[]> module = values.get(key(ctx, table.id("MODULE_TYPE")));
                if (module == null || module.isEmpty()) return 33;
                put(ctx, id, inst, v);
                return 0;
            case "SAVE_STATUS":
                if (ObjectTable.decode(v) == 1) later(ctx, inst, "SAVE_STATUS", 2, 3, null, 0, 0);
                else put(ctx, id, inst, v);
                return 0;
            case "SWITCH_STATUS":
                if (ObjectTable.decode(v) == 1) later(ctx, inst, "SWITCH_STATUS", 2, 3, "CONFIG_STATUS", 6, 2);
                else put(ctx, id, inst, v);
                return 0;
            default:
                put(ctx, id, inst, v);
                return 0;
        }
    }

    private final Map<Integer, SoftwareLoad> loads = new HashMap<>();

    /**
     * A software command (ConfigAction code) to a module with SOFTWARE_STATE: 0 cancels a load, 1 3
     * 5 7 load from SOFTWARE_SOURCE (3 then activates), 2 6 activate a loaded version, 4 rolls back.
     * States: 0 idle, 1 loading, 2 loaded, 3 failed. Status 2 for a module without software, 10
     * for a command its state does not allow.
     */
    private int software(int ctx, Instance inst, int code) {
        int c = ctx & ~WRITER;
        byte[] s = get(c, table.id("SOFTWARE_STATE"), inst);
        if (s == null) return 2;
        int state = (int) ObjectTable.decode(s);
        if (code == 0) {
            if (state != 1) return 10;
            SoftwareLoad load = loads.remove(c);
            if (load != null) load.cancelled = true;
            softwareState(c, 0, 0, "Load cancelled");
            return 0;
        }
        if (code == 2 || code == 6 || code == 4) {
            if (code != 4 && state != 2) return 10;
            activate(c);
            softwareState(c, 0, 100, "Activated");
            return 0;
        }
        if (state == 1) return 10;
        byte[] url = get(c, table.id("SOFTWARE_SOURCE"), inst);
        SoftwareLoad load;
        try {
            load = new SoftwareLoad(c, new String(url, 2, url.length - 2, StandardCharsets.US_ASCII), code == 3, new SoftwareLoad.Progress() {
                public void percent(int c, int p) {
                    softwareState(c, 1, p, "");
                }

                public void loaded(int c, String version, boolean activate) {
                    synchronized (Store.this) {
                        loads.remove(c);
                        bank(c, table.id("STATUS"));
                        put(c | WRITER, table.id("STATUS"), one(), ObjectTable.string(version.getBytes(StandardCharsets.US_ASCII)));
                        if (activate) activate(c);
                        softwareState(c, activate ? 0 : 2, 100, activate ? "Activated" : "Loaded");
                    }
                }

                public void failed(int c, String message, boolean cancelled) {
                    synchronized (Store.this) {
                        if (cancelled) return;
                        loads.remove(c);
                        softwareState(c, 3, 0, message.length() > 64 ? message.substring(0, 64) : message);
                    }
                }
            });
        } catch (RuntimeException e) {
            return 10;
        }
        loads.put(c, load);
        softwareState(c, 1, 0, "");
        load.start();
        return 0;
    }

    /** Swaps the active and inactive software versions of the module. */
    private synchronized void activate(int ctx) {
        int id = table.id("STATUS");
        bank(ctx, id);
        byte[] active = get(ctx, id, one()), inactive = get(ctx | WRITER, id, one());
        if (inactive != null) put(ctx, id, one(), inactive);
        if (active != null) put(ctx | WRITER, id, one(), active);
    }

    private synchronized void softwareState(int ctx, int state, int percent, String message) {
        Instance zero = Instance.of(0);
        put(ctx, table.id("SOFTWARE_STATE"), zero, table.encode(table.id("SOFTWARE_STATE"), state));
        put(ctx, table.id("SOFTWARE_PROGRESS"), zero, table.encode(table.id("SOFTWARE_PROGRESS"), percent));
        put(ctx, table.id("SOFTWARE_MESSAGE"), zero, ObjectTable.string(message.getBytes(StandardCharsets.US_ASCII)));
    }

    private static Instance one() {
        return Instance.of(1);
    }

    private static final List<String> NOT_RESTORED = Arrays.asList("SAVE_CONFIG", "SAVE_STATUS", "SWITCH_STATUS", "CONFIG_STATUS",
            "ROUTE_INTERFACE", "ROUTE_TYPE", "NTP_SYNC", "FALLBACK_VALUE", "PORT_VLAN_TAGGING", "SOFTWARE_SOURCE", "SOFTWARE_ACTION",
            "SOFTWARE_STATE", "SOFTWARE_PROGRESS", "SOFTWARE_MESSAGE", "STATUS", "PRODUCT_NAME", "TERMINAL_TYPE", "MODULE_TYPE");

    /**
     * The terminal's configuration as restore lines (see restore): its integers and plain texts
     * (not identity, software or commit state), then the commit switch.
     */
    synchronized String configuration() {
        StringBuilder s = new StringBuilder();
        values.forEach((k, col) -> {
            int id = (int) (k & 0xffff), ctx = (int) (k >> 16);
            String name = table.names.get(id);
            if (ctx != context("terminal") || NOT_RESTORED.contains(name)) return;
            col.forEach((inst, v) -> {
                String text = table.isInteger(id) ? String.valueOf(ObjectTable.decode(v)) : new String(v, 2, v.length - 2, StandardCharsets.ISO_8859_1);
                if (!text.isEmpty() && text.matches("[\\x21-\\x7e][\\x20-\\x7e]*") && inst.toString().matches("[\\x21-\\x7e]+"))
                    s.append("set ").append(name).append(' ').append(inst).append(' ').append(text).append('\n');
            });
        });
        return s.append("set configCommitSwitch 0 1\n").toString();
    }

    private boolean fits(int id, byte[] v) {
        return table.isInteger(id) ? v.length == table.size(id) : v.length >= 2 && v.length - 2 <= table.size(id);
    }

    /** Runs a save or switch: busy values now, done values a second later. */
    private void later(int ctx, Instance inst, String a, int busyA, int doneA, String b, int busyB, int doneB) {
        put(ctx, table.id(a), inst, table.encode(table.id(a), busyA));
        if (b != null) put(ctx, table.id(b), inst, table.encode(table.id(b), busyB));
        timer.schedule(() -> {
            put(ctx, table.id(a), inst, table.encode(table.id(a), doneA));
            if (b != null) put(ctx, table.id(b), inst, table.encode(table.id(b), doneB));
        }, 1, TimeUnit.SECONDS);
    }

    /** Logs a connection from the host on, unless all sessions are taken; the hosts are the table CONNECTED_HOSTS. */
    synchronized boolean logOn(String host) {
        return hosts.size() < maxSessions && hosts.add(host);
    }

    synchronized void logOff(String host) {
        hosts.remove(host);
    }

    /** One line of a configuration restore, "set NAME INSTANCE VALUE" in the terminal context; returns the reply line. */
    String restore(String line) {
        String[] t = line.trim().split("\\s+", 4);
        if (t.length < 4 || !t[0].equals("set")) return "ERROR bad line";
        try {
            int ctx = context("terminal");
            if (t[1].equals("configCommitSwitch")) {
                set(ctx, table.id("SWITCH_STATUS"), Instance.parse("0"), table.encode(table.id("SWITCH_STATUS"), 1));
                return "OK";
            }
            String name = null;
            for (String n : table.byName.keySet()) if (n.replace("_", "").equalsIgnoreCase(t[1].replace("_", ""))) name = n;
            if (name == null) return "ERROR no such object " + t[1];
            int id = table.id(name);
            int status = set(ctx, id, Instance.parse(t[2]), value(id, table.isInteger(id) ? "int" : "text", t[3]));
            return status == 0 ? "OK" : "ERROR " + status;
        } catch (RuntimeException | IOException e) {
            return "ERROR " + e.getMessage();
        }
    }

    /** The as-built report: one CSV line per stored value. */
    synchronized String csv() {
        StringBuilder s = new StringBuilder("Context,Object,Instance,Value\r\n");
        values.forEach((k, col) -> col.forEach((inst, v) -> {
            int id = (int) (k & 0xffff);
            String text;
            if (table.isInteger(id)) text = String.valueOf(ObjectTable.decode(v));
            else {
                text = new String(v, 2, v.length - 2, StandardCharsets.ISO_8859_1);
                if (!text.matches("[\\x20-\\x7e]*")) text = hex(v, 2);
            }
            s.append(contextName((int) (k >> 16))).append(',').append(table.names.get(id)).append(',').append(inst)
                    .append(",\"").append(text.replace("\"", "\"\"")).append("\"\r\n");
        }));
        return s.toString();
    }

    static String hex(byte[] b, int from) {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < b.length; i++) s.append(String.format("%02x", b[i] & 0xff));
        return s.toString();
    }

    static byte[] ipBytes(String text) {
        byte[] b = new byte[4];
        String[] o = text.split("\\.");
        for (int i = 0; i < 4; i++) b[i] = (byte) Integer.parseInt(o[i]);
        return b;
    }

    static String ip(byte[] b) {
        return (b[0] & 0xff) + "." + (b[1] & 0xff) + "." + (b[2] & 0xff) + "." + (b[3] & 0xff);
    }

    /** The clock as an 11-byte date and time in this machine's zone, as a wire string. */
    static byte[] time(long millis) {
        ZonedDateTime t = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault());
        int off = t.getOffset().getTotalSeconds(), a = Math.abs(off);
        return ObjectTable.string(new byte[]{(byte) (t.getYear() >> 8), (byte) t.getYear(), (byte) t.getMonthValue(),
                (byte) t.getDayOfMonth(), (byte) t.getHour(), (byte) t.getMinute(), (byte) t.getSecond(),
                (byte) (t.getNano() / 100_000_000), (byte) (off < 0 ? '-' : '+'), (byte) (a / 3600), (byte) (a / 60 % 60)});
    }

    static long time(byte[] v) {
        byte[] b = Arrays.copyOfRange(v, 2, v.length);
        if (b.length != 8 && b.length != 11) throw new IllegalArgumentException("date and time of " + b.length + " bytes");
        int sign = b.length == 11 && b[8] == '-' ? -1 : 1;
        ZoneOffset zone = b.length == 11 ? ZoneOffset.ofHoursMinutes(sign * b[9], sign * b[10])
                : ZoneId.systemDefault().getRules().getOffset(Instant.now());
        return ZonedDateTime.of((b[0] & 0xff) << 8 | b[1] & 0xff, b[2], b[3], b[4], b[5], b[6], b[7] * 100_000_000, zone)
                .toInstant().toEpochMilli();
    }
}
