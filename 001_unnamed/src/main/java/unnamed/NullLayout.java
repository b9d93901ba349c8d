package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Layout manager that lays out nothing and reports a zero size.
 */
public final class NullLayout implements LayoutManager
{
//~ Methods ------------------------------------------------------------------------------

/**
 * {@inheritDoc}
 */
public final void removeLayoutComponent(Component comp) {}

/**
 * {@inheritDoc}
 */
public final void layoutContainer(Container parent) {}

/**
 * {@inheritDoc}
 */
public final void addLayoutComponent(String name,
                               Component comp) {}

/**
 * {@inheritDoc}
 *
 * @return  a new Dimension of (0, 0)
 */
public final Dimension minimumLayoutSize(Container parent)
{
    // A zero size lets the container shrink freely, because no component is ever moved or resized.
    return new Dimension(0, 0);
}

/**
 * {@inheritDoc}
 *
 * @return  a new Dimension of (0, 0)
 */
public final Dimension preferredLayoutSize(Container parent)
{
    return new Dimension(0, 0);
}
} // end class NullLayout
