package unnamed;

/**
 * A view that accepts events and is kept active, telling its users of changes, while any user
 * has activated it.
 */
public interface ActivatableView extends ChannelListener {

    /**
     * Delivers an event entry to the view.
     */
    void handleEvent(EventEntry data);

    void activate(EventChangeListener user);

    void deactivate(EventChangeListener user);

    boolean isActive();
}
