package unnamed;

/**
 * Decides which descriptors may take part in protection, and with which protection types.
 */
public interface ChannelPolicy {
    boolean isAllowed(Descriptor descriptor);

    /**
     * The protection types the pair may use.
     */
    ProtectionType[] routeFlags(Descriptor first, Descriptor second);

    /**
     * Whether the pair may use this type.
     */
    boolean containsFlag(Descriptor first, Descriptor second, ProtectionType type);
}
