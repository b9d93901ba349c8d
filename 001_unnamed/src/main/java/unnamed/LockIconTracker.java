/*
 * Shows the owning panel's lock icon on that panel's lock layer and keeps it centered over one
 * arrow connector. It re-centers on each move or resize event, and the constructor places the icon
 * at once, before any event arrives.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;

public final class LockIconTracker
        extends ComponentAdapter {

    private JLabel overlay;
    private final ArrowConnector target;
    private final RxSwitchPanel owner;

    public LockIconTracker(final RxSwitchPanel ownerr,
                           final ArrowConnector connector) {
        owner = ownerr;
        target = connector;

        overlay =
                new JLabel(RxSwitchPanel.getLockIcon(ownerr))
                {
                    // Disabling the label also hides it, so the icon shows only while enabled.
                    public final void setEnabled(final boolean value) {
                        super.setEnabled(value);
                        setVisible(value);
                    }
                };
        RxSwitchPanel.getLockPanel(ownerr).add(overlay);

        // reposition reads this size to center the label, so it must be set before the call below.
        overlay.setSize(overlay.getPreferredSize());

        reposition();
    }

    private void reposition() {
        final Rectangle bounds = target.getBounds();
        final Dimension size = overlay.getSize();

        // Example: bounds x 100, width 40 and a 16-pixel-wide label give x = 100 + (40 - 16) / 2 =
        // 112.
        overlay.setLocation(bounds.x + ((bounds.width - size.width) / 2),
                            bounds.y + ((bounds.height - size.height) / 2));
    }

    public final void componentMoved(final ComponentEvent x0) {
        reposition();
    }

    public final void componentResized(final ComponentEvent x0) {
        reposition();
    }
}
