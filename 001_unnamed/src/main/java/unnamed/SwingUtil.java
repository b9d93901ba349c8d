/*
 * Helpers that apply a mouse listener or a tooltip to a whole Swing component tree, and clear a
 * painting area. collectInto gathers the tree depth-first into a list, each parent before its
 * children and including the top component; the two recursive methods then walk that list.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class SwingUtil {

    private static List collectComponents( Component topLevel ) {
        ArrayList result = new ArrayList();
        collectInto( topLevel , result );
        return result;
    }

    private static void collectInto( Component comp , List collector ) {
        collector.add( comp );
        if( comp instanceof Container ) {
            final Component[] children = ( (Container)comp ).getComponents();
            for( int i = 0; i < children.length; i++ ) {
                collectInto( children[ i ] , collector );
            }
        }
    }

    /**
     * Every component in the tree, the top one included, gets the same listener instance.
     */
    public static void addMouseListenerRecursive( Component topLevel , MouseListener listener ) {
        final List components = collectComponents( topLevel );
        for( Iterator it = components.iterator(); it.hasNext(); ) {
            final Component component = (Component)it.next();
            component.addMouseListener( listener );
        }
    }

    /**
     * The top component always gets the tip. A descendant JComponent gets it only if it has no
     * tooltip of its own and at least one mouse listener, because Swing delivers mouse events to
     * the deepest component that listens for them.
     */
    public static void setTooltipRecursive( JComponent topLevel , String tip ) {
        topLevel.setToolTipText( tip );
        final List components = collectComponents( topLevel );
        for( Iterator it = components.iterator(); it.hasNext(); ) {
            Component component = (Component)it.next();
            if( component instanceof JComponent ) {
                final JComponent jc = (JComponent)component;
                final String tooltipText = jc.getToolTipText();
                if( tooltipText == null ) {
                    final MouseListener[] listeners = jc.getMouseListeners();
                    if( listeners.length != 0 ) {
                        jc.setToolTipText( tip );
                    }
                }
            }
        }
    }

    /**
     * The CLEAR rule zeroes every pixel from the origin to d's width and height. The previous
     * composite is restored afterwards, so later drawing on g blends normally.
     */
    public static void clearArea( Graphics2D g , Dimension d ) {
        Composite curComp = g.getComposite();
        g.setComposite( AlphaComposite.getInstance( AlphaComposite.CLEAR , 0 ) );
        g.fill( new Rectangle2D.Double( 0D , 0D , d.getWidth() , d.getHeight() ) );
        g.setComposite( curComp );
    }
}
