/*
 * Walks a component tree depth first and applies one setting to every node: a mouse listener to
 * each component, or a tooltip text to each JComponent. As a result, clicks on and hovers over any
 * child of a composite row act as they do on the row itself.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

/**
 * Applies a setting to a component and to every component inside it, so that a composite row
 * reacts as one.
 */
public final class ComponentHelper {
    private ComponentHelper() {
    }

    public static void addListener(Component component, MouseListener listener) {
        component.addMouseListener(listener);
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                addListener(children[i], listener);
            }
        }
    }

    /**
     * Components that are not JComponents get no tooltip, but their children are still visited.
     */
    public static void setTooltip(Component component, String text) {
        if (component instanceof JComponent) {
            ((JComponent) component).setToolTipText(text);
        }
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                setTooltip(children[i], text);
            }
        }
    }
}
