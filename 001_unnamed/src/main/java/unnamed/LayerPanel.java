/*
 * A white Swing panel, one font line wide, that draws its normal content and then each added
 * VerticalLabel in turn, passing the panel's current width.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public final class LayerPanel extends JPanel
{

    private List painters;

    public LayerPanel()
    {
        painters = new ArrayList();
        setFont(PaletteManager.getRegularFont());
        // One line of text wide; the height is left to the layout.
        setPreferredSize(new Dimension(getFontMetrics(getFont()).getHeight(), 0));
        setBackground(Color.WHITE);
    }

    public final void addPainter(VerticalLabel verticallabel)
    {
        painters.add(verticallabel);
    }

    /**
     * super.paint runs first so the labels are drawn over the background. Labels paint in the
     * order they were added, and an empty list returns right after super.paint.
     */
    public final void paint(Graphics g) {
        super.paint(g);
        Iterator iterator = painters.iterator();
        do {
            if(!iterator.hasNext()) {
                return;
            }
            VerticalLabel verticallabel;
            (verticallabel = (VerticalLabel)iterator.next()).paintLabel((Graphics2D)g, getWidth());
        } while (true);
    }
}
