package unnamed;

import javax.swing.Icon;

/**
 * Kinds of protection a pair of plug-ins or units can have. The ring and tributary kinds come in
 * two forms sharing one label; the second form (_BOTH, _ALT) is the partner of the first.
 * Kinds compare in declaration order.
 */
public final class ProtectionType implements Comparable {
    /**
     * Counts the constants as they are created, so ordinal follows declaration order, which is the
     * order compareTo uses.
     */
    private static int count = 0;
    /**
     * Bit flags. A kind may combine several of them.
     */
    private static final int PROT = 1, RING = 2, DUAL = 4, TRIB = 8, ALT = 16;

    public static final ProtectionType NON_PROTECTED = new ProtectionType("Non-Protected", "comp_link.png", 0);
    public static final ProtectionType HOT_STANDBY = new ProtectionType("Hot Standby", "comp_prot_link.png", PROT);
    public static final ProtectionType SPACE_DIVERSITY = new ProtectionType("Space Diversity", "comp_prot_link.png", PROT);
    public static final ProtectionType FREQUENCY_DIVERSITY = new ProtectionType("Frequency Diversity", "comp_prot_link.png", PROT);
    public static final ProtectionType DUAL_DIVERSITY = new ProtectionType("Dual Diversity", "comp_super_prot_link.png", PROT | DUAL);
    public static final ProtectionType RING_PROTECTION = new ProtectionType("Ring Protection", "comp_ring.png", PROT | RING);
    /**
     * Differs from RING_PROTECTION only by the DUAL flag.
     */
    public static final ProtectionType RING_PROTECTION_BOTH = new ProtectionType("Ring Protection", "comp_ring.png", PROT | RING | DUAL);
    public static final ProtectionType TRIBUTARY_PROTECTION = new ProtectionType("Tributary Protection", "comp_prot_dac.png", PROT | TRIB);
    public static final ProtectionType TRIBUTARY_PROTECTION_ALT = new ProtectionType("Tributary Protection", "comp_prot_dac.png", PROT | TRIB | ALT);
    public static final ProtectionType TRIBUTARY_ALWAYS_ON = new ProtectionType("Tributary Always On", "comp_prot_dac.png", PROT | TRIB);
    public static final ProtectionType TRIBUTARY_ALWAYS_ON_ALT = new ProtectionType("Tributary Always On", "comp_prot_dac.png", PROT | TRIB | ALT);

    public final String label;
    public final Icon icon;
    /** False only for NON_PROTECTED. */
    public final boolean enabled;
    public final boolean protecting;
    private final int flags;
    private final int ordinal = count++;

    private ProtectionType(String label, String iconFile, int flags) {
        this.label = label;
        this.icon = IconLoader.getIcon(this, iconFile);
        this.flags = flags;
        // enabled and protecting are always equal: true for every kind with PROT, which is all of
        // them except NON_PROTECTED.
        this.enabled = this.protecting = (flags & PROT) != 0;
    }

    public boolean isRing() {
        return (flags & RING) != 0;
    }

    public boolean isDual() {
        return (flags & DUAL) != 0;
    }

    public boolean isTributary() {
        return (flags & TRIB) != 0;
    }

    public boolean isTributaryAlt() {
        // Both bits are needed, so only TRIBUTARY_PROTECTION_ALT and TRIBUTARY_ALWAYS_ON_ALT
        // qualify.
        return (flags & (TRIB | ALT)) == (TRIB | ALT);
    }

    /** The second form of a ring or tributary kind, used once the pair protects another pair. */
    public ProtectionType getPartner() {
        // Kinds without a second form, and the second forms themselves, map to themselves.
        return this == RING_PROTECTION ? RING_PROTECTION_BOTH
            : this == TRIBUTARY_PROTECTION ? TRIBUTARY_PROTECTION_ALT
            : this == TRIBUTARY_ALWAYS_ON ? TRIBUTARY_ALWAYS_ON_ALT : this;
    }

    /** The first form again; the inverse of getPartner. */
    public ProtectionType getReverse() {
        return this == RING_PROTECTION_BOTH ? RING_PROTECTION
            : this == TRIBUTARY_PROTECTION_ALT ? TRIBUTARY_PROTECTION
            : this == TRIBUTARY_ALWAYS_ON_ALT ? TRIBUTARY_ALWAYS_ON : this;
    }

    /** Text telling what pairing the item with the partner does. */
    public String describeSwitchOver(String item, String partner) {
        if (!enabled) {
            return "'" + item + "' will not be protected.";
        }
        return "'" + item + "' will be protected by '" + partner + "' (" + label + ").";
    }

    public int compareTo(Object other) {
        // Ordinals are 0 to 10, so the difference cannot overflow.
        return ordinal - ((ProtectionType) other).ordinal;
    }

    public String toString() {
        return label;
    }
}
