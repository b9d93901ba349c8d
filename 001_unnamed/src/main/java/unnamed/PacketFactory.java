package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each request a free one-byte code, and hands a reply frame back to the request packet
 * whose code it echoes. A request stays registered until its last reply (count 1 = one reply,
 * Integer.MAX_VALUE = repeating until cancelled).
 */
public final class PacketFactory {
    private final Map requests = new HashMap();
    private final Map repliesDue = new HashMap();
    private int lastCode = 0;

    public final synchronized Packet createRequest(Transaction trans, int type, int count, int interval)
        throws ConfigException {
        // At most 255 tries, one for each code from 1 to 255.
        for (int i = 0; i < 255; i++) {
            // Cycles through 1 to 255 and never gives 0; after 255 comes 1.
            lastCode = lastCode % 255 + 1;
            // The key is the signed byte, so codes 128 to 255 are stored as -128 to -1. Lookups
            // must use the same value.
            Integer key = new Integer((byte) lastCode);
            if (!requests.containsKey(key)) {
                Packet p = new Packet(trans, (byte) lastCode, type, count, interval);
                requests.put(key, p);
                repliesDue.put(key, new Integer(count));
                return p;
            }
        }
        throw new ConfigException("No free request code");
    }

    public final synchronized boolean accepts(Object code) {
        return requests.containsKey(code);
    }

    public final synchronized Packet getHandler(Object code) {
        return (Packet) requests.get(code);
    }

    /**
     * Frees the code of a cancelled request; later frames with its code are skipped.
     */
    public final synchronized void release(Packet p) {
        // Removes only if the code still belongs to this packet, so a newer request that reuses
        // the code is kept.
        if (requests.get(p.codeValue) == p) {
            requests.remove(p.codeValue);
            repliesDue.remove(p.codeValue);
        }
    }

    /**
     * Called after a reply was read into the packet: counts the reply and drops the request after
     * its last one; a repeating request keeps its count so that it can still be cancelled.
     */
    public final synchronized void dispatch(Packet p) {
        Integer key = (Integer) p.codeValue;
        Integer due = (Integer) repliesDue.get(key);
        // An unknown code counts as 0, so the request is dropped.
        int left = due == null ? 0 : due.intValue();
        // A repeating request is never counted down.
        if (left != Integer.MAX_VALUE) {
            left--;
        }
        if (left <= 0) {
            requests.remove(key);
            repliesDue.remove(key);
            // sequence holds the replies still due, and is 0 on the last one.
            p.sequence = 0;
        } else {
            repliesDue.put(key, new Integer(left));
            p.sequence = left;
        }
    }
}
