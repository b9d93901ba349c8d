package unnamed;

/**
 * A module's place in the terminal; the locator's label names its context (slot1, odu2, terminal...).
 */
public interface Address {
    Labeled getLocator();
}
