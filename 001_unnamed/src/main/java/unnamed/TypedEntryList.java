/*
 * Polls a terminal for modem capacity and modulation and collects the replies into an array of
 * path licenses. handleCommand adds both reads to a transaction, and handleReply turns each reply
 * into one entry. onComplete then copies the list into the published array and refreshes the view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TypedEntryList extends AbstractModelPanel implements MessageHandler, RwprSettingsMarker {
    private final PollingTransactionTask helper;
    private final List entries = new ArrayList();
    private PathLicense[] items = null;

    public TypedEntryList(ModuleContext context, MonitorHost monitor, Address address) {
        super(context);
        this.helper = new PollingTransactionTask(this, connection, monitor, address);
    }

    public final void setRefreshInterval(int interval) {
        this.helper.setDelay(interval);
    }

    public final void setReadOnly(boolean readOnly) {
        // Maps read-only onto the polling task's paused flag.
        this.helper.paused = readOnly;
    }

    public final void start() {
        this.helper.start3();
    }

    public final void onStop() {
        this.helper.stop();
    }

    public final void handleCommand(Transaction transaction) {
        transaction.addEntry(new IntegerDataItem(this.helper.getView(), AlarmKind.MODEM_CAPACITY, 0));
        transaction.addEntry(new IntegerDataItem(this.helper.getView(), AlarmKind.MODEM_MODULATION, 0));
    }

    public final void handleReply(Object[] payload) {
        ModemCapacity mc;
        pJ ms;
        ProtocolMessage protocolMsg = (ProtocolMessage) payload[0];
        int chunkNum = protocolMsg.data.getFirstPartValue();
        IntegerDataItem modT_item = (IntegerDataItem) payload[0];
        IntegerDataItem modS_item = (IntegerDataItem) payload[1];

        try {
            // An unknown capacity code trips the assertion when assertions are on, and otherwise
            // falls back to E1_4. The modulation below likewise falls back to FSK4.
            mc = ModemCapacity.fromCode(modT_item.value);
        } catch (Exception e) {
            assert false;
            mc = ModemCapacity.E1_4;
        }

        try {
            ms = pJ.ofCode(modS_item.value);
        } catch (Exception e) {
            assert false;
            ms = pJ.FSK4;
        }

        // A reply whose first part is 1 begins a new round, so entries from the previous round are
        // dropped before adding.
        if (chunkNum == 1) {
            this.entries.clear();
        }

        this.entries.add(new PathLicense(mc, ms));
    }

    public final void onComplete() {
        PathLicense[] licenses;
        // The list is copied under the lock into a fresh array, so later replies do not change the
        // published entries.
        synchronized(this) {
            licenses = new PathLicense[this.entries.size()];
            this.entries.toArray(licenses);
        }

        this.setEntries(licenses);
        this.refreshView();
        this.updateView();
    }

    public final PathLicense[] getEntries() {
        return this.items;
    }

    public final void setEntries(PathLicense[] licenses) {
        Preconditions.checkNotNull((Object) licenses);
        this.items = licenses;
    }

    /**
     * Publishes whatever has been collected so far before closing.
     */
    public final void close() {
        this.onComplete();
    }
}
