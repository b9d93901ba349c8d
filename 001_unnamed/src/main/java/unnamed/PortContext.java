/*
 * Identifies a port context as four parts: a slot category, a CTU type, a slot index and an admin
 * state. All four are non-null and fixed at construction. Instances come from an int mask, from a
 * context name such as "slot3", "odu10", "idu", "terminal", "prot0" or "ring9" through parse, or
 * from the two terminal constants. getMask ORs the four part codes back into one int, and getLabel
 * rebuilds a name from the category and the slot code. Equality and hashing use all four parts,
 * while compareTo and the same-context helpers look only at what a name carries.
 */
package unnamed;

/**
 * Combination of slot type, CTU type, slot index and admin state, with a
 * mask encoding of the four.
 */
public final class PortContext implements Labeled, Comparable
{

    /**
     * Terminal context with the enabled admin state.
     */
    public static final PortContext TERMINAL_ENABLED = new PortContext(SlotCategory.TERMINAL, CtuType.CTU_A, SlotType.SLOT_0, AdminState.ACTIVE);

    /**
     * Terminal context with the disabled admin state.
     */
    public static final PortContext TERMINAL_DISABLED = new PortContext(SlotCategory.TERMINAL, CtuType.CTU_A, SlotType.SLOT_0, AdminState.INACTIVE);

    /**
     * Type of this port context.
     */
    private final SlotCategory type;

    /**
     * CTU type of this port context.
     */
    private final CtuType state;

    /**
     * Slot component of this port context.
     */
    private final SlotType slot;

    /**
     * Admin state of this port context.
     */
    private final AdminState level;

    /**
     * Constructs a new instance of PortContext from the specified parts.
     *
     * @param type port type
     * @param state CTU type
     * @param slot slot identifier
     * @param level admin state
     */
    private PortContext(final SlotCategory type,
                        final CtuType state,
                        final SlotType slot,
                        final AdminState level)
    {
        // Rejects a null for any of the four parts, so every later method can dereference them
        // without checks; both the mask constructor and parse pass through this check.
        Preconditions.checkNotNull(type, state, slot, level);
        // The four fields are final, so a context never changes after construction and its hash
        // stays stable while it sits in a hashed collection.
        this.type = type;
        this.state = state;
        this.slot = slot;
        this.level = level;
    }

    /**
     * Constructs a new instance of PortContext from the specified context
     * mask.
     *
     * @param mask context mask
     */
    public PortContext(final int mask)
    {

        // Each part is decoded by its own type's factory from the whole mask rather than from a
        // pre-split field, so the same int feeds all four lookups; whatever those factories return
        // still goes through the null check of the private constructor.
        this(SlotCategory.fromCode(mask),
             CtuType.fromValue(mask),
             SlotType.fromValue(mask),
             AdminState.fromBits(mask));
    }

    /**
     * Parses a new instance of PortContext from the specified context
     * identifier.
     *
     * @param contextId port context id
     * @param ipv6 selects the enabled admin state if true
     */
    public static PortContext ofPort(final Labeled contextId, 
                                             final boolean ipv6)
    {
        // The parse rules apply to the id's label.
        return parse(contextId.getLabel(), ipv6);
    }

    /**
     * Parses the port context denoted by the given name.
     *
     * @param name context identifier string
     * @param ipv6 selects the enabled admin state if true
     * @throws IllegalArgumentException if the name is not a known context id
     */
    public static PortContext parse(final String name, final boolean ipv6)
    {
        // Exactly one branch of the chain below assigns this; the final else throws instead, so
        // the variable is always assigned by the time the return is reached.
        PortContext retVal;

        // The flag only selects the admin state; every context that is parsed gets
        // CtuType.CTU_A.
        final AdminState level = ipv6 ? AdminState.ACTIVE : AdminState.INACTIVE;
        // Names are matched with equalsIgnoreCase, so "SLOT1", "Slot1" and "slot1" give the same
        // context; a null name throws NullPointerException here, not IllegalArgumentException,
        // because the call is made on name itself.
        if (name.equalsIgnoreCase("slot1")) {
            // The slot family uses the SLOT category with indexes 1 through 12; there is no
            // "slot0" branch, so that name falls through to the exception.
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_1,
                                                             level);
        } else if (name.equalsIgnoreCase("slot2")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_2,
                                                             level);
        } else if (name.equalsIgnoreCase("slot3")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_3,
                                                             level);
        } else if (name.equalsIgnoreCase("slot4")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_4,
                                                             level);
        } else if (name.equalsIgnoreCase("slot5")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_5,
                                                             level);
        } else if (name.equalsIgnoreCase("slot6")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_6,
                                                             level);
        } else if (name.equalsIgnoreCase("slot7")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_7,
                                                             level);
        } else if (name.equalsIgnoreCase("slot8")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_8,
                                                             level);
        } else if (name.equalsIgnoreCase("slot9")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_9,
                                                             level);
        } else if (name.equalsIgnoreCase("slot10")) {
            // Two-digit names are matched whole, so "slot10" never hits the "slot1" branch above;
            // equalsIgnoreCase compares the entire string, not a prefix.
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_10,
                                                             level);
        } else if (name.equalsIgnoreCase("slot11")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_11,
                                                             level);
        } else if (name.equalsIgnoreCase("slot12")) {
            retVal = new PortContext(SlotCategory.SLOT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_12,
                                                             level);
        } else if (name.equalsIgnoreCase("odu1")) {
            // The ODU family uses indexes 1 through 10 and reuses the same SlotType constants as
            // the slot family, so only the category tells "odu3" from "slot3".
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_1,
                                                             level);
        } else if (name.equalsIgnoreCase("odu2")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_2,
                                                             level);
        } else if (name.equalsIgnoreCase("odu3")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_3,
                                                             level);
        } else if (name.equalsIgnoreCase("odu4")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_4,
                                                             level);
        } else if (name.equalsIgnoreCase("odu5")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_5,
                                                             level);
        } else if (name.equalsIgnoreCase("odu6")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_6,
                                                             level);
        } else if (name.equalsIgnoreCase("odu7")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_7,
                                                             level);
        } else if (name.equalsIgnoreCase("odu8")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_8,
                                                             level);
        } else if (name.equalsIgnoreCase("odu9")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_9,
                                                             level);
        } else if (name.equalsIgnoreCase("odu10")) {
            retVal = new PortContext(SlotCategory.ODU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_10,
                                                             level);
        } else if (name.equalsIgnoreCase("idu")) {
            // The name "idu" maps to the CTU category at SLOT_0; getLabel turns CTU back into
            // "idu" through group, so this name round-trips.
            retVal = new PortContext(SlotCategory.CTU,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_0,
                                                             level);
        } else if (name.equalsIgnoreCase("terminal")) {
            // The terminal context uses SLOT_0 like "idu"; with ipv6 true it equals
            // TERMINAL_ENABLED and with false TERMINAL_DISABLED, since those constants use the
            // same category, CTU type and slot.
            retVal = new PortContext(SlotCategory.TERMINAL,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_0,
                                                             level);
        } else if (name.equalsIgnoreCase("prot0")) {
            // The protection family starts at index 0 and runs to 9, unlike the slot and ODU
            // families, which start at 1.
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_0,
                                                             level);
        } else if (name.equalsIgnoreCase("prot1")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_1,
                                                             level);
        } else if (name.equalsIgnoreCase("prot2")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_2,
                                                             level);
        } else if (name.equalsIgnoreCase("prot3")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_3,
                                                             level);
        } else if (name.equalsIgnoreCase("prot4")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_4,
                                                             level);
        } else if (name.equalsIgnoreCase("prot5")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_5,
                                                             level);
        } else if (name.equalsIgnoreCase("prot6")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_6,
                                                             level);
        } else if (name.equalsIgnoreCase("prot7")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_7,
                                                             level);
        } else if (name.equalsIgnoreCase("prot8")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_8,
                                                             level);
        } else if (name.equalsIgnoreCase("prot9")) {
            retVal = new PortContext(SlotCategory.PROT,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_9,
                                                             level);
        } else if (name.equalsIgnoreCase("ring0")) {
            // The ring family also covers indexes 0 through 9; isRing and isRingOrProt test for
            // this category.
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_0,
                                                             level);
        } else if (name.equalsIgnoreCase("ring1")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_1,
                                                             level);
        } else if (name.equalsIgnoreCase("ring2")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_2,
                                                             level);
        } else if (name.equalsIgnoreCase("ring3")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_3,
                                                             level);
        } else if (name.equalsIgnoreCase("ring4")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_4,
                                                             level);
        } else if (name.equalsIgnoreCase("ring5")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_5,
                                                             level);
        } else if (name.equalsIgnoreCase("ring6")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_6,
                                                             level);
        } else if (name.equalsIgnoreCase("ring7")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_7,
                                                             level);
        } else if (name.equalsIgnoreCase("ring8")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_8,
                                                             level);
        } else if (name.equalsIgnoreCase("ring9")) {
            retVal = new PortContext(SlotCategory.RING,
                                                             CtuType.CTU_A,
                                                             SlotType.SLOT_9,
                                                             level);
        } else {
            // Any name not matched above ends here, and the message quotes it; toKnownName relies
            // on this exception type to detect unknown names.
            throw new IllegalArgumentException(
                "Unknown context id '" + name + "'");
        }

        // Each call builds a new instance, so callers must compare contexts with equals rather
        // than ==.
        return retVal;
    }

    /**
     * Returns the mask flag encoding of this instance of
     * PortContext.
     */
    public final int getMask()
    {
        // ORs the four part codes together; the parts stay apart in the result only as far as
        // their codes use separate bits, which is set by the part types, not here.
        return type.code | state.code | slot.code | level.code;
    }

    /**
     * Determines whether or not this port context equals another.
     */
    public final boolean equals(final Object obj)
    {
        // Shortcut
        if (this == obj) {
            return true;
        }

        // Disqualification
        if (!(obj instanceof PortContext)) {
            // instanceof is false for null, so equals(null) returns false here without a separate
            // null check.
            return false;
        }

        // The cast cannot fail after the instanceof test, and because the class is final, no
        // subclass instance can reach this point.
        final PortContext ctx = (PortContext)obj;

        // All four parts must match, so contexts that differ only in admin state, such as
        // TERMINAL_ENABLED and TERMINAL_DISABLED, are unequal.
        if (!type.equals(ctx.type)) {
            return false;
        }

        // The CTU type is compared even though parse always sets CTU_A; it can differ only for
        // contexts built from a mask.
        if (!state.equals(ctx.state)) {
            return false;
        }

        // The slot index is what tells "prot1" from "prot2" within one category.
        if (!slot.equals(ctx.slot)) {
            return false;
        }

        // The same-context helpers parse both sides with false, so this part can never differ
        // between the contexts they compare.
        if (!level.equals(ctx.level)) {
            return false;
        }

        // Presume equality
        return true;
    }

    /**
     * Returns the hash code for this instance of
     * PortContext.
     */
    public final int hashCode()
    {
        // Combines the four part hashes with the multiplier 29 in the same field order as equals,
        // giving 29*(29*(29*type + state) + slot) + level. Equal contexts therefore hash equally,
        // as HashMap and HashSet require, and int overflow simply wraps.
        int hash = 29 * type.hashCode() + state.hashCode();
        hash = 29 * hash + slot.hashCode();
        return 29 * hash + level.hashCode();
    }

    /**
     * Returns the string representation of this instance of
     * PortContext.
     */
    public final String toString()
    {
        // Prints all four parts in field order inside brackets, using each part's own toString;
        // unlike getLabel, this does not give a name that parse accepts.
        return "[ " + type + ", " + state + ", " + slot + ", " + level + " ]";
    }

    /**
     * Returns true if the port type is ODU.
     */
    public final boolean isOduType()
    {
        // Same test as isRing below, written as an explicit branch.
        if (type == SlotCategory.ODU) {
            return true;
        }

        // return false by default
        return false;
    }

    /**
     * True for contexts parsed from "ring0" to "ring9", or built from a mask whose category
     * decodes to RING.
     */
    public final boolean isRing()
    {
        return type == SlotCategory.RING;
    }

    public final boolean isRingOrProt()
    {
        // Groups the two families whose indexes start at 0 in parse: ring and protection.
        return type == SlotCategory.RING || type == SlotCategory.PROT;
    }

    public final boolean isTerminal()
    {
        // Both TERMINAL constants satisfy this, whatever their admin state.
        return type == SlotCategory.TERMINAL;
    }

    /** The context name parse takes, e.g. "slot3", "prot0", "idu" or "terminal". */
    public final String getLabel()
    {
        // For every other category, the index is the slot code shifted right by 12 bits and
        // appended in decimal, so a code of 0x3000 would append 3. Terminal and CTU contexts get
        // the bare group name, matching the "terminal" and "idu" branches of parse, which take no
        // index.
        return type == SlotCategory.TERMINAL || type == SlotCategory.CTU ? group() : group() + (slot.code >> 12);
    }

    /**
     * Derives the name prefix shared by getLabel and compareTo: CTU maps to "idu", and every other
     * category maps to its lower-cased toString.
     */
    private String group()
    {
        return type == SlotCategory.CTU ? "idu" : type.toString().toLowerCase();
    }

    /** Orders by context group name, then by index (the CTU type and admin state are not compared). */
    public final int compareTo(final Object obj)
    {
        // The cast throws ClassCastException for any argument that is not a PortContext, and a
        // null argument throws NullPointerException when its group is read.
        final PortContext ctx = (PortContext) obj;
        // Group names are compared as strings first, so CTU contexts sort by "idu" against the
        // other categories' lower-cased names, not by any enum order.
        final int order = group().compareTo(ctx.group());
        // Within one group, the slot codes are subtracted, so the sign follows code order. Because
        // CTU type and admin state are ignored, TERMINAL_ENABLED and TERMINAL_DISABLED compare as
        // 0 while equals says they differ, and a sorted set or map keyed by PortContext keeps only
        // one of the two.
        return order != 0 ? order : slot.code - ctx.slot.code;
    }

    /** True if both are null, or both labels parse to the same context. */
    public static boolean sameContext(final Labeled a, final Labeled b)
    {
        // When neither is null, both labels go through parse with the same false flag and always
        // get CTU_A, so only category and slot can differ, and case is ignored; a label that is
        // not a known context name makes this throw IllegalArgumentException rather than return
        // false.
        return a == null || b == null ? a == b : parse(a.getLabel(), false).equals(parse(b.getLabel(), false));
    }

    /** True if both are null, or both names parse to the same context. */
    public static boolean sameContextName(final String a, final String b)
    {
        // Follows the same rule as sameContext on raw strings: "Slot3" and "slot3" match, one null
        // and one non-null give false, and an unknown name throws IllegalArgumentException.
        return a == null || b == null ? a == b : parse(a, false).equals(parse(b, false));
    }

    /** The context name that parse gives for n, or n itself if it is not a context name. */
    public static String toKnownName(final String n)
    {
        // Normalises a context name through parse and getLabel, so a known name in any letter case
        // comes back in the form getLabel builds.
        try {
            // The flag passed to parse has no effect on the result, because getLabel ignores admin
            // state.
            return parse(n, false).getLabel();
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught, so a null n still fails with the
            // NullPointerException from parse instead of being returned.
            return n;
        }
    }
}
