package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A layout manager that gives every component the full size of the
 * container.
 *
 */
public final class FillLayout implements LayoutManager
{
    /**
     * Removes a component. Do nothing.
     *
     * @param c {@inheritDoc}
     */
    public void removeLayoutComponent(Component c)
    {
    }

    /**
     * Lays out the parent component. Every child gets the bounds of the
     * whole container, starting with the last child.
     *
     * @param parent the panel component we are laying out
     */
    public void layoutContainer(Container parent)
    {
        // The rectangle starts at the origin because child bounds are relative to the parent.
        // Insets are ignored.
        Rectangle visible = new Rectangle(new Point(0, 0), parent.getSize());

        Component[] children = parent.getComponents();

        // Every child gets the same bounds, so they overlap. The last child is painted first and
        // the first child is painted on top.
        for (int i = children.length - 1; i >= 0; i--) {
            Component child = children[i];
            child.setBounds(visible);
        }
    }

    /**
     * Adds a component. Do nothing.
     *
     * @param role @inheritDoc
     * @param comp {@inheritDoc}
     */
    public void addLayoutComponent(String role, Component comp)
    {
    }

    /**
     * Returns the minimum size for this container. This is the minimum size of
     * the last child.
     *
     * @param parent {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public Dimension minimumLayoutSize(Container parent)
    {
        int childCount = parent.getComponentCount();

        // An empty container reports size 0 × 0.
        if (childCount == 0) {
            return new Dimension(0,0);
        }
        // Only the last child is measured. Larger siblings are cut off to the container bounds.
        Component last = parent.getComponent(childCount - 1);
        return last.getMinimumSize();
    }

    /**
     * Returns the preferred size for this container. This is the preferred
     * size of the last child.
     *
     * @param parent {@inheritDoc}
     *
     * @return {@inheritDoc}
     */
    public Dimension preferredLayoutSize(Container parent)
    {
        int childCount = parent.getComponentCount();

        if (childCount == 0) {
            return new Dimension(0,0);
        }
        Component last = parent.getComponent(childCount - 1);
        return last.getPreferredSize();
    }
}
