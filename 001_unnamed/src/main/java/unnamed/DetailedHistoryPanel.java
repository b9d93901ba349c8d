/*
 * Lays out the detailed history chart: a grid of cells, a column of row titles with a colored
 * legend beside it, a row of rotated period names, and a horizontal scroll bar that moves the
 * shown window. setData installs a DataModel. refreshModels then wires each table and the scroll
 * bar to that model's table, selection and period models. Row heights are derived from the table
 * height, and rows holding a ValueRange are three times as tall. The title table uses the same
 * heights and the legend measures its bands from it, so all three line up.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Panel that contains the detailed history chart.
 */
public class DetailedHistoryPanel extends GatedPanel {

    /* constants */
    public static final Color protPathColor = new Color(0xE8E4E4);
	/**
	 * These band colors are shared by the title-column renderer and the legend, so a title row and
	 * its legend band get the same background.
	 */
	public static final Color primaryColor = new Color(0xE9E9D4);
	public static final Color secondaryColor = new Color(0xE4E4E8);

    /*member vars*/
    private final AutoSizeTable detailTable = new AutoSizeTable(true);
    private final GatedPanel tablePanel = new GatedPanel();
    private final PortScrollBar detailScrollBar = new PortScrollBar();
    private final AutoSizeTable periodTitleTable = new AutoSizeTable();
    
    /** Table that displays the titles column */
    private final AutoSizeTable categoryTitleTable = new AutoSizeTable() {

    	/* Table Renderers */
        private final ColoredCellRenderer coloredRenderer = new ColoredCellRenderer(new Font("Dialog",
                Font.PLAIN, 10), Color.black);
        private final DestinationCellRenderer destinationRenderer = new DestinationCellRenderer(new Font("Dialog",
                Font.PLAIN, 10), Color.black);
        private final Color defaultBackground = coloredRenderer.background;
        
        /*
         * @see javax.swing.JTable#getCellRenderer(int, int)
         */
        public TableCellRenderer getCellRenderer(final int rowNo, final int colNo) {
            // Each call resets the background of the shared renderer it returns, because one
            // instance paints every cell and a color left from another row would otherwise carry
            // over. With primary shown, row 4 gets the primary color and row 5 the secondary
            // color. With only secondary shown, row 4 gets the primary color. In both cases every
            // other row gets the protection-path color, and with neither shown all rows use the
            // renderer's starting background.
            if (DetailedHistoryPanel.this.dataModel.isPrimaryShown()) {
                if (rowNo == 4) {
                    destinationRenderer.setBackground(primaryColor);
                    return destinationRenderer;
                }
                else if (rowNo == 5) {
                    destinationRenderer.setBackground(secondaryColor);
                    return destinationRenderer;
                }
                else {
                    coloredRenderer.background = protPathColor;
                    return coloredRenderer;
                }
            }
            else if (DetailedHistoryPanel.this.dataModel.isSecondaryShown()) {
                if (rowNo == 4) {
                    destinationRenderer.setBackground(primaryColor);
                    return destinationRenderer;
                }
                else {
                    coloredRenderer.background = protPathColor;
                    return coloredRenderer;
                }
            }

            if (rowNo == 4) {
                destinationRenderer.setBackground(defaultBackground);
                return destinationRenderer;
            }
            else {
                coloredRenderer.background = defaultBackground;
                return coloredRenderer;
            }
        }
    };
    
    /**
     * Panel that displays the colored legend
     * 
     */
    private final LegendPanel legendPanel = new LegendPanel();

    private final class LegendPanel extends JPanel {

    	/**
         * Paint the legend
         *
         * @see Component#paint(java.awt.Graphics) void
         */
        public void paint(final Graphics g) {
            // The bands mirror the title-column colors: rows 0-3 are the protection path, and row
            // 4 (plus row 5 when primary is shown) are the redundancy sides. With only one side
            // shown, row 4 is labelled according to whether the partner is primary.
            if (primaryShown) {

                drawBand(g, 0, 4, "Prot. Path", protPathColor);
                drawBand(g, 4, 1, "Primary", primaryColor);
                drawBand(g, 5, 1, "Secondary", secondaryColor);
            }
            else {
                drawBand(g, 0, 4, "Prot. Path", protPathColor);

                drawBand(g, 4, 1, (partnerIsPrimary ? "Primary" : "Secondary"), primaryColor);
            }
        }

        /**
         * Helper method for painting the legend band
         *
         * @param g
         *            Graphics
         * @param start
         *            int first row to include in band
         * @param length
         *            int number of rows to include in band
         * @param label
         *            String label to put for the band
         * @param color
         *            Color background color
         */
        private void drawBand(final Graphics g, final int start, final int length, final String label, final Color color) {
            // The band top is the sum of the title table's heights for the rows before start, and
            // its height is the sum over the band's own rows. For example, heights 20, 20, 20, 20,
            // 60 with start 4 and length 1 give y 80 and height 60.
            int y = 0;

            for (int i = 0; i < start; i++) {
                y += categoryTitleTable.getRowHeight(i);
            }

            int height = 0;

            for (int i = 0; i < length; i++) {
                height += categoryTitleTable.getRowHeight(start + i);
            }

            final Graphics2D g2d = (Graphics2D) g;

            g.setColor(color);
            // Filling height - 1 leaves a one-pixel gap between adjacent bands.
            g.fillRect(0, y, getWidth(), height - 1);

            // Color text
            g.setColor(getForeground());

            // Rotate text
            final AffineTransform savedTX = g2d.getTransform();
            AffineTransform rotation = new AffineTransform(savedTX);

            rotation.translate(getWidth() / 2, y + height / 2);
            // The origin is first moved to the band center, then the matrix maps (x, y) to (y,
            // -x), turning the text 90 degrees so it reads upward.
            rotation.concatenate(new AffineTransform(0f, -1f, 1f, 0f, 0f, 0f));
            g2d.setTransform(rotation);

            // Draw text rotated.
            final FontMetrics fm = g2d.getFontMetrics();
            final int strWidth = fm.stringWidth(label);
            // Shifting left by half the string width centers the text along the band. The baseline
            // offset of about a third of the ascent roughly centers it across the band's width.
            g2d.drawString(label, -strWidth / 2, Math.round((fm.getAscent() * 0.65f) / 2));

            // Restore state.
            g2d.setTransform(savedTX);
        }

        {
            // The minimum width of 16 keeps the legend column from collapsing in the layout.
            setFont(PaletteManager.getRegularFont());
            setMinimumSize(new Dimension(16, 0));
        }
        private boolean primaryShown;
        private boolean partnerIsPrimary;

        /**
         * The legend is hidden when neither side is shown. The redundancy panel is read once per
         * call, so later changes to it appear only after the next call.
         */
        public final void updateLegend(final boolean primary, final boolean secondary, final RedundancyPanel redundancy) {
            setVisible(primary || secondary);
            primaryShown = primary;
            partnerIsPrimary = redundancy.hasPartner() && redundancy.isPrimary();
        }
    }
    
    private DataModel dataModel; // Data model
    /**
     * Created in setData and installed on the detail table by refreshModels, so setData has to run
     * first.
     */
    private CounterCellRenderer rowHighlighter = null;

    /** Renderer for Date in period table */
    private final RotatedTextRenderer periodHeaderRenderer = new RotatedTextRenderer(new Font("Dialog",
            Font.PLAIN, 10), Color.black, 2);

    /**
     * Listener for when a report should be displayed when the mouse double-clicked on the the table.
     */
    private ReportSelectionListener reportSelectionListener;

    private JLabel rangeLabel;

    public DetailedHistoryPanel(final ReportSelectionListener reportSelectionListener, final JLabel rangeLabel) {
        this.reportSelectionListener = reportSelectionListener;
        this.rangeLabel = rangeLabel;
        buildComponents();
    }


    private void buildComponents() {

        setLayout(new FormLayout());
        add(tablePanel, new GridConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(detailScrollBar, new GridConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 60, 0));
        // Resizing changes the available height, so the row heights are recomputed to keep filling
        // the table area.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateRowHeights();
            }
        });

        Color gray = PaletteManager.getColor("GrayHighlight");

        // Get proper Tables
        detailTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        detailTable.setColumnSelectionAllowed(true);
        detailTable.setRowSelectionAllowed(false);
        detailTable.setGridColor(gray);
        categoryTitleTable.setColumnSelectionAllowed(false);
        categoryTitleTable.setRowSelectionAllowed(false);
        categoryTitleTable.setShowHorizontalLines(false);
        categoryTitleTable.setShowVerticalLines(false);
        categoryTitleTable.setBackground(gray);
        periodTitleTable.setColumnSelectionAllowed(false);
        periodTitleTable.setRowSelectionAllowed(false);
        periodTitleTable.setShowHorizontalLines(false);
        periodTitleTable.setShowVerticalLines(false);
        periodTitleTable.setBackground(gray);

        // Set Names
        detailTable.setName("DetailedHistoryTable");
        categoryTitleTable.setName("CategoryTitleTable");
        periodTitleTable.setName("PeriodTitleTable");
        detailScrollBar.setName("DetailedTableScrollBar");

        // Set layout
        tablePanel.setLayout(new FormLayout());

        // Set Background
        tablePanel.setBackground(gray);
        tablePanel.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(0x8E, 0x8E, 0x8E)));

        // Set Listeners
        detailTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                handleMouseClick(e);
            }
        });

        detailScrollBar.setOrientation(JScrollBar.HORIZONTAL);
        detailScrollBar.setToolTipText("Scroll to change the detail window.");

        // The model is scrolled first so that the range label and row heights read the newly shown
        // window.
        detailScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                scrollDetail(e);
                updateRangeLabel();
                updateRowHeights();
            }
        });

        // Add components
        tablePanel.add(legendPanel, new GridConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 0, 0));
        tablePanel.add(categoryTitleTable, new GridConstraints(1, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 2, 2, 2), 140, 0));
        tablePanel.add(periodTitleTable, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(2, 0, 2, 2), 0, 0));
        tablePanel.add(detailTable, new GridConstraints(2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 2, 2), 0, 0));

        // Set table cell area
        updateRowHeights();
    }

    /** update the range label */
    private void updateRangeLabel() {
        TimeSeriesRange first = dataModel.getFirstRange();
        TimeSeriesRange last = dataModel.getLastRange();
        String text;

        // The label spans from the start of the first shown range to the end of the last, each in
        // its own time zone. If either end is missing, the label is cleared.
        if (first != null && last != null) {
            text = new StringBuffer().append("Detail Window Showing:  ").append(DateFormatter.format(first.start.date, "EE dd-MMM-yyyy  HH:mm:ss", first.start.zone, false)).append("  to  ").append(DateFormatter.format(last.end.date, "EE dd-MMM-yyyy  HH:mm:ss", last.end.zone, false)).toString();
        }
        else {
            text = ""; //$NON-NLS-1$
        }

        rangeLabel.setText(text);
    }

    /** Rebuild the tables from the current data model */
    public final void refreshModels() {
        // Requires setData to have run, since every model comes from dataModel. The detail table's
        // column selection model is replaced by the data model's, so column selections are shared
        // with it.
        categoryTitleTable.setModel(new CategoryTitleModel(this, dataModel.getTableModel()));
        periodTitleTable.setModel(new PeriodTitleModel(dataModel.getTableModel()));
        periodTitleTable.setAllRenderers(periodHeaderRenderer);
        detailTable.setModel(dataModel.getTableModel());
        detailTable.setAllRenderers(rowHighlighter);
        detailTable.getColumnModel().setSelectionModel(dataModel.getSelectionModel());
        detailScrollBar.setModel(dataModel.getPeriodModel());
        updateTableHeight();
        updateRowHeights();
    }

    /**
     * Set Table Height
     */
    private void updateTableHeight() {
        // Asks for 24 pixels per expanded row unit. For example, 10 rows with 2 ValueRange rows
        // count as 14 units, giving a height of 336.
        Dimension tableSize = new Dimension(0, countExpandedRows() * 24);

        detailTable.setMinimumSize(tableSize);
        detailTable.setPreferredSize(tableSize);
    }

    /**
     * Method that is called when the detail scroll bar is scrolled
     */
    private void scrollDetail(AdjustmentEvent e) {
        assert dataModel != null;

        dataModel.scrollTo(e.getValue());
    }

    private void updateRowHeights() {
        periodTitleTable.setRowHeight(50);
        periodTitleTable.setSize(periodTitleTable.getWidth(), 40);

        final int rowCount = detailTable.getRowCount();

        // With no rows there is nothing to size, and the unit count below would be zero, so
        // returning early also avoids dividing by zero.
        if (rowCount <= 0) {
            return;
        }

        final int expandedRowCount = countExpandedRows();
        final Dimension tableDim = detailTable.getSize();
        final int h = (int) tableDim.getHeight();
        // Each height unit is the table height divided by the expanded row count, kept at least 1
        // because JTable rejects row heights below 1. For example, 280 pixels over 14 units gives
        // 20, so ValueRange rows get 60 and the others 20.
        final int rowHeight = h / expandedRowCount < 1 ? 1 : h / expandedRowCount;

        // Title rows get the same heights as detail rows, so both tables and the legend bands
        // measured from the title table stay aligned.
        for (int i = 0; i < rowCount; i++) {
            if (dataModel.hasValueOfType(i, ValueRange.class)) {
                detailTable.setRowHeight(i, rowHeight * 3);
                categoryTitleTable.setRowHeight(i, rowHeight * 3);
            }
            else {
                detailTable.setRowHeight(i, rowHeight);
                categoryTitleTable.setRowHeight(i, rowHeight);
            }
        }
    }

    /**
     * Count the number of rows whose height must be 2 extra times the normal row height.
     *
     * @return the adjusted expanded number of row
     */
    private int countExpandedRows() {
        // Starts from the plain row count and adds 2 for each ValueRange row, since each such row
        // takes three units.
        int expandedRowCount = detailTable.getRowCount();

        for (int i = 0; i < detailTable.getRowCount(); i++) {
            if (dataModel.hasValueOfType(i, ValueRange.class)) {
                expandedRowCount += 2;
            }
        }

        return expandedRowCount;
    }

    /**
     * Set data model for detail chart
     *
     * @param dataModel
     */
    public final void setData(final DataModel dataModel, RedundancyPanel redundancy) {
        this.dataModel = dataModel;
        // A new highlighter is bound to each data model, but it reaches the detail table only at
        // the next refreshModels.
        rowHighlighter = new CounterCellRenderer(this.dataModel, true);

        // The legend and range label update right away, while the tables keep their old models
        // until refreshModels is called.
        legendPanel.updateLegend(this.dataModel.isPrimaryShown(), this.dataModel.isSecondaryShown(), redundancy);
        updateRangeLabel();
    }

    /**
     * Set the position of the detail scroll bar.
     *
     * @param pos
     */
    public final void setScrollPosition(int pos) {
        detailScrollBar.setValue(pos);
    }

    /**
     * Handle a mouse clicked on the detail table. This method is invoked by detailTable.
     *
     * @param e
     */
    private void handleMouseClick(MouseEvent e) {
        Preconditions.checkNotNull(dataModel);

        // Only double or repeated clicks open a report. The binding is taken from the data model
        // row matching the detail table's selected row.
        if (e.getClickCount() > 1) {
            ChannelBinding selectedRequest = dataModel.getBindingAt(detailTable.getSelectedRow());

            reportSelectionListener.select(selectedRequest);
        }
    }

    /**
     * Static accessor used by CategoryTitleModel to reach the panel's current data model; it
     * returns null before setData.
     */
    public static DataModel getDataModel(DetailedHistoryPanel panel) {
        return panel.dataModel;
    }
}
