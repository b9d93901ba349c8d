package unnamed;

/**
 * A view that accepts events and reports whether it is enabled.
 */
public interface ActivatableView extends ChannelListener {

    /**
     * Delivers an event entry to the view.
     */
    void handleEvent(EventEntry data);

    boolean isEnabled();
}
