package unnamed;

import java.util.EventListener;

/**
 * Told when a checkable entry changes its checked state.
 */
public interface StateChangeListener extends EventListener {
    /**
     * Called for each change of an entry's checked state.
     */
    void onStateChanged(StateChangedEvent event);
}
