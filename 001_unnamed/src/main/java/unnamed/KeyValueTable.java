/*
 * Copies the terminal's HISTORY_DATA entries, one per HistoryResetKey id, between the terminal and
 * a KeyValueStore: buildResetRequest reads every key, handleOutput stores the replies, and
 * buildConnectRequest writes the stored bytes back.
 */
package unnamed;

import java.util.Iterator;

/**
 * Reads and writes the data the terminal keeps for this program (HISTORY_DATA, one row per
 * HistoryResetKey id) into a KeyValueStore.
 */
public final class KeyValueTable extends TerminalModule {
    private final KeyValueStore store;

    public KeyValueTable(String keyName, MonitorHost host, Address address, KeyValueStore store) {
        super(keyName, host, address);
        Preconditions.checkNotNull(store);
        this.store = store;
    }

    public final void buildResetRequest(Transaction t) {
        // Adds one read entry per key, so a reply carries at most one value for each id.
        for (Iterator i = HistoryResetKey.values(); i.hasNext();) {
            t.addEntry(new OctetStringValue(openReader(), AlarmKind.HISTORY_DATA, ((HistoryResetKey) i.next()).id));
        }
    }

    public final void handleOutput(Object[] values) {
        for (int i = 0; i < values.length; i++) {
            OctetStringValue value = (OctetStringValue) values[i];
            // The key comes from the first part of the entry's index, not from the order of the
            // replies; ids that match no HistoryResetKey are skipped.
            HistoryResetKey key = HistoryResetKey.fromId(value.data.getFirstPartValue());
            if (key != null) {
                store.put(key, value.bytes);
            }
        }
        // finish runs after every reply has been stored, even when none matched.
        finish();
    }

    public final void buildConnectRequest(Transaction t) {
        for (Iterator i = HistoryResetKey.values(); i.hasNext();) {
            HistoryResetKey key = (HistoryResetKey) i.next();
            OctetStringValue value = new OctetStringValue(openWriter(), AlarmKind.HISTORY_DATA, key.id);
            // Whatever the store holds for the key is written, so the store should be filled
            // first.
            value.bytes = store.get(key);
            t.addEntry(value);
        }
    }
}
