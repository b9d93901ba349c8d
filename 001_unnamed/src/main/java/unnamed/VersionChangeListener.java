package unnamed;

import java.util.EventListener;

/**
 * Told when the terminal runs another software version than at connection time.
 */
public interface VersionChangeListener extends EventListener {
    /**
     * Called when the terminal's software version differs from connection time.
     */
    void onVersionChanged(VersionChangeEvent event);
}
