package stub;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import unnamed.AlarmKind;
import unnamed.TaggedKey;

/**
 * Stand-in terminal (test code, not part of the program): the object table it answers for, read
 * from the program's own AlarmKind by name. A size of 1, 2, 4 or 8 is an integer's byte size, any
 * other a string's longest length (see AlarmKind).
 */
final class ObjectTable {
    static final int LOG_ON = 10000, CONNECTED_HOSTS = 10001;

    final Map<String, TaggedKey> byName = new HashMap<>();
    final Map<Integer, String> names = new HashMap<>();
    private final Map<Integer, TaggedKey> byId = new HashMap<>();

    ObjectTable() {
        try {
            for (Field f : AlarmKind.class.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == TaggedKey.class) {
                    add(f.getName(), (TaggedKey) f.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // the two objects the program keeps outside AlarmKind (TerminalConnection, ConnectionReport)
        add("LOG_ON", new TaggedKey(LOG_ON, "log on/off", 4));
        add("CONNECTED_HOSTS", new TaggedKey(CONNECTED_HOSTS, "connected hosts", 64));
    }

    private void add(String name, TaggedKey k) {
        byName.put(name, k);
        byId.put(k.index, k);
        names.put(k.index, name);
    }

    int id(String name) {
        TaggedKey k = byName.get(name);
        if (k == null) throw new IllegalArgumentException("no object " + name);
        return k.index;
    }

    boolean known(int id) {
        return byId.containsKey(id);
    }

    int size(int id) {
        return byId.get(id).level;
    }

    boolean isInteger(int id) {
        int s = size(id);
        return s == 1 || s == 2 || s == 4 || s == 8;
    }

    /** The value sent for an object that has none: zero of an integer's size, or an empty string. */
    byte[] empty(int id) {
        return !known(id) ? new byte[0] : isInteger(id) ? new byte[size(id)] : new byte[2];
    }

    /** Encodes an integer in the object's size, big-endian. */
    byte[] encode(int id, long v) {
        byte[] b = new byte[size(id)];
        for (int i = b.length - 1; i >= 0; i--, v >>= 8) b[i] = (byte) v;
        return b;
    }

    static long decode(byte[] b) {
        long v = b.length > 0 && b[0] < 0 ? -1 : 0;
        for (byte x : b) v = v << 8 | (x & 0xff);
        return v;
    }

    /** A string value as sent on the wire: 2-byte length, then the bytes. */
    static byte[] string(byte[] s) {
        byte[] b = new byte[s.length + 2];
        b[0] = (byte) (s.length >> 8);
        b[1] = (byte) s.length;
        System.arraycopy(s, 0, b, 2, s.length);
        return b;
    }
}
