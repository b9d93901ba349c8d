package unnamed;

/**
 * Protection switch mixin.
 */
public interface ExtendedProtectionSwitchable extends ProtectionSwitchable {}
