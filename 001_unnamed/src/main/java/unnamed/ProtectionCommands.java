package unnamed;

/**
 * The protection controls of one protectable component: protect it with a partner, break its
 * protection, or swap its primary and secondary members.
 */
public interface ProtectionCommands {
    /**
     * Each command acts on one item from the protectable list.
     */
    void protect(ExtendedDescriptor item);

    void breakProtection(ExtendedDescriptor item);

    void swapPrimaryAndSecondary(ExtendedDescriptor item);
}
