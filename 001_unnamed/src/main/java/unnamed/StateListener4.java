/*
 * Declares handling of a property event with progress, plus enable, reset and refresh operations.
 */
package unnamed;

public interface StateListener4 {
    public abstract void handleEvent(ItemChangeListener progress,
                                     PropertyEvent event);

    public abstract void setEnabled(boolean enabled);

    public abstract void reset();

    public abstract void refresh();
}
