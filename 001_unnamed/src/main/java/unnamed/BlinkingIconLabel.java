/*
 * Label whose painting goes through a DisabledOverlayPainter. setEnabled is routed to that
 * painter, while setActive changes the JLabel's own enabled state. paintContent exposes the plain
 * JLabel painting. An icon set through the public setter becomes the base icon, and events from
 * blinkTimer swap the displayed icon between the base and the alternate.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

public final class BlinkingIconLabel
    extends JLabel
    implements PaintablePanel, ActionListener
{
    // =============================================================== BEGIN: Instance Data Members

    // Overlay painter
    private DisabledOverlayPainter overlayPainter;

    private Icon baseIcon = null;
    private Icon alternateIcon = null;
    private Timer blinkTimer = null;

    // =============================================================== BEGIN: Constructors

    public BlinkingIconLabel() {
        this(false);
    }

    public BlinkingIconLabel(final boolean blinkEnabled) {
        overlayPainter = new DisabledOverlayPainter(this, 0);
    }

    // ============================================================================ BEGIN: Control Methods

    public final void setEnabled(final boolean enabled) {
        // Only setActive changes the JLabel's own enabled flag; this call goes to the painter
        // instead.
        overlayPainter.setDelegateEnabled(enabled);
    }

    public final void setActive(final boolean active) {
        super.setEnabled(active);
    }

    public final void paint(final Graphics g) {
        overlayPainter.paint(g);
    }

    // ================================================================ BEGIN: PaintablePanel Interface Methods

    public final void paintContent(final Graphics g) {
        super.paint(g);
    }

    // ========================================================= BEGIN: JLabel Overrides

    public final void setIcon(final Icon icon) {
        // Remembered so that blinking can return to it.
        baseIcon = icon;
        super.setIcon(icon);
    }

    /**
     * The false path bypasses the override, so showing the alternate icon leaves baseIcon
     * unchanged.
     */
    private void setIconWithSuper(final Icon icon, final boolean setIconOverride) {
        if (setIconOverride) {
            setIcon(icon);
        } else {
            super.setIcon(icon);
        }

    }

 // ================================================================ BEGIN: ActionListener Interface Methods

    public final void actionPerformed(final ActionEvent event) {
        if (event.getSource() == blinkTimer) {
            // Example: with the base shown and an alternate set, the alternate is shown; with the
            // alternate shown, the base returns; with no alternate, the base stays.
            setIconWithSuper(getIcon() == baseIcon && alternateIcon != null ? alternateIcon : baseIcon, false);
            repaint();
        }
    }
}
