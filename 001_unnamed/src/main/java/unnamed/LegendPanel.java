package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel listing named colors as a legend.
 * <p>
 * Each entry consists of:
 * <ul>
 *   <li>a colored square representing the color,</li>
 *   <li>the name of the color</li>
 * </ul>
 */
public final class LegendPanel {

    /** Vertical orientation. **/
    public static int VERTICAL = 1;

    /** Horizontal orientation. **/
    public static int HORIZONTAL = 0;

    /**
     * Entries and the "Legend:" label share this one grid; entries use index order + 1 so they
     * never overlap the label at index 0.
     */
    public JPanel panel = new JPanel(new FormLayout());

    /** Orientation setting. **/
    private int orientation;

    //
    // Constructors.
    //

    /**
     * Constructs a legend panel with the given orientation.
     *
     * @param orientation  the orientation
     */
    public LegendPanel(final int orientation) {
        // Any value other than HORIZONTAL is laid out as vertical by addEntry.
        this.orientation = orientation;
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(6, 6, 6, 6)));
        panel.add(new JLabel("Legend:"), LayoutConstraints.fullConstraint(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12)));
    }

    /**
     * Add an entry to the panel.
     *
     * @param entry  the named color to be added to the panel
     */
    public final void addEntry(NamedColor entry) {
        JPanel colorPanel = new JPanel(new FormLayout());
        JPanel coloredSquare;
        (coloredSquare = new JPanel()).setMinimumSize(new Dimension(12, 12));
        coloredSquare.setBackground(entry.color);
        coloredSquare.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        colorPanel.add(coloredSquare, LayoutConstraints.cellNoPad(0, 0));
        colorPanel.add(new JLabel(entry.name), LayoutConstraints.cellCenteredInsets(1, 0,
                new Insets(0, 3, 0, 0)));
        // Horizontal puts entries at column 0 and row order + 1; vertical puts them at column
        // order + 1 and row 0, with 8 pixels left inset. For example, order 2 gives cell (0, 3) or
        // (3, 0). Two entries with the same order land on the same cell.
        if (orientation == HORIZONTAL)
            panel.add(colorPanel, LayoutConstraints.cellWithInsets(0, entry.order + 1, new Insets(0, 0, 0, 0)));
        else
            panel.add(colorPanel, LayoutConstraints.cellWithInsets(entry.order + 1, 0, new Insets(0, 8, 0, 0)));
    }
}
