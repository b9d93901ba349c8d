/*
 * Combines several protection items into one Swing panel, stacked top to bottom when the style
 * asks for a fixed size and placed side by side otherwise. Calls that change activity, focus,
 * alignment, orientation, severity, enabling, mouse listeners and selection context are passed to
 * every child in array order. Content and role text go only to the first child, and the header and
 * partner child are read from it, so the array needs at least one item for those calls.
 */
package unnamed;

import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Items shown side by side as one, e.g. a RAC card with the card of its ODU. The first item takes
 * the content and the role text; selection, alarm level and clicks go to all of them.
 */
public final class CompositeSection implements ProtectionItem {
    public final ProtectionItem[] children;
    private final JPanel panel = new JPanel();

    public CompositeSection(ProtectionItem[] children, SizeOptions style) {
        Preconditions.checkNotNull(children, style);
        this.children = children;
        // A true fixedSize gives a vertical stack (Y_AXIS); false gives a row (X_AXIS).
        panel.setLayout(new BoxLayout(panel, style.fixedSize ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
        // Not opaque, so whatever lies behind the panel shows between and around the children.
        panel.setOpaque(false);
        for (int i = 0; i < children.length; i++) {
            // Panel order follows array order, so the first child, the one that takes content and
            // role text, is the top or leftmost part.
            panel.add(children[i].getComponent());
        }
    }

    public JComponent getComponent() {
        return panel;
    }

    public void setActive(boolean active) {
        for (int i = 0; i < children.length; i++) children[i].setActive(active);
    }

    public void setFocused(boolean focus) {
        for (int i = 0; i < children.length; i++) children[i].setFocused(focus);
    }

    public void setAlignment(int alignment) {
        for (int i = 0; i < children.length; i++) children[i].setAlignment(alignment);
    }

    public void setOrientation(int orientation) {
        for (int i = 0; i < children.length; i++) children[i].setOrientation(orientation);
    }

    /**
     * The other children keep whatever content they already show.
     */
    public void setContent(JComponent content) {
        children[0].setContent(content);
    }

    public void setListener(Severity severity) {
        for (int i = 0; i < children.length; i++) children[i].setListener(severity);
    }

    public void setEnabledState(boolean enabled) {
        for (int i = 0; i < children.length; i++) children[i].setEnabledState(enabled);
    }

    /**
     * The same listener goes to each child, so a click on any part of the composite reaches it.
     */
    public void addMouseListener(MouseListener listener) {
        for (int i = 0; i < children.length; i++) children[i].addMouseListener(listener);
    }

    public void setRoleText(String text) {
        children[0].setRoleText(text);
    }

    public void setContext(SelectionModel selection, Object value) {
        for (int i = 0; i < children.length; i++) children[i].setContext(selection, value);
    }

    public NamedItemPanel getHeader() {
        return children[0].getHeader();
    }

    /**
     * Like the header, the partner is taken from the first child alone.
     */
    public ProtectionItem getPartnerChild() {
        return children[0].getPartnerChild();
    }
}
