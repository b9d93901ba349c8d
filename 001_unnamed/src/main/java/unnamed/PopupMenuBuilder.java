package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

/**
 * Shows, on a right click on a module, the entries of its launch menus; a double click opens the
 * module's first screen.
 */
public final class PopupMenuBuilder implements ClickListener {
    /** Popup on right click, first screen on double click. */
    public static final int DEFAULT = 0;

    private final int mode;
    private final List menus = new ArrayList();

    public PopupMenuBuilder(int mode) {
        this.mode = mode;
    }

    /** A null menu (not loaded) is left out. */
    public final void addMenu(RemoteLaunchMenu menu) {
        if (menu != null) {
            menus.add(menu);
        }
    }

    public final void handlePopup(MouseEvent event, RingNode node, BidirectionalMap graph) {
        // No popup is shown, and the event is left unconsumed, when there is no node under the
        // mouse or no menu was added.
        if (node == null || menus.isEmpty()) {
            return;
        }
        JPopupMenu popup = new JPopupMenu(node.getName3());
        for (int i = 0; i < menus.size(); i++) {
            // A separator goes between the item groups of consecutive menus, never before the
            // first group.
            if (i > 0) {
                popup.addSeparator();
            }
            List items = ((RemoteLaunchMenu) menus.get(i)).createItems(node);
            for (int j = 0; j < items.size(); j++) {
                popup.add((Component) items.get(j));
            }
        }
        popup.show(event.getComponent(), event.getX(), event.getY());
        // Marks the right click as handled once the popup is shown.
        event.consume();
    }

    public final void handleDoubleClick(MouseEvent event, RingNode node) {
        // Only DEFAULT mode opens a screen. The first menu whose launchDefault returns true wins,
        // and later menus are not asked.
        if (mode == DEFAULT && node != null) {
            for (int i = 0; i < menus.size(); i++) {
                if (((RemoteLaunchMenu) menus.get(i)).launchDefault(node)) {
                    event.consume();
                    return;
                }
            }
        }
    }
}
