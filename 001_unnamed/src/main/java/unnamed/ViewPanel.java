package unnamed;

import java.awt.Cursor;

import javax.swing.JPanel;

/**
 * Base panel for a scene. Subclasses supply the models of the scene and
 * may react to the lifecycle hooks.
 *
 */
public abstract class ViewPanel extends JPanel
implements ConnectionListener, StateListener4
{
    /**
     * Is told about the models of this scene.
     *
     */
    private ActionVisitor listener;

    /**
     * Models associated with this scene.
     *
     */
    private ModelIdentifier[] items = new ModelIdentifier[0];

    /**
     * The model binder.
     *
     */
    private final ModelBinder binder = new ModelBinder(this);

    /**
     * The mouse cursor type used when the wait cursor is not shown.
     */
    private int cursorType = 0;

    /** <tt>true</tt> if the view is active. */
    public boolean active = false;

    /**
     * The flag last passed to {@link #setLocked(boolean)}.
     */
    public boolean locked = false;

    /**
     * Sets the listener and passes the models of this scene to it.
     *
     * @param roundup the listener to set
     */
    public final void onMessage(ActionVisitor roundup)
    {
        // A listener is needed before items are pushed, because updateItems calls it directly.
        Preconditions.checkNotNull(roundup);
        listener = roundup;

        updateItems(computeItems());
    }

    /**
     * Called on each onMessage. The result replaces the stored models and is passed to the
     * listener.
     */
    public abstract ModelIdentifier[] computeItems();

    /**
     * Updates the models of this scene and passes them to the listener.
     *
     * @param newItems new models
     */
    private void updateItems(ModelIdentifier[] newItems)
    {
        items = newItems;
        // The listener must be set by this point, or this line throws NullPointerException. Only
        // onMessage calls this method.
        listener.visit(this, items);
    }

    /**
     * Passes a model set to the binder.
     *
     * @param handler the model set
     */
    public final void registerHandler(ModelSet handler)
    {
        binder.setModels(handler);
    }

    /**
     * Activates the binder and calls {@link #onReset2()}.
     */
    public final void onStart()
    {
        // The binder is activated before the subclass hook runs, so the hook sees bound models.
        binder.activate();
        onReset2();
    }

    /**
     * Deactivates the binder and calls {@link #onUpdate()}.
     */
    public final void onStop()
    {
        // The binder is deactivated before onUpdate runs.
        binder.deactivate();
        onUpdate();
    }

    /**
     * Marks the scene as active.
     */
    public void reset()
    {
        active = true;
    }

    /**
     * Marks the scene as inactive.
     */
    public void refresh()
    {
        active = false;
    }

    /**
     * Does nothing by default.
     */
    public void onReset()
    {
    }

    /**
     * Stores the flag and updates the cursor.
     *
     * @param value the new flag
     */
    public final void setLocked(boolean value)
    {
        locked = value;
        // The flag is passed as is, so true restores cursorType and false shows the wait cursor.
        updateCursor(value);
    }

    /**
     * Returns a human-readable name that identifies the scene for logging
     * purposes.
     *
     * @return the scene name
     */
    public String toString()
    {
        return getClass().getName();
    }

    /**
     * Called after the scene is started.
     */
    public void onReset2()
    {
    }

    /**
     * Called after the scene is stopped.
     */
    public void onUpdate()
    {
    }

    /**
     * Updates the cursor for this scene. If {@code lock} is false, the
     * wait cursor is displayed. Otherwise, the defined cursor type is
     * restored.
     *
     * @param lock {@code false} to show the wait cursor
     */
    public void updateCursor(boolean lock)
    {
        // cursorType 0 is Cursor.DEFAULT_CURSOR.
        setCursor(Cursor.getPredefinedCursor(lock ? cursorType :
                                             Cursor.WAIT_CURSOR));
    }
}
