/*
 * Shows history reports for one selected time range in five tabs: four read-only HTML panes
 * (G.826, G.821, RSL and configuration) and an event table. updateReports fills each pane through
 * ReportLookup and ReportTable and loads the sorted event list into the table model. selectTabFor
 * brings forward the tab matching a chosen channel binding. showSecondary must be set before
 * updateReports for the RSL pane to include the secondary side.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Report Panel implementation.
 */
public final class ReportPanel extends GatedPanel {

    /** Model for the Reports table underlying the Event Table */
    private final RecordTableModel reportModel = new RecordTableModel();

    /** Sorter for the Event Report table */
    private final rv sorter = new rv("sorter"); //$NON-NLS-1$

    /**
     * Report panel
     */
    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final GatedPanel g826Panel = new GatedPanel();
    private final GatedPanel eventPanel = new GatedPanel();
    private final GatedPanel rslPanel = new GatedPanel();
    private final GatedPanel g821Panel = new GatedPanel();
    private final GatedPanel configPanel = new GatedPanel();
    private final JScrollPane g826Scroll = new JScrollPane();
    private final JTextPane g826Text = new JTextPane();
    private final EventTable eventTable = new EventTable();
    private final JScrollPane rslScroll = new JScrollPane();
    private final JTextPane rslText = new JTextPane();
    private final JScrollPane g821Scroll = new JScrollPane();
    private final JTextPane g821Text = new JTextPane();
    private final JScrollPane configScroll = new JScrollPane();
    private final JTextPane configText = new JTextPane();
    /**
     * Read by buildRequests on each updateReports call; when true, the RSL report also asks for
     * the secondary side.
     */
    public boolean showSecondary;

    public ReportPanel() {
        super(new BorderLayout());

        final DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The event table gets a single-selection model, so at most one event row can be selected
        // at a time.
        eventTable.bind(reportModel, selectionModel);

        buildLayout();
    }

    private void buildLayout() {
        //----------
        // Components
        //----------

        tabbedPane.setName("ReportTabbedPane");
        g826Text.setName("G826ReportTextPane");
        rslText.setName("RslReportTextPane");
        configText.setName("ConfigReportTextPane");

        //-----------
        // Borders and Bounds
        //-----------

        tabbedPane.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));

        //-----------
        // Layouts
        //-----------

        rslPanel.setLayout(new BorderLayout());
        g821Panel.setLayout(new BorderLayout());
        eventPanel.setLayout(new FormLayout());
        g826Panel.setLayout(new BorderLayout());
        configPanel.setLayout(new BorderLayout());

        //----------
        // Attributes
        //----------

        rslText.setEditable(false);
        rslText.setEditorKit(new HTMLEditorKit());

        g821Text.setEditable(false);
        g821Text.setEditorKit(new HTMLEditorKit());

        configText.setEditable(false);
        configText.setEditorKit(new HTMLEditorKit());

        g826Text.setEditable(false);
        g826Text.setEditorKit(new HTMLEditorKit());

        //----------
        // Relationships
        //----------

        tabbedPane.add(g826Panel, "G.826 History Report");
        tabbedPane.add(g821Panel, "G.821 History Report");
        g826Panel.add(g826Scroll, BorderLayout.CENTER);
        g826Scroll.getViewport().add(g826Text, null);
        tabbedPane.add(rslPanel, "RSL History Report");
        rslPanel.add(rslScroll, BorderLayout.CENTER);
        tabbedPane.add(eventPanel, "Event History Report");
        tabbedPane.add(configPanel, "Configuration History Report");
        configPanel.add(configScroll, BorderLayout.CENTER);
        rslScroll.getViewport().add(rslText, null);
        configScroll.getViewport().add(configText, null);
        eventPanel.add(eventTable, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        g821Panel.add(g821Scroll, BorderLayout.CENTER);
        g821Scroll.getViewport().add(g821Text);

        //----------
        // Add to root container
        //----------

        add(tabbedPane, BorderLayout.CENTER);
    }

    /**
     * Each call rebuilds all four text panes and the event table from the given range. G.826 and
     * G.821 use only the primary side, and configuration uses no protection role.
     */
    public final void updateReports(final TimeSeriesRange range) {
        fillReportPane(g826Text, range, new ChannelBinding[] { new ChannelBinding(PerformanceMetric.erroredSeconds,
                ProtectionRole.PRIMARY) });
        fillReportPane(g821Text, range, new ChannelBinding[] { new ChannelBinding(PerformanceMetric.bitErrorRatio,
                ProtectionRole.PRIMARY) });
        fillReportPane(rslText, range,
                buildRequests(PerformanceMetric.receivedSignalLevel));
        fillReportPane(configText, range, new ChannelBinding[] { new ChannelBinding(PerformanceMetric.configurationChanges,
                ProtectionRole.NONE) });

        // Set events
        if (range != null) {
            final KeyPair key = new KeyPair(ReportCategory.EVENT_DETECTED, ProtectionRole.NONE);
            final ReportResult result = (ReportResult) range.getValue(key);
            if (result != null) {
                final List history = result.toList();
                Collections.sort(history, sorter);
                reportModel.setRows(history);
                return;
            }
        }
        // if no event data for this range.
        reportModel.setRows((List) null);
    }

    /**
     * Create the performance channel requests. The secondary side is only requested when it is shown.
     */
    private ChannelBinding[] buildRequests(final PerformanceMetric pmType) {
        // For receivedSignalLevel with showSecondary true, this yields two bindings, primary then
        // secondary, which become two report rows in that order.
        if (this.showSecondary) {
            return new ChannelBinding[] { new ChannelBinding(pmType, ProtectionRole.PRIMARY), new ChannelBinding(pmType, ProtectionRole.SECONDARY) };
        }
        else {
            return new ChannelBinding[] { new ChannelBinding(pmType, ProtectionRole.PRIMARY) };
        }
    }

    /**
     * Builds one report row per binding, in binding order, and renders them as a single report
     * titled by the first binding whose row has content.
     */
    private static void fillReportPane(final JTextPane textPane, final TimeSeriesRange range, final ChannelBinding[] requests) {

        String reportTitle = null;

        final ReportRow[] rows = new ReportRow[requests.length];

        for (int i = 0; i < requests.length; i++) {
            final ChannelBinding request = requests[i];
            final ItemInfo descriptor = ReportLookup.lookup(range, request);

            // Get side specific content
            rows[i] = descriptor.getStyle(request);

            // the title is taken from the first request that has content
            if (rows[i].content != null && reportTitle == null) {
                reportTitle = descriptor.getTitle();
            }
        }
        // Check if a chart range is selected, if not set a warning
        if (reportTitle == null) {
            textPane.setText("Please select a report range to view on the timeline window (using the mouse or keyboard).");
            return;
        }

        textPane.setText(ReportTable.buildReport(rows, reportTitle));
        // Moving the caret to the start scrolls the pane back to the top after the text is
        // replaced.
        textPane.setCaretPosition(0);
    }

    /**
     * Picks the tab from the type of report table registered for the binding's path: count reports
     * go to Event, key reports to RSL, config reports to Configuration, and any other type to
     * G.826. The G.821 tab is never chosen here.
     */
    public final void selectTabFor(final ChannelBinding selectedRequest) {
        final ReportTable reportTable = ReportLookup.reportTableFor(selectedRequest.path);
        final JTabbedPane tab;
        final GatedPanel component;
        if (reportTable instanceof CountReport) {
            tab = tabbedPane;
            component = eventPanel;
        }
        else if (reportTable instanceof KeyReport) {
            tab = tabbedPane;
            component = rslPanel;
        }
        else if (reportTable instanceof ConfigReport) {
            tab = tabbedPane;
            component = configPanel;
        }
        else {
            tab = tabbedPane;
            component = g826Panel;
        }
        tab.setSelectedComponent(component);
    }
}
