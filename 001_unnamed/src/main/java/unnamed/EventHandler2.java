package unnamed;

/**
 * Callback that is handed a ScreenIdentifier.
 */
public interface EventHandler2 {
    void handle(ScreenIdentifier id);
}
