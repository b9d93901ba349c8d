package unnamed;

/**
 * A delay in seconds chosen from a list of available delays, one of which is the active
 * (recommended) one. Listeners hear each change.
 */
public interface DelaySettings {
    int getDelay();

    /** Throws IllegalArgumentException for a delay that is not available. */
    void setDelay(int seconds);

    int getActiveDelay();

    /**
     * setDelay accepts only these values. The active delay is the recommended one among them.
     */
    int[] getAvailableDelays();

    void addListener(ValueChangeListener listener);
}
