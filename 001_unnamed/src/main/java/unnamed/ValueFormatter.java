package unnamed;

/**
 * Formats a component type as text, with or without an address key.
 */
public interface ValueFormatter {
    String format(ComponentType type, Address2 key);

    String format(ComponentType type);
}
