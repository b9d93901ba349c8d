package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

/**
 * A panel on which bundles between connectables are laid out, with a
 * popup mouse listener offering the configured menu items.
 */
public class BundlePanel extends JPanel {
    /**
     * Maps each connectable to its position record; each connectable may be added only once.
     */
    private final Map connectables = new HashMap();
    private Bundle[] bundles = new Bundle[0];

    // ------------------------------------------------------------------------
    //
    // Internal data
    //
    // ------------------------------------------------------------------------

    // which bundles are enabled/disabled
    private final ComponentGroups layout = new ComponentGroups();

    // ------------------------------------------------------------------------
    //
    // Configuration
    //
    // ------------------------------------------------------------------------

    // listener that handles popup mouse actions in this panel
    private MouseAdapter popupListener;

    // menu items shown by the popup listener
    public List popupItems = new ArrayList();

    /**
     * Create a new bundle panel to use inside other components.
     */
    public BundlePanel() {
        // setup UI
        super(new BorderLayout());
        // The marker argument only picks the public constructor and can be null.
        this.popupListener = new PopupListener(this, null);
        addMouseListener(popupListener);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /**
     * Make the lines going to and from the given connectables active.
     */
    public final void highlightFor(final Connectable2[] connectables) {
        // Bundles touching any of the given connectables become enabled; the rest do not.
        final Set c = new HashSet(Arrays.asList(connectables));
        final List result = new ArrayList();
        for (int i = 0; i < bundles.length; i++) {
            final Bundle bundle = bundles[i];
            if (c.contains(bundle.getFirstEnd())
                 || c.contains(bundle.getSecondEnd())) {
                result.add(bundle);
            }
        }
        final Bundle[] bundles =
           (Bundle[])result.toArray(new Bundle[result.size()]);

        layout.setAllEnabled(bundles);
        repaint();
    }

    /**
     * Reset which bundles are active.
     */
    public final void resetLayout() {
        layout.enableAll();
        repaint();
    }

    // ------------------------------------------------------------------------
    //
    // Loading
    //
    // ------------------------------------------------------------------------

    /**
     * Remove all connectables from this panel.
     */
    public final void clearConnectables() {
        connectables.clear();
    }

    /**
     * Add the given connectable's position to this panel.
     */
    public final void addConnectable(final Connectable2 connectable,
                             final boolean beforeObject,
                             final int x1,
                             final int y1) {
        if (connectables.containsKey(connectable)) {
            // Only checked when assertions are on; otherwise the new position replaces the old
            // one.
            assert (false) : "Can't add connectable " + connectable
                    + " as it has already been added! "
                    + connectables.keySet();
        }
        connectables.put(connectable, new Span(beforeObject, x1, y1));
    }

    /** Where a connectable lies along the margin: from start to end, on the left or right. */
    static final class Span {
        public final boolean enabled;
        public final int start;
        public final int end;
        public final int middle;

        Span(boolean beforeObject, int x1, int y1) {
            this.enabled = beforeObject;
            this.start = x1;
            this.end = y1;
            // Example: start 10, end 31 gives middle 20, because integer division rounds down.
            this.middle = (this.start + this.end) / 2;
        }
    }

    /**
     * Redo the layout of our bundles.
     */
    public final void relayout() {
        if (bundles != null) {
            layoutBundles();
        }
    }

    // ------------------------------------------------------------------------
    //
    // Layout
    //
    // ------------------------------------------------------------------------

    /**
     * Layout all the bundles.
     */
    private void layoutBundles() {
        // Each layout replaces the previous child component.
        removeAll();
        final Rectangle bounds = getBounds();
        final BundleLayout oq = new BundleLayout(layout, popupListener);
        for (int i = 0; i < bundles.length; i++) {
            final Bundle bundle = bundles[i];
            final Connectable2 first = bundle.getFirstEnd();
            final Connectable2 second = bundle.getSecondEnd();
            final Object start = connectables.get(first);
            final Object end = connectables.get(second);
            // Bundles with an end that has no position are left out of the layout.
            if (start != null && end != null) {
                oq.addBundle(bundle, start, end);
            }
        }
        oq.arrange(bounds);
        add(oq.component, BorderLayout.CENTER);
        repaint();
    }

    // ------------------------------------------------------------------------
    //
    // Bundle management
    //
    // ------------------------------------------------------------------------

    /**
     * Set a collection of bundles that we should display
     * with this panel.
     */
    public final void setBundles(final Bundle[] bundles) {
        this.bundles = bundles;
        relayout();
    }

    public static List popupItemsOf(final BundlePanel panel) {
        return panel.popupItems;
    }
}
