/*
 * Builds a bordered panel with the point-count label in the centre and a transparent dock below
 * for extra content; the background colour follows the selected and highlighted flags, with
 * selection taking precedence.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The capacity a protection item carries over one connection: a small box with the connection's
 * point count and its description as tooltip. MarginLayout joins the boxes of both sides.
 */
public final class PortSlotView implements ProtectionItem {
    public final JPanel panel = new JPanel(new BorderLayout());
    public final Connectable2 capacity;
    private final JLabel label = new JLabel("", SwingConstants.CENTER);
    private final JPanel dock = new JPanel(new BorderLayout());
    private boolean selected;
    private boolean highlighted;

    /** The main capacity of an item; a protected item shows it emphasized. */
    public PortSlotView(ProtectionType type, Connectable2 connection, boolean fixedSize) {
        // Every type other than NON_PROTECTED gets the bold font; NON_PROTECTED uses the small
        // one.
        this(connection, fixedSize, type != ProtectionType.NON_PROTECTED);
    }

    public PortSlotView(Connectable2 connection, boolean fixedSize, boolean emphasized) {
        Preconditions.checkNotNull(connection);
        capacity = connection;
        label.setFont(emphasized ? PaletteManager.getBoldFont() : PaletteManager.getSmallFont());
        // A connection with 4 points shows as "4x"; setTitle can replace this text later.
        label.setText(connection.getPointCount() + "x");
        label.setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
        panel.setToolTipText(connection.getDescription());
        // A fixed-size box has no visible border; otherwise it uses the item card border.
        panel.setBorder(fixedSize ? BorderFactory.createEmptyBorder() : ItemCard.BORDER);
        // The dock is not opaque, so the panel's background colour also shows behind any content
        // placed in it.
        dock.setOpaque(false);
        panel.add(label, BorderLayout.CENTER);
        panel.add(dock, BorderLayout.SOUTH);
        updateBackground();
    }

    public void setTitle(String title) {
        label.setText(title);
    }

    public JComponent getComponent() {
        return panel;
    }

    public void setActive(boolean active) {
        selected = active;
        updateBackground();
    }

    public void setFocused(boolean focus) {
        highlighted = focus;
        updateBackground();
    }

    private void updateBackground() {
        // When both flags are set the box shows PrimaryTwo; it falls back to the card background
        // only when neither is set.
        Color color = selected ? ColorPalette.getColor("PrimaryTwo")
                : (highlighted ? ColorPalette.getColor("PrimaryThree") : ItemCard.BACKGROUND_COLOR);
        panel.setBackground(color);
    }

    /** SwingConstants.LEFT or RIGHT (or CENTER) aligns the text. */
    public void setAlignment(int alignment) {
        label.setHorizontalAlignment(alignment);
    }

    public void setOrientation(int orientation) {
        label.setVerticalAlignment(orientation);
    }

    public void setContent(JComponent content) {
        // Clearing first keeps at most one content component in the dock, so a second call
        // replaces the first.
        dock.removeAll();
        dock.add(content, BorderLayout.CENTER);
    }

    /** Shows the alarm level as the text colour. */
    public void setListener(Severity severity) {
        // Every severity other than NONE turns the text red.
        label.setForeground(severity == Severity.NONE ? Color.BLACK : Color.RED);
    }

    public void setEnabledState(boolean enabled) {
        label.setEnabled(enabled);
    }

    public void addMouseListener(MouseListener listener) {
        panel.addMouseListener(listener);
        panel.setCursor(PaletteManager.handCursor);
    }

    public void setRoleText(String text) {
        label.setToolTipText(text);
    }

    public void setContext(SelectionModel selection, Object value) {
        // The item is registered with the selection model first; then a RowMouseHandler for the
        // same value is attached through addMouseListener, which also sets the hand cursor.
        selection.addItem(value, this, false);
        addMouseListener(new RowMouseHandler(selection, value));
    }

    public NamedItemPanel getHeader() {
        // A capacity box has no header and no partner child, so both getters return null.
        return null;
    }

    public ProtectionItem getPartnerChild() {
        return null;
    }
}
