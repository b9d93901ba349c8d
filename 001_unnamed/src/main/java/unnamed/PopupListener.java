/*
 * Mouse handler for a BundlePanel: a double left click fires the circuit-editing action, and a
 * right click builds a popup at the pointer from the panel's current menu items. The public
 * constructor ignores its marker argument and delegates to the private one.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class PopupListener extends MouseAdapter {
    private final BundlePanel outer;
    // a double click opens the circuit editor, a right click shows the popup items
    public final void mouseReleased(final MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1
                && e.getClickCount() >= 2) {
            // The action fires on release once the click count reaches two, with the listener
            // itself as source.
            ActionManager.getInstance().fireAction("ConfEditCircuits",
                                                   null,
                                                   this);
        } else if (e.getButton() == MouseEvent.BUTTON3) {
            // The panel's list is read at each right click, so items added later appear in the
            // next popup; at least one item is expected.
            assert (BundlePanel.popupItemsOf(outer).size() > 0);
            final JPopupMenu menu = new JPopupMenu();
            for (final Iterator it = BundlePanel.popupItemsOf(outer)
                                     .iterator(); it.hasNext();) {
                final JMenuItem menuitem = (JMenuItem)it.next();
                menu.add(menuitem);
            }
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
    private PopupListener(final BundlePanel outer) {
        super();
        this.outer = outer;
    }
    public PopupListener(final BundlePanel outer, final PopupListenerMarker marker) {
        this(outer);
    }
}
