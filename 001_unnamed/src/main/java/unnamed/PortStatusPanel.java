/*
 * Requests the primary port-state model and, on each event from it, rebuilds the four-column table
 * from scratch: one row per Ethernet port, then one per radio channel, both numbered from 1.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

/**
 * Port / channel status of an Ethernet data module: the state of each Ethernet port and radio
 * channel, how long it has been in that state and its traffic counter.
 */
public final class PortStatusPanel extends ViewPanel {
    private static final ModelIdentifier statesKey =
        new ModelIdentifier(ConfigKeys.PORT_STATES, ProtectionLevel.PRIMARY);

    private final DefaultTableModel rows = new DefaultTableModel(
        new Object[] { "Port / Channel", "State", "Time in State", "Counter" }, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final AutoSizeTable table = new AutoSizeTable(rows, true);
    private PortStateModel model = null;

    public PortStatusPanel() {
        table.setName("PortStatusTable");
        table.getTableHeader().setReorderingAllowed(false);
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public final ModelIdentifier[] computeItems() {
        return new ModelIdentifier[] { statesKey };
    }

    public final void onResponse(ModelSet models) {
        model = (PortStateModel) models.findModel(statesKey);
        // A model set without the port-state model throws here rather than on the first event.
        Preconditions.checkNotNull(model);
        registerHandler(models);
    }

    public final void handleEvent(ItemChangeListener source, PropertyEvent event) {
        // Events from any other model leave the table unchanged.
        if (source != model) {
            return;
        }
        // Clearing all rows first means ports or channels that disappeared since the last event
        // are not left behind.
        rows.setRowCount(0);
        EthernetPortState[] ports = model.getPortStates();
        long[] portCounts = model.getPortCounters();
        for (int i = 0; i < ports.length; i++) {
            // The age in milliseconds is cut to whole seconds before formatting, so 125400 ms is
            // shown as a duration of 125 s.
            rows.addRow(new Object[] { "Port " + (i + 1), ports[i].getName(),
                DateFormatter.formatDuration((int) (model.getPortStateAge(i) / 1000), true), new Long(portCounts[i]) });
        }
        EthernetPortState[] channels = model.getTrunkStates();
        long[] channelCounts = model.getTrunkCounters();
        for (int i = 0; i < channelCounts.length; i++) {
            rows.addRow(new Object[] { "Channel " + (i + 1), channels[i].getName(),
                DateFormatter.formatDuration((int) (model.getTrunkStateAge(i) / 1000), true), new Long(channelCounts[i]) });
        }
    }

    public final void updateCursor(boolean editable) {
        super.updateCursor(editable);
        // A screen that is not editable also disables the table.
        table.setEnabled(editable);
    }
}
