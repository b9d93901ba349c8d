package unnamed;

import java.awt.Component;

/**
 * A screen view that can be bound to and unbound from a main frame.
 */
public interface ViewHandler
{
    public abstract Component getComponent();
    public abstract String getName4();
    public abstract void setVisible(final boolean aFlag);
    /**
     * Binds the view to the frame under the given screen id.
     */
    public abstract void bind(final MainFrame frame, final ScreenIdentifier id);
    public abstract void unbind(final MainFrame frame);
    public abstract void setPanel(final DataListener panel);
    public abstract void load();
    public abstract void refresh();
}
