package unnamed;

/**
 * Path settings that can be compared with, and set to match, the same settings of the other side
 * of a protected pair or ring.
 */
public interface ProtectionSwitchable extends Describable2 {
    /**
     * Makes the other side match this one and describes each setting it changed; null or empty
     * when nothing differed.
     */
    String[] getDescriptions(ProtectionSwitchable other, ConfigurationType type) throws PathException;
}
