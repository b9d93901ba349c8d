package unnamed;

/**
 * Refreshes what it holds from the terminal on request (the NTP "Synchronize Now").
 */
public interface RefreshHandler {
    /**
     * Called when the user asks for fresh data from the terminal.
     */
    void refresh();
}
