/*
 * Defines a fixed set of named UI component kinds, each with five flags that decide whether the
 * component is enabled for a given protection type. isEnabledFor picks exactly one flag per type:
 * each of the three named protection types maps to its own flag, ring types map to the fourth, and
 * anything else maps to the fifth. Equality and hashing use only the name, so two kinds with the
 * same name count as equal whatever their flags.
 */
package unnamed;

public final class ComponentKind
{
    public static final ComponentKind capacityCombo = new ComponentKind("Capacity Combo", false, false, false, true, false);
    public static final ComponentKind modulationCombo = new ComponentKind("Modulation Combo", false, false, false, true, false);
    /**
     * Link Settings is enabled for frequency diversity and for ring types, but not for hot
     * standby, space diversity or other non-ring types.
     */
    public static final ComponentKind linkSettings = new ComponentKind("Link Settings", false, false, true, true, false);
    private final String name;
    private final boolean allowsGroup1;
    private final boolean allowsGroup2;
    private final boolean allowsGroup3;
    private final boolean alwaysShown;
    private final boolean defaultVisible;

    static
    {
        new ComponentKind("Profile Combo", false, false, false, true, false);
        new ComponentKind("Peer Polarization Panel", false, false, false, true, true);
        new ComponentKind("Peer Polarization IP Address Field", false, false, false, false, false);
        new ComponentKind("Peer Polarization Chassic Type Combo", false, false, false, false, false);
        new ComponentKind("Peer Polarization Slot Combo", true, true, true, true, false);
        new ComponentKind("Peer Polarization Polarity Combo", false, false, true, true, false);
    }

    private ComponentKind(String name, boolean allowsGroup1, boolean allowsGroup2, boolean allowsGroup3, boolean alwaysShown, boolean defaultVisible)
    {
        // A null name is refused up front because equals and hashCode both dereference it.
        Preconditions.checkNotNull(name);
        this.name = name;
        this.allowsGroup1 = allowsGroup1;
        this.allowsGroup2 = allowsGroup2;
        this.allowsGroup3 = allowsGroup3;
        this.alwaysShown = alwaysShown;
        this.defaultVisible = defaultVisible;
    }

    /**
     * The three named types are tested before isRing, so they win even if one of them also reports
     * itself as a ring. A null type throws NullPointerException on the first equals call.
     */
    public final boolean isEnabledFor(ProtectionType type)
    {
        if(type.equals(ProtectionType.HOT_STANDBY))
            return allowsGroup1;
        if(type.equals(ProtectionType.SPACE_DIVERSITY))
            return allowsGroup2;
        if(type.equals(ProtectionType.FREQUENCY_DIVERSITY))
            return allowsGroup3;
        if(type.isRing())
            return alwaysShown;
        else
            return defaultVisible;
    }

    public final boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(!(o instanceof ComponentKind))
            return false;
        ComponentKind el = (ComponentKind)o;
        if(!name.equals(el.name))
            return false;
        else
            return true;
    }

    public final int hashCode()
    {
        return name.hashCode();
    }
}
