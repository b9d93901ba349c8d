package unnamed;

/**
 * Creates the protection chosen in ProtectionDialog: the item protected by the partner with the
 * given type.
 */
public interface ProtectionCreator {
    void create(ExtendedDescriptor item, ExtendedDescriptor partner, ProtectionType type);
}
