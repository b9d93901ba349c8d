/*
 * Draws a filled, outlined arrow in a thin transparent panel that sits in the gap between two
 * ProtectionItem components and moves itself whenever either component moves or resizes. The
 * static create methods pick one of four ArrowShape directions and set the fill (foreground), the
 * border (accentColor) and the tooltip, while the constructor attaches one ComponentListener to
 * both components. Each move or resize calls refresh, which measures both components in the
 * connector's grandparent coordinates and picks a positioning method by direction; paint then
 * builds the polygon from the current bounds. Placement happens only through refresh, so the
 * connector keeps its initial bounds until a component event or an outside refresh call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

public final class ArrowConnector extends JPanel
{

    /**
     * Direction of the arrow; it chooses both the polygon drawn in paint and which gap
     * updateBounds measures.
     */
    private ArrowShape mode;
    private ProtectionItem firstComponent;
    private ProtectionItem secondComponent;
    /**
     * Added to the computed position in every positioning method, shifting the strip away from the
     * centre of the gap.
     */
    private Point offset;
    /**
     * Outline colour; the fill colour is kept as the panel's foreground instead.
     */
    private Color accentColor;

    /**
     * The fill goes into the foreground so paint can read it with getForeground, while the border
     * colour needs its own field.
     */
    public static ArrowConnector createAbove(ProtectionItem first, ProtectionItem second, Point offset, Color borderColor, Color fillColor, String tooltip)
    {
        ArrowConnector connector = new ArrowConnector(ArrowShape.ARROW_UP, first, second, offset);
        connector.setForeground(fillColor);
        connector.accentColor = borderColor;
        connector.setToolTipText(tooltip);
        return connector;
    }

    public static ArrowConnector createBelow(ProtectionItem first, ProtectionItem second, Point offset, Color borderColor, Color fillColor, String tooltip)
    {
        ArrowConnector connector = new ArrowConnector(ArrowShape.ARROW_DOWN, first, second, offset);
        connector.setForeground(fillColor);
        connector.accentColor = borderColor;
        connector.setToolTipText(tooltip);
        return connector;
    }

    public static ArrowConnector createRight(ProtectionItem first, ProtectionItem second, Point offset, Color borderColor, Color fillColor, String tooltip)
    {
        ArrowConnector connector = new ArrowConnector(ArrowShape.ARROW_RIGHT, first, second, offset);
        connector.setForeground(fillColor);
        connector.accentColor = borderColor;
        connector.setToolTipText(tooltip);
        return connector;
    }

    public static ArrowConnector createLeft(ProtectionItem first, ProtectionItem second, Point offset, Color borderColor, Color fillColor, String tooltip)
    {
        ArrowConnector connector = new ArrowConnector(ArrowShape.ARROW_LEFT, first, second, offset);
        connector.setForeground(fillColor);
        connector.accentColor = borderColor;
        connector.setToolTipText(tooltip);
        return connector;
    }

    private ArrowConnector(ArrowShape arrow, ProtectionItem first, ProtectionItem second, Point offset)
    {
        mode = arrow;
        firstComponent = first;
        secondComponent = second;
        this.offset = offset;
        // Non-opaque so only the polygon is painted and whatever lies behind the rest of the
        // rectangle stays visible.
        setOpaque(false);
        ComponentListener changer = new ComponentListener() {

            public final void componentHidden(ComponentEvent componentEvent)
            {
            }

            public final void componentMoved(ComponentEvent componentEvent)
            {
                ArrowConnector.refresh(ArrowConnector.this);
            }

            public final void componentResized(ComponentEvent componentEvent)
            {
                ArrowConnector.refresh(ArrowConnector.this);
            }

            public final void componentShown(ComponentEvent componentEvent)
            {
            }

        };
        // The same listener instance serves both components, so a move or resize of either one
        // re-lays the arrow.
        firstComponent.getComponent().addComponentListener(changer);
        secondComponent.getComponent().addComponentListener(changer);
    }

    public final void paint(Graphics g)
    {
        super.paint(g);
        // A disabled connector paints nothing beyond the superclass, hiding the arrow without
        // removing the panel.
        if(!isEnabled())
        {
            return;
        }
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Rectangle r = getBounds();
        // The polygon is sized 2 pixels smaller than the panel in each direction, then shifted by
        // half the panel size, which moves its origin to the panel's centre.
        Polygon arrow = mode.createPolygon(r.width - 2, r.height - 2);
        arrow.translate(r.width / 2, r.height / 2);
        g2.setColor(getForeground());
        g2.fill(arrow);
        // The border is drawn after the fill so the outline sits on top of it.
        g2.setColor(accentColor);
        g2.draw(arrow);
    }

    /**
     * Adds up getLocation of the component and of each parent until target is reached; target must
     * be an ancestor, otherwise the walk reaches a null parent and throws. The size is the
     * component's own size, unchanged.
     */
    private static Rectangle getBoundsRelativeTo(Component component, Container target)
    {
        Dimension size = component.getSize();
        Point position = new Point();
        for(; component != target; component = component.getParent())
        {
            Point cp = component.getLocation();
            position.x += cp.x;
            position.y += cp.y;
        }

        return new Rectangle(position, size);
    }

    private void updateBounds()
    {
        // Requires the connector to have both a parent and a grandparent; both components are
        // measured in the grandparent's space.
        Container grandParent = getParent().getParent();
        Rectangle firstBounds = getBoundsRelativeTo(firstComponent.getComponent(), grandParent);
        Rectangle secondBounds = getBoundsRelativeTo(secondComponent.getComponent(), grandParent);
        if(mode == ArrowShape.ARROW_UP)
        {
            positionBelow(firstBounds, secondBounds);
        } else
        if(mode == ArrowShape.ARROW_DOWN)
        {
            positionAbove(firstBounds, secondBounds);
        } else
        if(mode == ArrowShape.ARROW_RIGHT)
        {
            positionRight(firstBounds, secondBounds);
        } else
        if(mode == ArrowShape.ARROW_LEFT)
        {
            positionLeft(firstBounds, secondBounds);
        }
    }

    /**
     * Used for ARROW_UP with first as top and second as bottom: a 10-pixel-wide strip runs from
     * second's bottom edge down to first's top edge, centred on their horizontal overlap. Example:
     * top (0,100,50,20) and bottom (10,0,60,40) give overlap x 10, width 40, y 40, height 60, and
     * x 10+(40-10)/2 = 25 plus offset.x.
     */
    private void positionBelow(Rectangle top, Rectangle bottom)
    {
        int x = Math.max(top.x, bottom.x);
        int width = Math.min(top.x + top.width, bottom.x + bottom.width) - x;
        int y = bottom.y + bottom.height;
        int height = top.y - y;
        setBounds(new Rectangle((x + offset.x + (width - 10) / 2), (y + offset.y), 10, height));
    }

    /**
     * Mirror of positionBelow for ARROW_DOWN: the strip starts at first's bottom edge and ends at
     * second's top edge.
     */
    private void positionAbove(Rectangle top, Rectangle bottom)
    {
        int x = Math.max(top.x, bottom.x);
        int width = Math.min(top.x + top.width, bottom.x + bottom.width) - x;
        int y = top.y + top.height;
        int height = bottom.y - y;
        setBounds(new Rectangle((x + offset.x + (width - 10) / 2), (y + offset.y), 10, height));
    }

    /**
     * For ARROW_RIGHT: a 10-pixel-tall strip from first's right edge to second's left edge,
     * centred on their vertical overlap.
     */
    private void positionRight(Rectangle left, Rectangle right)
    {
        int x = left.x + left.width;
        int width = right.x - x;
        int y = Math.max(left.y, right.y);
        int height = Math.min(left.y + left.height, right.y + right.height) - y;
        setBounds(new Rectangle((x + offset.x), (y + offset.y + (height - 10) / 2), width, 10));
    }

    /**
     * For ARROW_LEFT the arguments arrive as (first, second), so second is the left rectangle
     * here: the strip runs from second's right edge to first's left edge.
     */
    private void positionLeft(Rectangle right, Rectangle left)
    {
        int x = left.x + left.width;
        int width = right.x - x;
        int y = Math.max(right.y, left.y);
        int height = Math.min(right.y + right.height, left.y + left.height) - y;
        setBounds(new Rectangle((x + offset.x), (y + offset.y + (height - 10) / 2), width, 10));
    }

    /**
     * Entry point used by the component listener; being public and static, it also lets code
     * outside the instance reposition a connector.
     */
    public static void refresh(ArrowConnector connector)
    {
        connector.updateBounds();
    }

}
