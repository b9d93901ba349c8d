/*
 * Builds a Swing card for one item: an identifier panel driven by severity, a title, a status line
 * and a swappable content area on one panel. The SizeOptions flags decide which parts appear and
 * how the title reads. The background is recomputed from the selected, highlighted and dimmed
 * flags whenever one of them changes. Mouse listeners and the hand cursor are pushed down the
 * component tree, and setContext uses them to tie the card to a SelectionModel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public final class ItemCard implements ProtectionItem {

    public static final Color BORDER_COLOR = Color.GRAY;
    public static final Border BORDER = BorderFactory.createLineBorder(ItemCard.BORDER_COLOR);

    public static final Color BACKGROUND_COLOR = Color.WHITE;
    private final JPanel panel = new JPanel(new FormLayout()), contentPanel = new JPanel(new BorderLayout());
    private final IdentifierLabel identifier;
    private final JLabel titleLabel = new JLabel(), statusLabel = new JLabel(), descriptionLabel = new JLabel();
    private final SizeOptions settings;
    private boolean selected, highlighted, dimmed;

    public ItemCard(Icon icon, String serial, String title, String subtitle, SizeOptions opt) {

        // settings and identifier must be assigned before setTitle and layoutPanel read them; the
        // serial doubles as the group title.
        this.settings = opt;
        this.identifier = new IdentifierLabel(opt, serial, icon);

        this.setTitle(serial, title);
        this.setDescription(subtitle);

        this.contentPanel.setOpaque(false);
        this.statusLabel.setVisible(false);
        this.statusLabel.setFont(PaletteManager.getSmallFont());

        this.layoutPanel();
        this.setListener(Severity.NONE);
        // All three background flags start false, so the first paint uses the white background.
        this.updateBackground();
    }

    /**
     * When settings.resizable is false only the identifier panel is added. Otherwise that panel
     * gains a one-pixel right divider, the status label is always added, the title only when
     * visible is set, and the content panel only when fixedSize is clear, with constraints that
     * differ by visible.
     */
    private void layoutPanel() {

        this.panel.setBorder(ItemCard.BORDER);
        JComponent iconPanel = this.identifier.panel;
        this.panel.add(iconPanel, new GridConstraints(0, 0, 1, 3, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        if (this.settings.resizable) {
            iconPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, ItemCard.BORDER_COLOR));
            if (this.settings.visible) {
                this.panel.add(this.titleLabel, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));
            }
            this.panel.add(this.statusLabel, new GridConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 2), 0, 0));
            if (!this.settings.fixedSize) {
                if (this.settings.visible)
                    this.panel.add(this.contentPanel, new GridConstraints(1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 0, 0));
                else
                    this.panel.add(this.contentPanel, new GridConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 34, 2, 1), 0, 0));
            }
        }
    }

    private void setTitle(String groupTitle, String itemTitle) {
        this.titleLabel.setFont(PaletteManager.getPlainFont());
        // Example: serial "A1" and title "Port" give "A1 - Port" when fixedSize is set and
        // bordered and opaque are clear, "A1" when opaque is also set, and "Port" whenever
        // fixedSize is clear or bordered is set.
        this.titleLabel.setText(this.settings.fixedSize && !this.settings.bordered
            ? (this.settings.opaque ? groupTitle : groupTitle + " - " + itemTitle) : itemTitle);
    }

    private void setDescription(String description) {
        this.descriptionLabel.setFont(PaletteManager.getSmallFont());
        this.descriptionLabel.setText(description);
        this.descriptionLabel.setName("descriptionLabel");
    }

    public final void setContent(JComponent content) {
        // Removing first keeps a single child in the CENTER slot; the new component gets no
        // listeners from earlier addMouseListener calls.
        this.contentPanel.removeAll();
        this.contentPanel.add(content, BorderLayout.CENTER);
    }

    // ---------- ProtectionItem implementation ----------

    public final JComponent getComponent() {
        return this.panel;
    }

    public final void setActive(boolean active) {
        this.selected = active;
        this.updateBackground();
    }

    public final void setFocused(boolean focus) {
        this.highlighted = focus;
        this.updateBackground();
    }

    private void updateBackground() {
        // Example: selected and highlighted together give PrimaryTwo, only highlighted gives
        // PrimaryThree, neither gives white; dimmed then darkens the choice.
        Color backColor = this.selected ? ColorPalette.getColor("PrimaryTwo")
            : (this.highlighted ? ColorPalette.getColor("PrimaryThree") : ItemCard.BACKGROUND_COLOR);
        if (this.dimmed) backColor = backColor.darker();
        this.panel.setBackground(backColor);
    }

    public final void setAlignment(int alignment) {
    }

    public final void setOrientation(int orientation) {
    }

    public final void setListener(Severity alarmLevel) {
        this.identifier.update(alarmLevel);
    }

    public final void setEnabledState(boolean enabled) {
        this.dimmed = enabled;
        this.updateBackground();
    }

    public final void addMouseListener(MouseListener listener) {
        attachListener(this.panel, listener);
    }

    /**
     * Recurses depth first over the children present at call time, so components added later get
     * neither the listener nor the cursor; a child that is not a JComponent makes the cast throw
     * ClassCastException.
     */
    private static void attachListener(JComponent target, MouseListener listener) {
        target.addMouseListener(listener);
        target.setCursor(PaletteManager.handCursor);

        Component[] children = target.getComponents();
        for (int j = 0; j < children.length; j++) {
            ItemCard.attachListener((JComponent) children[j], listener);
        }
    }

    public final void setRoleText(String text) {
        // Supplying text also reveals the status label that the constructor hid.
        this.statusLabel.setVisible(true);
        this.statusLabel.setText(text);

    }

    public final void setContext(SelectionModel sel, Object key) {
        sel.addItem(key, this);
        this.addMouseListener(new RowMouseHandler(sel, key));
    }

    public final NamedItemPanel getHeader() {
        return null;
    }

    public final ProtectionItem getPartnerChild() {
        return this;
    }

}
