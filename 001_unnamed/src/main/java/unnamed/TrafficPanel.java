package unnamed;

import java.awt.Insets;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * The Ethernet traffic panel: a list of ports (ListEntry, drawn by ListCellRenderer2) and the
 * traffic charts of the chosen one (GraphPanel, its series MbpsSeries and PercentFramesSeries) with
 * their legend.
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

    /** The charts of the chosen port. */
    private final GraphPanel graph;

    /**
     * Charts the statistics of the ports and channels; the statistics model starts after the
     * other two.
     */
    public TrafficPanel(SlotContainer channelRates, PortList settingsProvider, RateHistoryModel statistics) {
        super(new FormLayout());
        this.channelRates = channelRates;
        this.settingsProvider = settingsProvider;
        this.statistics = statistics;
        Port[] ports = { Port.PORT_1, Port.PORT_2, Port.PORT_3, Port.PORT_4, Port.CHANNEL_1, Port.CHANNEL_2 };
        ListEntry[] entries = new ListEntry[ports.length];
        for (int i = 0; i < ports.length; i++)
            entries[i] = new ListEntry(ports[i], ports[i].label);
        list = new JList(entries);
        list.setName("TrafficPorts");
        // ListSelectionHandler reads the chosen entry: the choice moves but is never emptied.
        list.setSelectionModel(new DefaultListSelectionModel() {
            public void removeSelectionInterval(int from, int to) {
            }

            public void clearSelection() {
            }
        });
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new ListCellRenderer2(this));
        graph = new GraphPanel(ports[0], new SeriesBuilder() {
            public ChartStyle build(TrafficMetric metric, Port port, int index) {
                if (metric.isThroughput())
                    return new MbpsSeries(TrafficPanel.this, metric, port, index);
                return new PercentFramesSeries(TrafficPanel.this, metric, port, index);
            }
        });
        LegendPanel legend = new LegendPanel(LegendPanel.HORIZONTAL);
        graph.registerTypes(legend);
        list.setSelectedIndex(0);
        selected = ports[0];
        list.addListSelectionListener(new ListSelectionHandler(this));
        statistics.itemAdded(new EventChangeListener() {
            public void eventOccurred(PropertyEvent e) {
                connected = TrafficPanel.this.statistics.isSelectable();
                graph.repaint();
            }
        });
        add(list, LayoutConstraints.cellWithInsets(0, 0, new Insets(0, 0, 0, 12)));
        add(graph, LayoutConstraints.cell(1, 0));
        add(legend.panel, LayoutConstraints.cellWithInsets(2, 0, new Insets(0, 12, 0, 0)));
        add(new SpacerPanel2(), LayoutConstraints.weighted(3, 1, 1.0, 1.0));
    }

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

    /** The chosen port is charted. */
    public static void select(TrafficPanel panel, Object key) {
        panel.selected = key;
        panel.graph.setModel((Port) key);
    }
}
