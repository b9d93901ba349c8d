package unnamed;

import java.awt.Component;

/**
 * A screen view that can be bound to and unbound from a main frame.
 */
public interface ViewHandler
{
    public abstract Component getComponent();
    public abstract String getName4();
    /** Unlocks (true) or locks (false) the input of the screen. */
    public abstract void setVisible(final boolean aFlag);
    /**
     * Binds the view to the frame under the given screen id.
     */
    public abstract void bind(final MainFrame frame, final ScreenIdentifier id);
    public abstract void unbind(final MainFrame frame);
    /** Starts the screen: its models are loaded, the progress goes to the listener. */
    public abstract void setPanel(final DataListener panel);
    /** Ends the editing in the screen, so its models hold what was typed. */
    public abstract void load();
    /** Stops the screen and releases its models. */
    public abstract void refresh();
}
