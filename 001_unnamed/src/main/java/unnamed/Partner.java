package unnamed;

import javax.swing.JComponent;

/**
 * A diagram drawn for a DualPanelView: its component, rebuilt by refresh.
 */
public interface Partner {
    /**
     * Rebuilds the diagram's component from the current data.
     */
    void refresh();

    JComponent getComponent();
}
