package unnamed;

/**
 * slot types flag capacity settings that belong to a special slot
 * of the chassis rather than to a port.
 * each type has a rendering code and a label.
 */

public final class SlotType3 implements Comparable {

    /**
     * the option card slot.
     */
    public static final SlotType3 OPTION = new SlotType3("S", "Option Slot");

    /**
     * the ODU option card slot.
     */
    public static final SlotType3 OPTION_ODU
            = new SlotType3("S", "Option Slot ODU");

    /**
     * the NCC card slot.
     */
    public static final SlotType3 NCC = new SlotType3("C", "NCC Slot");

    /**
     * the fan slot.
     */
    public static final SlotType3 FAN = new SlotType3("F", "Fan Slot");

    static {
        // This instance has no field, so it is not reachable, but it still takes an ordinal
        // through count.
        new SlotType3("AOU", "AOU");
    }

    /**
     * the slot code.
     */
    private final String code;

    /**
     * the slot label.
     */
    public final String label;

    /**
     * the number of created instances, reset once the types above exist.
     */
    private static int count = 0;

    /**
     * the ordinal number of this instance.
     */
    private final int ordinal = count++;

    /**
     * creates a new slot type.
     *
     * @param markup the rendering code of the slot.
     * @param name   the label identifying the slot.
     */
    private SlotType3(String markup, String name) {
        Preconditions.checkNotNull(markup, name);
        code = markup;
        label = name;
    }

    /**
     * gets a formatted string to print out the instance.
     *
     * @return the slot code.
     */
    public final String toString() {
        // OPTION and OPTION_ODU both print "S"; use label or identity to tell them apart.
        return code;
    }

    /**
     * performs a quick equality check.
     *
     * @param object some object to check.
     * @return true when the given object is identical to this.
     */
    public final boolean equals(Object object) {
        // Identity equality works because the constructor is private and each instance is built
        // once; hashCode stays the identity one to match.
        return this == object;
    }

    /**
     * compares the ordinals.
     */
    public final int compareTo(Object object) {
        SlotType3 target;
        if (!(object instanceof SlotType3)) {
            // Every non-SlotType3 object, null included, compares as smaller than a slot type.
            return 1;
        } else {
            target = (SlotType3) object;
            // Ordinals are small, so the subtraction cannot overflow; for example NCC against
            // OPTION gives 2 - 0 = 2.
            return ordinal - target.ordinal;
        }
    }

}
