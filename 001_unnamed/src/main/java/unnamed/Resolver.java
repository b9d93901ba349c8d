package unnamed;

/**
 * Gives the key under which a named interface option is kept: its type or its name.
 */
public interface Resolver {
    /**
     * Returns the key for the option, either its type or its name.
     */
    Object resolve(InterfaceId type, String name);
}
