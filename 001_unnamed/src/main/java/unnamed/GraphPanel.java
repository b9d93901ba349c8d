/*
 * Shows two stacked 60-slot history graphs for a Port: the upper one plots the transmit and
 * receive throughput metrics, the lower one the receive and transmit discard and error metrics.
 * Each graph is an anonymous Painter on its own OverlayCanvas. addSeries turns each TrafficMetric
 * into a ChartStyle through the SeriesBuilder and the current model, and records the metric for
 * registerTypes. On each paint a painter rescales to the largest style maximum, trims its width to
 * whole slots, then draws background, ticks, y-axis, grid and series in that order. setModel
 * throws the layout away and rebuilds it for the new port.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GraphPanel extends JPanel  {

    /**
     * Port the series are built from; setModel replaces it before the layout is rebuilt.
     */
    private Port model;
    /**
     * Every metric passed to addSeries, in call order; registerTypes reads it.
     */
    private List types = new ArrayList();
    private final SeriesBuilder builder;

    /**
     * The full layout, including every series style, is built here, so model and builder must
     * already be assigned before buildLayout runs.
     */
    public GraphPanel(Port model, SeriesBuilder builder)
    {
        this.model = model;
        this.builder = builder;
        buildLayout();
    }

    private void buildLayout()
    {
        setLayout(new FormLayout());
        setBorder(BorderFactory.createLineBorder(ColorPalette.getColor("SecondaryOne"), 1));
        setOpaque(true);
        setBackground(Color.white);
        
        // Upper canvas; it holds the throughput painter.
        OverlayCanvas overlayCanvas = new OverlayCanvas();
        
        Painter bytePainter = new Painter()
        {

            public void paint(Graphics2D g, Dimension size)
            {
                // The scale is recomputed on every paint, so it follows the styles' current
                // maxima.
                computeMaxValue();
                if(vertical)
                {
                    // Vertical mode keeps a 40-pixel left margin for the rotated title and y
                    // labels, and 6 pixels above and below, the lower band holding the 3-pixel
                    // ticks; e.g. a 461x150 area becomes a 421x138 plot drawn from (40,6).
                    Dimension inner = new Dimension(size.width - 40, size.height - 12);
                    g.translate(40, 6);
                    paintGraph(g, inner, 3, 10);
                } else
                {
                    // Without the axis the plot uses the full width and reserves just a 1-pixel
                    // row for ticks when hasSpacer is set, or none otherwise.
                    int spacer = hasSpacer ? 1 : 0;
                    Dimension inner = new Dimension(size.width, size.height - spacer);
                    paintGraph(g, inner, spacer, 1);
                }
            }

            private void computeMaxValue()
            {
                // Starts from 0, so the scale is the largest ChartStyle maximum, or 0 when there
                // are no styles.
                maxValue = 0.0D;
                for(Iterator it = styles.iterator(); it.hasNext();)
                {
                    maxValue = Math.max(maxValue, ((ChartStyle)it.next()).getMaximum());
                }
            }

            private void paintGraph(Graphics2D g, Dimension size, int tickHeight, int gridDivs)
            {
                // shrink the width to a multiple of the 60 sample slots
                size.width -= (size.width - 1) % 60 + 1;
                // The trim above removes at least one pixel and yields the largest multiple of 60
                // below the width: 421 gives 420 (420 % 60 is 0, so 1 is removed), while 420 gives
                // 360. Every step below works on the trimmed size.
                paintBackground(g, size);
                // Ticks hang below size.height, inside the band the caller left under the plot.
                paintTicks(g, size, tickHeight);
                if(vertical)
                {
                    paintYAxis(g, size);
                }
                paintGrid(g, size, gridDivs);
                // Series are drawn last, so bars and lines lie on top of the background and grid.
                paintSeries(g, size);
            }

            private static void paintBackground(Graphics2D g, Dimension size)
            {
                g.setColor(backgroundColor);
                g.fillRect(0, 0, size.width, size.height + 1);
            }

            // main horizontal grid lines
            private void paintGrid(Graphics2D g, Dimension size, int gridDivs)
            {
                for(int i = 0; i <= gridDivs; i++)
                {
                    // Splits 0..maxValue into gridDivs equal steps; with 10 divisions and a
                    // maximum of 500, lines fall at 0, 50, ..., 500, the two outer ones in the
                    // darker line colour and the inner ones in the lighter mid colour.
                    double d = maxValue * ((double)i / (double)gridDivs);
                    int y = toY(d, size);
                    g.setColor(i != 0 && i != gridDivs ? midColor : lineColor);
                    g.drawLine(0, y, size.width, y);
                }
            }

            // rotated title and min/max labels of the y-axis
            private void paintYAxis(Graphics2D g, Dimension size)
            {
                g.setColor(Color.BLACK);
                AffineTransform af = g.getTransform();
                // A quarter turn counterclockwise makes the title read bottom to top. In the
                // rotated space x runs up the panel, so -size.height/2 - sh/2 centres the title
                // along the height and fm.getAscent() - 40 puts its top at the margin's left edge.
                g.rotate(-1.5707963267948966D);
                FontMetrics fm = g.getFontMetrics();
                int sh = fm.stringWidth(title);
                g.drawString(title, -size.height / 2 - sh / 2, fm.getAscent() - 40);
                // Restoring the saved transform keeps the rotation away from the labels, grid and
                // series drawn next.
                g.setTransform(af);
                paintYLabel(g, size, maxValue);
                paintYLabel(g, size, 0.0D);
            }

            // x-axis ticks
            private static void paintTicks(Graphics2D g, Dimension size, int tickHeight)
            {
                g.setColor(lineColor);
                // t is the pixel width of one slot; ticks fall every 10 slots, 7 in all, e.g. at x
                // = 0, 70, ..., 420 for a 420-pixel plot.
                int t = size.width / 60;
                for(int i = 0; i <= 60; i += 10)
                {
                    int x = t * i;
                    g.drawLine(x, size.height, x, size.height + tickHeight);
                }
            }

            private void paintSeries(Graphics2D g, Dimension size)
            {
                int t = size.width / 60;
                int gheight = size.height;
                // The bar width leaves room for maxLineWidth + 1 bars side by side in a slot, with
                // at least 1 pixel: 7-pixel slots and maxLineWidth 1 give (7 - 1) / 2 = 3.
                int lineWidth = Math.max(1, (t - 1) / (maxLineWidth + 1));
                Iterator i = styles.iterator();
                
                do
                {
                    if(!i.hasNext())
                        break;
                    ChartStyle style = (ChartStyle)i.next();
                    List series = style.getValues();
                    if(series.isEmpty())
                        return;
                    // Samples are right-aligned: 45 values start at slot 15, so the last value
                    // lands in slot 59; the assertion requires at most 60 values.
                    int x = 60 - series.size();
                    assert x >= 0;
                    boolean first = true;
                    int oldx = 0;
                    int oldy = 0;
                    for(Iterator j = series.iterator(); j.hasNext();)
                    {
                        double d = ((Double)j.next()).doubleValue();
                        int vx = t * x++;
                        int vy = toY(d, size);
                        if(style.isThroughput())
                        {
                            // connect to the previous sample
                            int nx = vx + t / 2;
                            // Points sit at slot centres; the first sample passes itself as the
                            // previous point, so it draws a zero-length segment.
                            drawSegment(nx, vy, g, style.getColor(), first ? nx : oldx, first ? vy : oldy);
                            oldx = nx;
                            oldy = vy;
                            first = false;
                        } else
                        {
                            g.setColor(style.getColor());
                            // Other styles become bars from the value down to just above the
                            // bottom edge, shifted within the slot by the style's line width times
                            // the bar width; a style line width of 1 with 3-pixel bars starts 3
                            // pixels into the slot.
                            g.fillRect(vx + lineWidth * style.getLineWidth(), vy, lineWidth, gheight - vy - 1);
                        }
                    }

                } while(true);
            }

            private static void drawSegment(int x, int y, Graphics2D g, Color color, int oldx, int oldy)
			{
				g.setColor(color);
                // The 2-pixel stroke stays set on this Graphics2D for whatever is drawn with it
                // afterwards.
                g.setStroke(new BasicStroke(2.0F));
                g.drawLine(x, y, oldx, oldy);
			}

			private int toY(double d, Dimension size) {
                // Maps maxValue to y = 1 and 0 to y = height - 1, linear in between: with height
                // 138 and maxValue 500, a value of 250 maps to 138 - (int)(0.5 * 136 + 1) = 69.
                return size.height - (int)(d / maxValue * (double)(size.height - 2) + 1.0D);
            }

            // The vertical width is the 40-pixel margin plus 421 pixels, which trims to a
            // 420-pixel plot of 7-pixel slots; 181 trims to 180, giving 3-pixel slots.
            public final int preferredWidth()
            {
                if(vertical)
                    return 461;
                else
                    return 181;
            }

            public final void addStyle(ChartStyle style)
            {
                // The first style sets the axis title from its unit; later ones are asserted to
                // carry the same unit reference.
                if(styles.isEmpty())
                    title = style.getUnit();
                else
                    assert title == style.getUnit();
                // The largest style line width decides how many bars paintSeries fits into each
                // slot.
                maxLineWidth = Math.max(maxLineWidth, style.getLineWidth());
                styles.add(style);
            }

            private void paintYLabel(Graphics2D g, Dimension size, double value)
            {
                // Whole values drop the trailing ".0", so 500.0 prints as 500. The label is
                // right-aligned one pixel left of the plot and vertically centred on its y.
                String s = Double.toString(value);
                if(s.endsWith(".0"))
                    s = s.substring(0, s.length() - 2);
                int y = toY(value, size);
                FontMetrics fm = g.getFontMetrics();
                int stringWidth = fm.stringWidth(s);
                g.drawString(s, -stringWidth - 1, y + (fm.getAscent() - fm.getDescent()) / 2);
            }

            private List styles;
            private boolean vertical;
            private boolean hasSpacer;
            // The outer grid lines are darker than the inner ones; the background is black at
            // alpha 0x20, so it only lightly tints what lies beneath.
            private static final Color midColor = new Color(0xc0c0c0);
            private static final Color backgroundColor = new Color(0x20000000, true);
            private static final Color lineColor = new Color(0xa0a0a0);
            private int maxLineWidth;
            private double maxValue;
            private String title;
                
            {
                // Each graph starts with the axis shown and the tick spacer on.
                styles = new ArrayList();
                maxLineWidth = 0;
                maxValue = 0.0D;
                vertical = true;
                hasSpacer = true;
            }};

        
        // Both throughput series use counter index 0.
        addSeries(bytePainter, TrafficMetric.txThroughput, 0);
        addSeries(bytePainter, TrafficMetric.rxThroughput, 0);
        overlayCanvas.addPainter(bytePainter);

        // Lower canvas; it holds the count painter.
        OverlayCanvas overlayCanvas2 = new OverlayCanvas();

        // Uses the same drawing routine as the byte painter, applied to the discard and error
        // series.
        Painter countPainter = new Painter()
        {

            public void paint(Graphics2D g, Dimension size)
            {
                computeMaxValue();
                if(vertical)
                {
                    Dimension inner = new Dimension(size.width - 40, size.height - 12);
                    g.translate(40, 6);
                    paintGraph(g, inner, 3, 10);
                } else
                {
                    int spacer = hasSpacer ? 1 : 0;
                    Dimension inner = new Dimension(size.width, size.height - spacer);
                    paintGraph(g, inner, spacer, 1);
                }
            }

            private void computeMaxValue()
            {
                maxValue = 0.0D;
                for(Iterator it = styles.iterator(); it.hasNext();)
                {
                    maxValue = Math.max(maxValue, ((ChartStyle)it.next()).getMaximum());
                }
            }

            private void paintGraph(Graphics2D g, Dimension size, int tickHeight, int gridDivs)
            {
                // shrink the width to a multiple of the 60 sample slots
                size.width -= (size.width - 1) % 60 + 1;
                paintBackground(g, size);
                paintTicks(g, size, tickHeight);
                if(vertical)
                {
                    paintYAxis(g, size);
                }
                paintGrid(g, size, gridDivs);
                paintSeries(g, size);
            }

            private static void paintBackground(Graphics2D g, Dimension size)
            {
                g.setColor(backgroundColor);
                g.fillRect(0, 0, size.width, size.height + 1);
            }

            // main horizontal grid lines
            private void paintGrid(Graphics2D g, Dimension size, int gridDivs)
            {
                for(int i = 0; i <= gridDivs; i++)
                {
                    double d = maxValue * ((double)i / (double)gridDivs);
                    int y = toY(d, size);
                    g.setColor(i != 0 && i != gridDivs ? midColor : lineColor);
                    g.drawLine(0, y, size.width, y);
                }
            }

            // rotated title and min/max labels of the y-axis
            private void paintYAxis(Graphics2D g, Dimension size)
            {
                g.setColor(Color.BLACK);
                AffineTransform af = g.getTransform();
                g.rotate(-1.5707963267948966D);
                FontMetrics fm = g.getFontMetrics();
                int sh = fm.stringWidth(title);
                g.drawString(title, -size.height / 2 - sh / 2, fm.getAscent() - 40);
                g.setTransform(af);
                paintYLabel(g, size, maxValue);
                paintYLabel(g, size, 0.0D);
            }

            // x-axis ticks
            private static void paintTicks(Graphics2D g, Dimension size, int tickHeight)
            {
                g.setColor(lineColor);
                // numPixels is one slot's width, the same role t plays in the byte painter.
                int numPixels = size.width / 60;
                for(int tick = 0; tick <= 60; tick += 10)
                {
                    int tickX = numPixels * tick;
                    g.drawLine(tickX, size.height, tickX, size.height + tickHeight);
                }
            }

            private void paintSeries(Graphics2D g, Dimension size)
            {
                int numPixels = size.width / 60;
                int h = size.height;
                // w2 is the bar width, computed like the byte painter's lineWidth: at least 1
                // pixel, with room for maxLineWidth + 1 bars per slot.
                int w2 = Math.max(1, (numPixels - 1) / (maxLineWidth + 1));
                Iterator i = styles.iterator();
                do
                {
                    if(!i.hasNext())
                        break;
                    ChartStyle style = (ChartStyle)i.next();
                    List series = style.getValues();
                    if(series.isEmpty())
                        return;
                    // As above, series are right-aligned so the last value sits in slot 59.
                    int x = 60 - series.size();
                    assert x >= 0;
                    boolean first = true;
                    int oldx = 0;
                    int oldy = 0;
                    for(Iterator j = series.iterator(); j.hasNext();)
                    {
                        double v = ((Double)j.next()).doubleValue();
                        int vx = numPixels * x++;
                        int vy = toY(v, size);
                        if(style.isThroughput())
                        {
                            // connect to the previous sample
                            int nx = vx + numPixels / 2;
                            int ny = vy;
                            drawSegment(nx, ny, g, style.getColor(), first ? nx : oldx, first ? ny : oldy);
                            oldx = nx;
                            oldy = ny;
                            first = false;
                        } else
                        {
                            g.setColor(style.getColor());
                            // Bars run from the value down to one pixel above the plot's bottom
                            // edge.
                            g.fillRect(vx + w2 * style.getLineWidth(), vy, w2, h - vy - 1);
                        }
                    }

                } while(true);
            }

            private static void drawSegment(int x, int y, Graphics2D g, Color color, int oldx, int oldy)
            {
                g.setColor(color);
                g.setStroke(new BasicStroke(2.0F));
                g.drawLine(x, y, oldx, oldy);
            }
            
            private int toY(double d, Dimension size) {
                // Same mapping as the byte painter: the maximum goes to y = 1 and zero to y =
                // height - 1.
                return size.height - (int)(d / maxValue * (double)(size.height - 2) + 1.0D);
            }

            public final int preferredWidth()
            {
                if(vertical)
                    return 461;
                else
                    return 181;
            }

            // Same unit rule as the byte painter: every discard and error style must share the
            // first style's unit.
            public final void addStyle(ChartStyle style)
            {
                if(styles.isEmpty())
                    title = style.getUnit();
                else
                    assert title == style.getUnit();
                maxLineWidth = Math.max(maxLineWidth, style.getLineWidth());
                styles.add(style);
            }

            private void paintYLabel(Graphics2D g, Dimension size, double value)
            {
                String s = Double.toString(value);
                if(s.endsWith(".0"))
                    s = s.substring(0, s.length() - 2);
                int y = toY(value, size);
                FontMetrics fm = g.getFontMetrics();
                int stringWidth = fm.stringWidth(s);
                g.drawString(s, -stringWidth - 1, y + (fm.getAscent() - fm.getDescent()) / 2);
            }

            private List styles;
            private boolean vertical;
            private boolean hasSpacer;
            private static final Color midColor = new Color(0xc0c0c0);
            private static final Color backgroundColor = new Color(0x20000000, true);
            private static final Color lineColor = new Color(0xa0a0a0);
            private int maxLineWidth;
            private double maxValue;
            private String title;

            {
                styles = new ArrayList();
                maxLineWidth = 0;
                maxValue = 0.0D;
                vertical = true;
                hasSpacer = true;
            }};

        
        // Receive counters use counter index 0 and transmit counters use index 1.
        addSeries(countPainter, TrafficMetric.rxDiscards, 0);
        addSeries(countPainter, TrafficMetric.rxErrors, 0);
        addSeries(countPainter, TrafficMetric.txDiscards, 1);
        addSeries(countPainter, TrafficMetric.txErrors, 1);
        overlayCanvas2.addPainter(countPainter);
        
        GatedPanel panel;
        (panel = new GatedPanel(new FormLayout())).setOpaque(true);
        panel.setBackground(Color.white);
        panel.add(overlayCanvas, LayoutConstraints.cellCentered(1, 1));
        panel.add(new SpacerPanel2(), LayoutConstraints.spanWeighted(2, 1, 0, 100));
        panel.add(new SpacerPanel2(), LayoutConstraints.padded(1, 2, new Insets(0, 12, 0, 12), 0, 12));
        panel.add(overlayCanvas2, LayoutConstraints.cellCentered(1, 3));
        panel.add(new SpacerPanel2(), LayoutConstraints.spanWeighted(2, 3, 0, 100));

        // Both painters report the same preferred width, which is passed to the row-5 spacer's
        // constraints.
        assert countPainter.preferredWidth() == bytePainter.preferredWidth();
        int width = countPainter.preferredWidth();
        panel.add(new SpacerPanel2(), LayoutConstraints.spanWeighted(1, 5, width, 0));
        add(panel, LayoutConstraints.spanFillInsets(0, 1, 1, 1, new Insets(2, 2, 2, 2)));
    }

    /**
     * The style is built from the current model, so the model has to be assigned before this runs.
     */
    private void addSeries(Painter painter, TrafficMetric type, int counterIndex)
    {
        types.add(type);
        painter.addStyle(builder.build(type, model, counterIndex));
    }

    /**
     * Both painters are rebuilt from scratch because their styles were built from the old port;
     * revalidate and repaint then lay out and draw the new content.
     */
    public final void setModel(Port model)
    {
        this.model = model;
        removeAll();
        buildLayout();
        revalidate();
        repaint();
    }

    public final void registerTypes(LegendPanel legen)
    {
        // Adds each recorded metric's series to the legend, in the order addSeries received them.
        for(Iterator iterator = types.iterator(); iterator.hasNext(); legen.addEntry(((TrafficMetric)iterator.next()).series));
       
    }

}
