/*
 * Shows one component at a time, centred in a single cell. setComponent swaps it in and rebuilds,
 * showDefault swaps in an empty panel, and refresh rebuilds with the current one.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ContentPanel2 extends GatedPanel
{

    public ContentPanel2()
    {
        super(new FormLayout());
        defaultPanel = new JPanel();
    }

    public final void showDefault()
    {
        setComponent(defaultPanel);
    }

    public final void setComponent(JComponent newComponent)
    {
        // The same reference skips the rebuild, so calling showDefault twice does nothing the
        // second time.
        if(newComponent == component)
        {
            return;
        } else
        {
            component = newComponent;
            rebuild();
            return;
        }
    }

    public final void refresh()
    {
        rebuild();
    }

    private void rebuild()
    {
        removeAll();
        add(component, LayoutConstraints.cellCentered(0, 0));
        SwingHelper.refreshComponent(this);
    }

    private JComponent component;
    private final JPanel defaultPanel;
}
