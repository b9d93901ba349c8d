package unnamed;

/**
 * Takes the value that a menu action carries.
 */
public interface ValueReceiver {
    /**
     * Receives the value carried by the menu action that was chosen.
     */
    void accept(Object value);
}
