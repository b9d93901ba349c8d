package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

/**
 * A rounded box label, optionally linked to a point by a leader line.
 */
public final class MarkerLabel implements Comparable {

    /**
     * posX and posY are the point the leader line starts from; baseline is the text line.
     */
    private int posX;
    private int posY;
    private final Color color;
    private final String title;
    private final String subtitle;
    private final double priority;
    private boolean showLeader = true;

    public int baseline;
    public int minWidth;

    /**
     * Constructor.
     * @param posX
     * @param posY
     * @param channelCode
     * @param subtitle
     * @param priority
     */
    public MarkerLabel(int posX, int posY, NamedColor channelCode, String subtitle, double priority) {
        this.posX = posX;
        this.posY = posY;
        // baseline starts at posY but can move separately through shift.
        this.baseline = posY;
        this.color = channelCode.color;
        this.title = channelCode.name;
        this.subtitle = subtitle;
        this.priority = priority;
    }

    public MarkerLabel(int posX, int posY, NamedColor channelCode, String subtitle) {
        this(posX, posY, channelCode, subtitle, 0);
    }

    /**
     * Constructor for a label without a leader line.
     * @param posX
     * @param markerName
     */
    public MarkerLabel(int posX, NamedColor markerName) {
        this(posX, 0, markerName, "", 0);
        // Labels made here draw only the box, with no leader line.
        showLeader = false;
    }

    public final void drawLeftLabel(Graphics2D g) {
        if (showLeader) {
          drawLeftLeader(g);
        }
        // The box ends 24 pixels left of the point, plus the 6 pixels of padding.
        drawBox(g, posX - 24 - labelWidth(g));
    }

    private void drawLeftLeader(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON );

        // draw link to point and position the text according to the base-line
        g.setColor(color);
        BasicStroke stroke = new BasicStroke(0.25f);
        g.setStroke(stroke);

        int textOffsetY = Math.round(0.65f * (float) g.getFontMetrics().getAscent());
        // The leader ends 2 pixels before the box edge, at about a third of the ascent above the
        // baseline.
        g.drawLine(posX, this.posY,posX - 24 - 2, baseline - (textOffsetY/2));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT );
    }

    public final void drawRightLabel(Graphics2D g) {
        if (showLeader) {
          drawRightLeader(g);
        }
        drawBox(g, posX + 24);
    }

    private void drawRightLeader(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON );

        // draw link to point and position the text according to the base-line
        g.setColor(color);
        BasicStroke stroke = new BasicStroke(0.25f);
        g.setStroke(stroke);

        int textOffsetY = Math.round(0.65f * (float) g.getFontMetrics().getAscent());
        g.drawLine(posX, this.posY,posX + 24 - 2, baseline - (textOffsetY/2));
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_DEFAULT );
    }

    /**
     * Draws the rounded-corner box label at the given x position.
     */
    private void drawBox(Graphics2D g, int xPos) {
        // draw box
        g.setColor(lighten(color));
        FontMetrics fm = g.getFontMetrics();
        g.fill(new RoundRectangle2D.Double(xPos,
                                           baseline - fm.getAscent()+1,
                                           labelWidth(g)+6,
                                           fm.getHeight()-1, 3,3));
        g.setColor(color);
        //Paint name and right-aligned subtitle
        g.drawString(title, xPos+3, baseline);
        // The subtitle is right-aligned within the label width, after the title.
        g.drawString(subtitle, xPos+3+labelWidth(g)-fm.stringWidth(subtitle), baseline);
    }

    /**
     * Returns a new, lighter version of the given color.
     */
    public static Color lighten(Color color) {
        // Maps each channel into 208..255; e.g. red 255 gives 208 + 47 = 255, 0 gives 208.
        return new Color(208 + (48 * color.getRed() / 256),
                         208 + (48 * color.getGreen() / 256),
                         208 + (48 * color.getBlue() / 256),
                         0xE0);
    }

    private int labelWidth(Graphics2D g) {
        // minWidth lets labels in a column share a common width.
        return Math.max(minWidth, textWidth(g));
    }

    /**
     * Compares and sorts on base-line position, and then priority.
     */
    public final int compareTo(Object obj) {
        // A lower baseline sorts first; on a tie the higher priority sorts first.
        MarkerLabel ml = (MarkerLabel) obj;
        if (baseline != ml.baseline) {
            // Subtraction is used, so very large baseline gaps could overflow.
            return baseline - ml.baseline;
        }
        else {
            if (priority < ml.priority) {
                return 1;
            }
            if (priority > ml.priority) {
                return -1;
            }
            return 0;
        }
    }

    public final void move(int dx, int dy) {
        posX+=dx; posY+=dy;
        baseline+=dy;
    }

    /**
     * @return the text width of the label.
     */
    public final int textWidth(Graphics2D g) {
        // The two spaces keep room between title and subtitle in the measured width.
        return g.getFontMetrics().stringWidth(title + "  " + subtitle);
    }

    public final boolean fitsIn(Graphics2D g, Dimension canvas) {
        // Checks only the right-side placement against the canvas width.
        return posX + 24 + textWidth(g)+6 <= canvas.width;
    }

    public final void shift(int dy){
        this.baseline+=dy;
    }

}
