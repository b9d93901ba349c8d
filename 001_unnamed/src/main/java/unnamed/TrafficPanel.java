package unnamed;

import javax.swing.JList;
import javax.swing.JPanel;

/**
 * The Ethernet traffic panel: a list of ports (ListEntry, drawn by ListCellRenderer2) and the
 * traffic charts of the chosen one. So far only the members that ListSelectionHandler, MbpsSeries
 * and PercentFramesSeries call; nothing builds the panel or fills its models yet.
 */
public class TrafficPanel extends JPanel {
    /** True while the panel's models hold the terminal's values. */
    public boolean connected;

    /** The capacity of transport channels 1 and 2, in Mbps (value 0 and 1). */
    private SlotContainer channelRates;

    /** The Ethernet ports' status, indexed by port code. */
    private PortList settingsProvider;

    /** The per-second rate series of every counter and port. */
    private RateHistoryModel statistics;

    /** The list of ports, each a ListEntry whose key is the port to chart. */
    private JList list;

    /** The key of the chosen list entry. */
    private Object selected;

    public static SlotContainer getChannelRates(TrafficPanel panel) {
        return panel.channelRates;
    }

    public static PortList getSettingsProvider(TrafficPanel panel) {
        return panel.settingsProvider;
    }

    public static RateHistoryModel getStatistics(TrafficPanel panel) {
        return panel.statistics;
    }

    public static JList getList(TrafficPanel panel) {
        return panel.list;
    }

    public static void select(TrafficPanel panel, Object key) {
        panel.selected = key;
    }
}
