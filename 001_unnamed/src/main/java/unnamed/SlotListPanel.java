/*
 * Keeps a list of named entries, each with a mode, refreshed by a PollingTransactionTask. On each
 * poll, handleCommand asks for a name and a mode. handleReply turns each reply into a Settings
 * object and collects it in read. close() then copies read into entries, refreshes the view and
 * notifies listeners. The lifecycle and refresh methods pass straight to the engine. Readers use
 * getCount, getName and getValue over entries, the list that was last committed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Polls a list of named entries together with their modes.
 */
public final class SlotListPanel extends AbstractModelPanel implements MessageHandler, Refreshable, Lifecycle2 {

    private PollingTransactionTask engine = null;
    private final List entries = new ArrayList();
    /** The entries of the poll in progress; they replace entries when the poll ends. */
    private final List read = new ArrayList();

    public SlotListPanel(ModuleContext context, MonitorHost host, Address addr) {
        super(context);
        // The engine is created once here and used by start, stop, setPaused and
        // setRefreshInterval.
        engine = new PollingTransactionTask(this, connection, host, addr);
    }

    public final void setRefreshInterval(int interval) {
        engine.setDelay(interval);
    }

    public final void onOpen() {
    }

    public final void setPaused(boolean paused) {
        // The flag is written straight to the engine's field.
        engine.paused = paused;
    }

    public final void start() {
        engine.start3();
    }

    public final void stop() {
        engine.stop();
    }

    public final void handleCommand(Transaction transaction) {
        // Each poll requests two items per entry, the name then the mode, in the order handleReply
        // reads them.
        transaction.addEntry(new DisplayString(engine.getView(), AlarmKind.ENTRY_NAME, 0));
        transaction.addEntry(new IntegerDataItem(engine.getView(), AlarmKind.ENTRY_MODE, 0));
    }

    public final void handleReply(Object[] objs) {
        ProtocolMessage reply = (ProtocolMessage) objs[0];
        MultiPartValue mpv = reply.data;
        // A first part value of 1 marks the start of a new poll, so entries gathered by the
        // previous poll are discarded.
        int partNo = mpv.getFirstPartValue();
        if (partNo == 1)
            read.clear();

        Settings item = new Settings();
        DisplayString ds = (DisplayString) objs[0];
        String name = ds.text;
        try {
            // If setName rejects the text, the name is cut to its first 32 characters and set
            // again.
            item.setName(name);
        } catch (IllegalArgumentException x) {
            item.setName(name.substring(0, 32));
        }
        IntegerDataItem item1 = (IntegerDataItem) objs[1];
        try {
            int data = item1.value;
            // If the code is not recognised, the exception is swallowed and the entry is added
            // without a mode.
            item.setMode(AlarmLevel.fromCode(data));
        } catch (Exception xx) {
            // an unrecognised value leaves the mode unset
        }

        read.add(item);
    }

    /**
     * Copies every collected reply into an array, commits it to entries, and then refreshes and
     * notifies, so observers see the finished list.
     */
    public final void close() {
        Settings[] arr = new Settings[read.size()];
        for (int i = 0; i < read.size(); i++) {
            arr[i] = (Settings) read.get(i);
        }
        replaceEntries(arr);

        refreshView();
        notifyChanged();
    }

    private void clearEntries() {
        entries.clear();
    }

    /**
     * If the length differs, entries is rebuilt from scratch. Otherwise only changed positions are
     * replaced. For example, with three entries where only the middle one differs, only
     * entries.set(1, ...) runs.
     */
    private void replaceEntries(Settings[] arr) {
        if (arr.length != entries.size()) {
            clearEntries();
            for (int i = 0; i < arr.length; i++) {
                entries.add(arr[i]);
            }
        } else {
            for (int i = 0; i < arr.length; i++) {
                Settings entry = (Settings) entries.get(i);
                if (!arr[i].equals(entry)) {
                    entries.set(i, arr[i]);
                }
            }
        }
    }

    public final int getCount() {
        return entries.size();
    }

    public final String getName(int index) {
        return getEntry(index).name;
    }

    public final AlarmLevel getValue(int index) {
        return getEntry(index).mode;
    }

    /**
     * An index outside 0 to getCount()-1 raises the ArrayList's IndexOutOfBoundsException; getName
     * and getValue share this behaviour.
     */
    private Settings getEntry(int index) {
        return (Settings) entries.get(index);
    }
}
