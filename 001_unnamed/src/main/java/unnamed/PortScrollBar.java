package unnamed;

import java.awt.Graphics;

import javax.swing.JScrollBar;

/**
 * JScrollBar using DisabledOverlayPainter to allow it to appear in a disabled
 * state.
 */
public final class  PortScrollBar
    extends JScrollBar
    implements PaintablePanel
{
    /**
     * Used to show a disabled state.
     */
    private DisabledOverlayPainter scrollHelper;

    /**
     * Constructs a new instance of PortScrollBar.
     */
    public PortScrollBar()
    {
        super();
        // Before this line runs, the JScrollBar constructor can already call setEnabled. The null
        // check in setEnabled sends those early calls straight to the superclass.
        scrollHelper = new DisabledOverlayPainter(this, 0);
    }

    /**
     * Sets the enabled state of this instance of
     * PortScrollBar.
     */
    public final void setEnabled(final boolean enabled)
    {
        // Once the helper exists, enabling only changes how the bar is painted. The real Swing
        // enabled state changes only through setActive.
        if (scrollHelper != null) {
            scrollHelper.setDelegateEnabled(enabled);
        } else {
            super.setEnabled(enabled);
        }
    }

    /**
     * Actually tries to get the scroll bar to respond to user events.
     */
    public final void setActive(final boolean state)
    {
        super.setEnabled(state);
    } // setActive

    /**
     * Renders this instance of PortScrollBar.
     */
    public final void paint(final Graphics g)
    {
        // Every paint call goes through the overlay painter, which is expected to call
        // paintContent for the bar itself.
        scrollHelper.paint(g);
    }

    /**
     * JScrollBar.paint; bypasses the scrollHelper.
     */
    public final void paintContent( final Graphics g )
    {
        super.paint(g);
    }
}
