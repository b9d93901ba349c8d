package unnamed;

import java.util.EventListener;

/**
 * Told when the window of a screen is hidden.
 */
public interface HideListener extends EventListener {
    /**
     * The screen passed is the one whose window was hidden.
     */
    void onHidden(ViewHandler screen);
}
