/*
 * Keeps byte-array values per HistoryResetKey. updateAndFire runs only when a key is new or its
 * stored bytes differ.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores byte array values by key.
 */
public class KeyValueStore extends ModelController implements PortStatsMarker {

    private final Map entries = new HashMap();

    public KeyValueStore(final ModuleContext context) {
        super(context);
    }

    public final void put(final HistoryResetKey key, final byte[] entry) {
        Preconditions.checkNotNull(key, entry);

        // The check compares contents, so storing an equal array under the same key causes no
        // notification.
        if(!entries.containsKey(key) || !Arrays.equals(entry, get(key))) {
            entries.put(key, entry);
            updateAndFire(true, key.label, key);
        }
    }

    public final byte[] get(final HistoryResetKey key) {
        Preconditions.checkNotNull(key);

        final byte[] result = (byte[])entries.get(key);
        // A missing key trips the assertion when assertions are enabled; otherwise an empty array
        // is returned.
        if(result == null) {
            assert false : "Missing key: " + key;
            return new byte[0];
        }
        return result;
    }

}
