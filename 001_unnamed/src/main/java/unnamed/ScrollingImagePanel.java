package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows chart layers with scrolling support. A front and a back buffer are
 * kept so that scrolling only repaints the newly exposed strip.
 */
public final class ScrollingImagePanel extends SpacerPanel2
{
    public ScrollingImagePanel()
    {
        // Swing double buffering is turned off because the panel keeps its own data buffers.
        setDoubleBuffered(false);
    }

    /**
     * Adds a graph layer to this panel.
     *
     * @param layer the graph to add.
     */
    public final void addLayer(ZoomableChart layer)
    {
        layers.add(layer);
    }

    public final void paint(Graphics g)
    {
        // Three passes per paint: backgrounds, then the buffered data, then labels, so labels
        // always end up on top.
        super.paint(g);

        if(isEnabled())
        {
            paintBackgroundLayers(g);
            paintBuffered(g);
            paintForegroundLayers(g);
        }
    }

    /**
     * Paints the buffered data layers, filling the buffer first if it is
     * missing.
     *
     * @param base the graphics context to paint onto.
     */
    private void paintBuffered(Graphics base)
    {
        if(this.frontBuffer == null)
        {
            // Built lazily at the current size. invalidate drops it, so a resize rebuilds it. A
            // zero width or height makes the BufferedImage constructor throw
            // IllegalArgumentException.
            this.frontBuffer = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics g2 = this.frontBuffer.getGraphics();
            // An explicit clip makes getClipBounds return the full buffer rather than null for
            // layers that read it.
            g2.setClip(0, 0, this.frontBuffer.getWidth(), this.frontBuffer.getHeight());
            this.paintDataLayers(g2);
            g2.dispose();
        }

        base.drawImage(this.frontBuffer, 0, 0, null);
    }

    /**
     * Paints the backgrounds of all layers.
     *
     * @param g graphics context to paint onto.
     */
    private void paintBackgroundLayers(Graphics g)
    {
        Iterator iter = layers.iterator();

        while(iter.hasNext())
        {
            ZoomableChart layer = (ZoomableChart)iter.next();
            // Each layer gets its own copy of the context. An exception from one layer is printed
            // and the others still paint, and the copy is disposed either way.
            Graphics2D g2 = (Graphics2D)g.create();

            try
            {
                layer.drawBackground(g2, this.getSize());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                g2.dispose();
            }
        }
    }

    /**
     * Paints the data of all layers.
     * 
     * @param g the graphics context to paint onto.
     */
    private void paintDataLayers(Graphics g)
    {
        Iterator iter = this.layers.iterator();

        while(iter.hasNext())
        {
            ZoomableChart layer = (ZoomableChart)iter.next();
            Graphics2D g2 = (Graphics2D)g.create();

            try
            {
                layer.drawForeground(g2, this.getSize());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                g2.dispose();
            }
        }
    }

    private void paintForegroundLayers(Graphics g)
    {
        Iterator iter = this.layers.iterator();

        while(iter.hasNext())
        {
            ZoomableChart layer = (ZoomableChart)iter.next();
            Graphics2D g2 = (Graphics2D)g.create();

            try
            {
                layer.drawLabels(g2, this.getSize());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                g2.dispose();
            }
        }
    }

    /**
     * Scrolls the graph horizontally. When there is no front buffer yet the
     * component is just repainted. Otherwise the front buffer is copied
     * shifted into the back buffer, the exposed strip is painted by the
     * layers and the buffers are swapped.
     *
     * @param pixels the number of pixels to scroll.
     */
    public final void scrollBy(int pixels)
    {
        if(frontBuffer == null)
        {
            // Without a front buffer there is nothing to shift; a full repaint builds one.
            this.repaint();
            return;
        }

        if(backBuffer == null)
        {
            // Created once and reused; clearBuffers drops it so it is re-created at the new size.
            backBuffer = new BufferedImage(getWidth(), getHeight(),
                    BufferedImage.TYPE_INT_ARGB);
        }

        Graphics2D g;

        g = (Graphics2D)backBuffer.getGraphics();
        // Cleared first so transparent pixels from an earlier frame do not show through.
        SwingUtil.clearArea(g, new Dimension(backBuffer.getWidth(), backBuffer.getHeight()));
        // Positive pixels move the content right and expose a strip on the left; negative pixels
        // move it left and expose a strip on the right.
        g.drawImage(frontBuffer, pixels, 0, null);
        // Limits repainting to the exposed strip. E.g. width 400 and pixels -30 clip to x 370 to
        // 400.
        g.setClip(pixels > 0 ? leftClip(pixels) : rightClip(-pixels));

        this.paintDataLayers(g);
        g.dispose();

        // The freshly drawn image becomes the front buffer, and the old front is reused as the
        // next back buffer.
        swapBuffers();
        this.repaint();
    }

    private void swapBuffers()
    {
        BufferedImage temp = this.frontBuffer;
        this.frontBuffer = backBuffer;
        backBuffer = temp;
    }

    private Rectangle leftClip(int pixels)
    {
        return new Rectangle(0, 0, pixels, getHeight());
    }

    private Rectangle rightClip(int pixels)
    {
        return new Rectangle(getWidth() - pixels, 0, pixels, getHeight());
    }

    public final void invalidate()
    {
        // Any invalidation drops both buffers, so the next paint rebuilds them at the current
        // size.
        this.clearBuffers();
        super.invalidate();
    }

    public final void clearBuffers()
    {
        this.frontBuffer = this.backBuffer = null;
    }

    private List layers = new ArrayList();

    private BufferedImage frontBuffer;

    private BufferedImage backBuffer;
}
