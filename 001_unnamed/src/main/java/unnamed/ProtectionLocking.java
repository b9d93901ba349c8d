package unnamed;

/**
 * Specifies the possible protection locking paths.
 */
public class ProtectionLocking extends CodedEnum {

    /**
     * Identifies the resolver for protection locking values.
     */
    public static final ModelResolver TYPE =
        new ModelResolver("Protection locking path", ProtectionLocking.class);

    /**
     * Automatic protection locking path selection.
     */
    public static final ProtectionLocking OFF_AUTO = new ProtectionLocking("Off (Auto)", 0);
    /**
     * Locked to the primary path.
     */
    public static final ProtectionLocking PRIMARY = new ProtectionLocking("Primary", 1);
    /**
     * Locked to the secondary path.
     */
    public static final ProtectionLocking SECONDARY = new ProtectionLocking("Secondary", 2);
    /**
     * Locked to both the primary and the secondary path.
     */
    public static final ProtectionLocking PRIMARY_AND_SECONDARY = new ProtectionLocking("Primary and Secondary", 3);

    /**
     * Private, so only the four constants exist; their codes run from 0 to 3.
     */
    private ProtectionLocking(final String name, final int code) {
        super(name, code);
    }

    /**
     * Retrieves a value from its raw value.
     *
     * @param value  The raw value to look up.
     * @return  {@link ProtectionLocking ProtectionLocking} value.
     */
    public static ProtectionLocking fromValue(final int value) {
        // Looks the value up by its code among the ProtectionLocking constants.
        return (ProtectionLocking) forCode(ProtectionLocking.class, value);
    }

    /**
     * Only PRIMARY and SECONDARY are offered for selection; OFF_AUTO and PRIMARY_AND_SECONDARY are
     * left out.
     */
    public static Object[] selectableValues() {
        return new Object[] {
            PRIMARY,
            SECONDARY
        };
    }

}
