/*
 * Lays out components that carry ProtectionItemPanel constraints in a left and a right column of
 * full column width, and stretches the single MARGIN_ITEM BundlePanel across the space between
 * them. Each pass clears the margin panel's connectables, sorts the items into two buckets by
 * their spacing, moves items between columns until each fits the height, and stacks them. It then
 * registers every port slot's vertical span with the margin panel and finally sizes that panel.
 * The buckets are scratch state rebuilt by each layout and size query, and the minimum, preferred
 * and maximum sizes are the same.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Lays out margin items in two columns on either side of a central margin
 * component.
 */
public final class MarginLayout implements LayoutManager2 {

    /**
     * A distinct String object, so only this exact constant, compared by identity, marks the
     * margin component; an equal string literal does not.
     */
    public static final Object MARGIN_ITEM = new String("MarginItem");

    private int horizontalGap = 0;

    private int verticalGap = 0;

    /**
     * The component registered with MARGIN_ITEM; while it is null, no margins are recorded.
     */
    private BundlePanel marginComponent;

    /**
     * Maps each item component to its ProtectionItemPanel constraint; components with any other
     * constraint are not placed by this layout.
     */
    private Map marginItems = new HashMap();

    /**
     * Left column, filled with the items whose spacing is 0; the right column gets every other
     * spacing.
     */
    private Bucket topBucket;

    private Bucket bottomBucket;

    public final void setGaps(int horizontalGap, int verticalGap) {
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
    }

    public final void addLayoutComponent(Component comp, Object constraint) {
        if (constraint == MARGIN_ITEM) {
            marginComponent = (BundlePanel) comp;
        } else if (constraint instanceof ProtectionItemPanel) {
            marginItems.put(comp, constraint);
        }
    }

    public final void addLayoutComponent(String name, Component comp) {}

    public final void removeLayoutComponent(Component comp) {
        marginItems.remove(comp);
    }

    public final float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public final float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public final void invalidateLayout(Container target) {}

    public final Dimension maximumLayoutSize(Container target) {
        return minimumLayoutSize(target);
    }

    public final void layoutContainer(Container parent) {
        // Old connectables are dropped first, because placeColumn adds them anew for each item.
        layoutMarginComponent();

        Component[] children = parent.getComponents();
        distributeComponents(children);

        Dimension targetSize = parent.getSize();
        int maxWidth = maxPreferredWidth(children);

        Insets insets = parent.getInsets();
        // The side margin is half the spare width, capped at 24: a width of 500 with no insets, a
        // widest child of 200 and a gap of 10 leaves 90 spare, so 45, capped to 24 per side.
        int margin = Math.max(0, targetSize.width - insets.left
                              - insets.right - (2 * maxWidth) - horizontalGap);
        margin = Math.min(24, margin / 2);
        Insets innerInsets = new Insets(insets.top, insets.left + margin,
                                        insets.bottom, insets.right + margin);
        int maxHeight = Math.max(0, targetSize.height - innerInsets.top
                                 - innerInsets.bottom);
        // move overflowing items from one column to the other
        while (topBucket.totalHeight() > maxHeight) {
            bottomBucket.prepend(topBucket.removeLast());
        }
        while (bottomBucket.totalHeight() > maxHeight) {
            topBucket.append(bottomBucket.removeFirst());
        }

        placeColumn(innerInsets, topBucket, maxWidth, true, targetSize);
        placeColumn(innerInsets, bottomBucket, maxWidth, false, targetSize);
        placeMarginComponent(maxWidth + innerInsets.left, innerInsets.top,
                             targetSize.width - innerInsets.left
                             - innerInsets.right - (2 * maxWidth),
                             maxHeight - innerInsets.bottom);
    }

    private void distributeComponents(Component[] comps) {
        topBucket = new Bucket();
        bottomBucket = new Bucket();

        for (int i = 0; i < comps.length; i++) {
            Component comp = comps[i];
            ProtectionItemPanel item;
            if ((item = (ProtectionItemPanel)marginItems.get(comp)) != null) {
                Bucket bucket = (item.spacing == 0) ? topBucket : bottomBucket;
                bucket.append(comp);
            }
        }
    }

    private void placeColumn(Insets insets, Bucket bucket, int columnWidth,
                             boolean isLeftColumn, Dimension targetSize) {
        int columnLeft = isLeftColumn ? insets.left : targetSize.width
                           - columnWidth - insets.right;
        int columnTop = insets.top;
        for (Iterator i = bucket.iterator(); i.hasNext();) {
            Component panel = (Component) i.next();
            Dimension prefSize = panel.getPreferredSize();
            panel.setBounds(columnLeft, columnTop, columnWidth,
                            prefSize.height);
            // Validating lays out the item's children now, since placeItemMargins reads their
            // bounds right after.
            panel.validate();

            columnTop += prefSize.height + verticalGap;
            if (marginComponent != null && marginItems.containsKey(panel)) {
                placeItemMargins(panel, (ProtectionItemPanel)
                                 marginItems.get(panel), isLeftColumn,
                                 insets.top);
            }
        }
    }

    private void placeMarginComponent(int left, int top, int width,
                                      int height) {
        if (marginComponent != null) {
            marginComponent.setBounds(left, top, width, height);
            marginComponent.relayout();
        }
    }

    private void layoutMarginComponent() {
        if (marginComponent != null) {
            marginComponent.clearConnectables();
        }
    }

    private void placeItemMargins(Component panel, ProtectionItemPanel item,
                                  boolean isLeft, int topEdge) {
        item.setAlignment(isLeft ? 4 : 3);
        PortSlotView[] comps = item.getItems();
        for (int j = 0; j < comps.length; j++) {
            PortSlotView pic;
            Connectable2 dev = (pic = comps[j]).capacity;
            // Each slot's span is measured from the slot up to the column panel and passed
            // relative to the top inset, e.g. a slot at y 5 in a panel at y 40 with a top inset of
            // 8 gives 37 to 37 plus the slot height.
            int y1 = itemOffset(pic, panel);
            int y2 = y1 + pic.panel.getBounds().height;
            marginComponent.addConnectable(dev, isLeft, y1 - topEdge,
                                           y2 - topEdge);
        }
    }

    /**
     * Sums the y offsets from the item's panel up to and including the
     * given container.
     */
    private static int itemOffset(PortSlotView item, Component container) {
        // The container's own y is included, so the result is relative to the container's parent.
        int y = item.panel.getBounds().y;
        Component parent = item.panel.getParent();
        while (true) {
            y += parent.getBounds().y;
            if (parent == null || parent == container) {
                return y;
            }
            parent = parent.getParent();
        }
    }

    public final Dimension minimumLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        Component[] comps = parent.getComponents();
        int height = computeStackedHeight(comps);
        // Width counts every child, including the margin component and components that are not
        // items: twice the widest child plus the gap.
        int width = 2 * maxPreferredWidth(comps) + horizontalGap;
        return new Dimension(width + insets.left + insets.right,
                             height + insets.top + insets.bottom);
    }

    /**
     * Balances the items between both columns and returns the height of
     * the taller one.
     */
    private int computeStackedHeight(Component[] comps) {
        // Fills the same buckets that layoutContainer uses; they are rebuilt here and again on
        // every layout.
        distributeComponents(comps);
        if (!topBucket.iterator().hasNext() && !bottomBucket.iterator().hasNext()) {
            return 0;
        }

        // Example with gap 0: left [100] and right [30,30,30] end as an empty left and right
        // [100,30,30,30]; the step below moves the 100 back to the left, giving columns of 100 and
        // 90, so 100.
        while (topBucket.totalHeight() < bottomBucket.totalHeight()) {
            topBucket.append(bottomBucket.removeFirst());
        }
        while (bottomBucket.totalHeight() < topBucket.totalHeight()) {
            bottomBucket.prepend(topBucket.removeLast());
        }

        // Reached only when at least one child is a margin item.
        Component comp = bottomBucket.removeFirst();
        // The first right item goes to the end of the left only if the left is still shorter than
        // what remains on the right; otherwise it is put back.
        if (topBucket.totalHeight() < bottomBucket.totalHeight()) {
            topBucket.append(comp);
        } else {
            bottomBucket.prepend(comp);
        }

        return Math.max(topBucket.totalHeight(), bottomBucket.totalHeight());
    }

    public final Dimension preferredLayoutSize(Container parent) {
        return minimumLayoutSize(parent);
    }

    private static int maxPreferredWidth(Component[] comps) {
        int width = 0;
        for (int i = 0; i < comps.length; i++) {
            int v;
            if ((v = comps[i].getPreferredSize().width) > width) {
                width = v;
            }
        }
        return width;
    }

    /**
     * Ordered list of column components that keeps track of their summed
     * preferred height.
     */
    private class Bucket {

        private LinkedList components = new LinkedList();

        /**
         * Sum of the preferred heights read when items were added; removals subtract the current
         * preferred height, so the sum holds only while heights do not change during a pass.
         */
        private int height = 0;

        public final void append(Component component) {
            components.add(component);
            height += component.getPreferredSize().height;
        }

        public final void prepend(Component component) {
            components.add(0, component);
            height += component.getPreferredSize().height;
        }

        public final int totalHeight() {
            // Adds one gap between each pair of neighbours: items of 20, 30 and 40 with a gap of 5
            // give 100, and an empty bucket gives minus the gap.
            return height + (verticalGap * (components.size() - 1));
        }

        public final Component removeLast() {
            Component c = (Component) components.removeLast();
            height -= c.getPreferredSize().height;
            return c;
        }

        public final Component removeFirst() {
            Component c = (Component) components.removeFirst();
            height -= c.getPreferredSize().height;
            return c;
        }

        public final Iterator iterator() {
            return components.iterator();
        }

    }

}
