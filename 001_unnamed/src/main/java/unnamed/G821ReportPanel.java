/*
 * Panel that shows PRBS test results under G.821 as a nine-row, two-column table of labels and
 * values, plus a status label with an icon. setReport formats counts and ratios into the value
 * column and stores the results; setPatternLoss records a pattern loss flag; both then refresh the
 * status, where pattern loss takes precedence over errors. The Reset button notifies the caller's
 * listener and also replaces the shown data with an empty result set. One generated text serves as
 * tooltip for the title, table and status label.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;

public final class G821ReportPanel extends GatedPanel
{
    private final AutoSizeTable dataTable;
    private RouteTableModel tableModel;
    private JLabel titleLabel;
    private JLabel statusLabel;
    /**
     * Set by setPatternLoss; when true it overrides the results in the status.
     */
    private boolean patternLossFlag;
    /**
     * Last results shown; starts as an empty result set and feeds the error check in
     * refreshStatus.
     */
    private G821Results report;

    public G821ReportPanel(ActionListener actionlistener)
    {
        dataTable = new AutoSizeTable();
        titleLabel = new JLabel("PRBS Test G.821 Data:");
        // The status label stays blank until the first setReport or setPatternLoss call, as the
        // constructor never refreshes it.
        statusLabel = new JLabel();
        patternLossFlag = false;
        report = new G821Results();
        initTable();
        JButton jbutton;
        (jbutton = new JButton("Reset")).addActionListener(actionlistener);
        // Besides notifying the caller's listener, the button clears the table locally by showing
        // a fresh empty result set.
        jbutton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent)
            {
                setReport(new G821Results());
            }
        });
        // The viewport gets the form layout so the table can be added to it with constraints and
        // weights.
        JScrollPane jscrollpane;
        (jscrollpane = new JScrollPane()).getViewport().setLayout(new FormLayout());
        jscrollpane.getViewport().add(dataTable, new GridConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new FormLayout());
        titleLabel.setFont(PaletteManager.getDefaultFont());
        add(titleLabel, new GridConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(jscrollpane, new GridConstraints(0, 1, 2, 1, 1.0D, 1.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
        add(jbutton, new GridConstraints(1, 2, 1, 1, 0.0D, 0.0D, 12, 0, new Insets(6, 6, 0, 0), 0, 0));
        add(statusLabel, new GridConstraints(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 0, 0, 0), 0, 0));
        String s = DiagReportBuilder.buildReport(this);
        jbutton.setToolTipText("Reset the collected G.821 data");
        jbutton.setMnemonic('S');
        titleLabel.setToolTipText(s);
        dataTable.setToolTipText(s);
        statusLabel.setToolTipText(s);
    }

    public final void setReport(G821Results results)
    {
        // Row indexes match initTable's labels: 0 elapsed seconds, 1 and 2 available and
        // unavailable seconds, 3 to 8 the error counts each followed by its ratio.
        Preconditions.checkNotNull(results);
        setRowValue(3, G821Results.countFormat().format(results.bitErrors));
        setRowValue(4, G821Results.ratioFormat().format(results.bitErrorRatio));
        setRowValue(5, G821Results.countFormat().format(results.erroredSeconds));
        setRowValue(6, G821Results.ratioFormat().format(results.erroredSecondsRatio));
        setRowValue(7, G821Results.countFormat().format(results.severelyErroredSeconds));
        setRowValue(8, G821Results.ratioFormat().format(results.severelyErroredSecondsRatio));
        setRowValue(1, G821Results.countFormat().format(results.availableSeconds));
        setRowValue(2, G821Results.countFormat().format(results.unavailableSeconds));
        setRowValue(0, G821Results.countFormat().format(results.elapsedSeconds));
        // The results are stored before the status refresh because refreshStatus reads this field.
        report = results;
        refreshStatus();
    }

    public final void setPatternLoss(boolean flag)
    {
        patternLossFlag = flag;
        refreshStatus();
    }

    private void initTable()
    {
        tableModel = new RouteTableModel();
        tableModel.addColumn("G.821 Data", false, false, null);
        tableModel.addColumn("Values", false, false, null);
        // The nine rows exist from here on; setRowLabel and setRowValue only overwrite cells, so
        // every index they use must fall within these rows.
        tableModel.addRows(9, new Object[] {
            "", ""
        });
        setRowLabel(3, "Bit Errors");
        setRowLabel(4, "Bit Error Ratio");
        setRowLabel(5, "Errored Seconds");
        setRowLabel(6, "Errored Seconds Ratio");
        setRowLabel(7, "Severely Errored Seconds");
        setRowLabel(8, "Severely Errored Seconds Ratio");
        setRowLabel(1, "Available Seconds");
        setRowLabel(2, "Unavailable Seconds");
        setRowLabel(0, "Elapsed Seconds");
        dataTable.setModel(tableModel);
        dataTable.setColumnWidth(0, 190);
        dataTable.setColumnWidth(1, 70);
        // Without a header the labels in column 0 are the only captions.
        dataTable.setTableHeader(null);
        Color color = PaletteManager.getColor("LiveDataValues");
        // Value column renderer: aligned and given the live-data colour; the label column gets a
        // plain renderer with the same highlight arguments.
        DefaultTableCellRenderer defaulttablecellrenderer2;
        (defaulttablecellrenderer2 = new BaseCellRenderer(PaletteManager.getColor("Highlight"), 3)).setHorizontalAlignment(4);
        defaulttablecellrenderer2.setForeground(color);
        BaseCellRenderer basecellrenderer = new BaseCellRenderer(PaletteManager.getColor("Highlight"), 3);
        dataTable.getColumnModel().getColumn(0).setCellRenderer(basecellrenderer);
        dataTable.getColumnModel().getColumn(1).setCellRenderer(defaulttablecellrenderer2);
    }

    private void setRowLabel(int i, String s)
    {
        tableModel.setCell(s, i, 0);
    }

    private void setRowValue(int i, Object obj)
    {
        tableModel.setCell(obj, i, 1);
    }

    private void refreshStatus()
    {
        String s;
        String s1;
        // Pattern loss wins: with the flag set the label reads pattern loss whether or not the
        // results hold errors; the tick icon appears only for error-free results without pattern
        // loss.
        if(patternLossFlag)
        {
            s = "Pattern loss detected";
            s1 = "cross32.gif";
        } else
        if(!report.isErrorFree())
        {
            s = "Errors detected";
            s1 = "cross32.gif";
        } else
        {
            s = "OK";
            s1 = "tick32.gif";
        }
        String s2 = s1;
        statusLabel.setText(s);
        statusLabel.setIcon(IconLoader.getIcon(this, s2));
    }
}
