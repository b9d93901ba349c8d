package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import javax.swing.JComponent;

/**
 * Draws the bundles of a BundlePanel in its margin: each bundle is a bracket from the middle of its
 * first connectable to the middle of its second, shorter brackets nearer the cards, coloured by the
 * bundle's worst severity (grey when not enabled) and as thick as its number of circuits allows.
 */
final class BundleLayout {
    private static final int GAP = 6;
    public final JComponent component = new Lines();
    private final ComponentGroups groups;
    private final List lines = new ArrayList();
    private int width;

    BundleLayout(ComponentGroups groups, MouseAdapter popupListener) {
        this.groups = groups;
        component.addMouseListener(popupListener);
        // Not opaque, so what lies behind shows through between the lines.
        component.setOpaque(false);
    }

    final void addBundle(Bundle bundle, Object start, Object end) {
        // start and end must be BundlePanel.Span, or a ClassCastException is thrown. Line order
        // only counts after arrange.
        lines.add(new Line(bundle, (BundlePanel.Span) start, (BundlePanel.Span) end));
    }

    /** Orders the brackets by length, so none crosses a shorter one, and sizes the component. */
    final void arrange(Rectangle bounds) {
        Collections.sort(lines, new Comparator() {
            public int compare(Object a, Object b) {
                // Shortest first: the i-th line gets depth GAP * (i + 1), so shorter brackets sit
                // nearer the cards.
                return ((Line) a).length() - ((Line) b).length();
            }
        });
        width = bounds.width;
        // The full bounds are taken at the origin. The width is kept for placing brackets from the
        // far edge.
        component.setBounds(0, 0, bounds.width, bounds.height);
    }

    private static final class Line {
        final Bundle bundle;
        final BundlePanel.Span first;
        final BundlePanel.Span second;

        Line(Bundle bundle, BundlePanel.Span first, BundlePanel.Span second) {
            this.bundle = bundle;
            this.first = first;
            this.second = second;
        }

        int length() {
            // Pixel distance between the two middles, whichever end is higher.
            return Math.abs(second.middle - first.middle);
        }
    }

    private final class Lines extends JComponent {
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            for (int i = 0; i < lines.size(); i++) {
                Line line = (Line) lines.get(i);
                // A card left of the margin is reached at x 0, one right of it at the far edge.
                int edge = line.first.enabled ? 0 : width - 1;
                // The depth grows by 6 px per line and is capped at width - 1. For example, the
                // third line sits at 18; brackets past the cap share the same x.
                int depth = Math.min(width - 1, GAP * (i + 1));
                int x = line.first.enabled ? depth : width - 1 - depth;
                boolean on = groups.isEnabled(line.bundle);
                g2.setColor(on ? line.bundle.maxLevel.color : Color.LIGHT_GRAY);
                // The stroke is the segment count, at most 3. Disabled bundles are drawn 1 px wide
                // in grey.
                g2.setStroke(new BasicStroke(on ? Math.min(3, line.bundle.getSegmentCount()) : 1));
                // Three segments: out from the first card, along the margin, and back to the
                // second card.
                g2.drawLine(edge, line.first.middle, x, line.first.middle);
                g2.drawLine(x, line.first.middle, x, line.second.middle);
                g2.drawLine(x, line.second.middle, edge, line.second.middle);
            }
        }
    }
}
