package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A location in a terminal chassis: the controller, an option or fan slot, the ODU of an option
 * slot, a ring port or an auxiliary port. Every terminal type has its own set of locations (see
 * Category). label is the terminal's context name of the location and name its display name. Locations compare in declaration order and are
 * equal only to themselves.
 */
public final class Address2 implements Comparable, Labeled {
    /**
     * Declared above the constants. Static fields initialise in text order, so further down it
     * would still be null when the constructors run.
     */
    private static final List ALL = new ArrayList();

    public final Category category;
    /** NCC, OPTION, FAN or OPTION_ODU; null for ring and auxiliary ports. */
    public final SlotType3 slotType;
    /** Number among the locations of its slot type, also shown after a module name ("RAC 3"). */
    public final int number;
    public final String label;
    public final String name;
    private final Address2 parent;
    /**
     * Index in ALL, unique per location. compareTo gives 0 only for the same location.
     */
    private final int ordinal;

    // Five-position indoor unit: controller, option slots 1-4, fan slot 5, the ODU of slot 1.
    public static final Address2 IDU5_ADDRESS_1 = new Address2(Category.IDU5, SlotType3.NCC, 1, "terminal", "Terminal", null);
    public static final Address2 IDU5_ADDRESS_2 = new Address2(Category.IDU5, SlotType3.OPTION, 1, "slot1", "Slot 1", null);
    public static final Address2 IDU5_ADDRESS_3 = new Address2(Category.IDU5, SlotType3.OPTION, 2, "slot2", "Slot 2", null);
    public static final Address2 IDU5_ADDRESS_4 = new Address2(Category.IDU5, SlotType3.OPTION, 3, "slot3", "Slot 3", null);
    public static final Address2 IDU5_ADDRESS_5 = new Address2(Category.IDU5, SlotType3.OPTION, 4, "slot4", "Slot 4", null);
    public static final Address2 IDU5_ADDRESS_6 = new Address2(Category.IDU5, SlotType3.FAN, 1, "slot5", "Slot 5", null);
    /**
     * An ODU's parent slot must be declared above it. Declared below, it would still be null here.
     */
    public static final Address2 IDU5_ADDRESS_7 = new Address2(Category.IDU5, SlotType3.OPTION_ODU, 1, "odu1", "ODU 1", IDU5_ADDRESS_2);
    // Four-position indoor unit: controller, option slots 1-3, fan slot 4, the ODU of slot 1.
    public static final Address2 IDU4_ADDRESS_1 = new Address2(Category.IDU4, SlotType3.NCC, 1, "terminal", "Terminal", null);
    public static final Address2 IDU4_ADDRESS_2 = new Address2(Category.IDU4, SlotType3.OPTION, 1, "slot1", "Slot 1", null);
    public static final Address2 IDU4_ADDRESS_3 = new Address2(Category.IDU4, SlotType3.OPTION, 2, "slot2", "Slot 2", null);
    public static final Address2 IDU4_ADDRESS_4 = new Address2(Category.IDU4, SlotType3.OPTION, 3, "slot3", "Slot 3", null);
    public static final Address2 IDU4_ADDRESS_5 = new Address2(Category.IDU4, SlotType3.FAN, 1, "slot4", "Slot 4", null);
    public static final Address2 IDU4_ADDRESS_6 = new Address2(Category.IDU4, SlotType3.OPTION_ODU, 1, "odu1", "ODU 1", IDU4_ADDRESS_2);
    // Node unit: controller, option slots 1-4, fan slot 5, one ODU per option slot.
    public static final Address2 INU_ADDRESS_1 = new Address2(Category.INU, SlotType3.NCC, 1, "terminal", "Terminal", null);
    public static final Address2 INU_ADDRESS_2 = new Address2(Category.INU, SlotType3.OPTION, 1, "slot1", "Slot 1", null);
    public static final Address2 INU_ADDRESS_3 = new Address2(Category.INU, SlotType3.OPTION, 2, "slot2", "Slot 2", null);
    public static final Address2 INU_ADDRESS_4 = new Address2(Category.INU, SlotType3.OPTION, 3, "slot3", "Slot 3", null);
    public static final Address2 INU_ADDRESS_5 = new Address2(Category.INU, SlotType3.OPTION, 4, "slot4", "Slot 4", null);
    public static final Address2 INU_ADDRESS_6 = new Address2(Category.INU, SlotType3.FAN, 1, "slot5", "Slot 5", null);
    public static final Address2 INU_ADDRESS_7 = new Address2(Category.INU, SlotType3.OPTION_ODU, 1, "odu1", "ODU 1", INU_ADDRESS_2);
    public static final Address2 INU_ADDRESS_8 = new Address2(Category.INU, SlotType3.OPTION_ODU, 2, "odu2", "ODU 2", INU_ADDRESS_3);
    public static final Address2 INU_ADDRESS_9 = new Address2(Category.INU, SlotType3.OPTION_ODU, 3, "odu3", "ODU 3", INU_ADDRESS_4);
    public static final Address2 INU_ADDRESS_10 = new Address2(Category.INU, SlotType3.OPTION_ODU, 4, "odu4", "ODU 4", INU_ADDRESS_5);
    // Expanded node unit: controller, option slots 1-10, fan slots 11-12, one ODU per option slot.
    public static final Address2 INUE_ADDRESS_1 = new Address2(Category.INUE, SlotType3.NCC, 1, "terminal", "Terminal", null);
    public static final Address2 INUE_ADDRESS_2 = new Address2(Category.INUE, SlotType3.OPTION, 1, "slot1", "Slot 1", null);
    public static final Address2 INUE_ADDRESS_3 = new Address2(Category.INUE, SlotType3.OPTION, 2, "slot2", "Slot 2", null);
    public static final Address2 INUE_ADDRESS_4 = new Address2(Category.INUE, SlotType3.OPTION, 3, "slot3", "Slot 3", null);
    public static final Address2 INUE_ADDRESS_5 = new Address2(Category.INUE, SlotType3.OPTION, 4, "slot4", "Slot 4", null);
    public static final Address2 INUE_ADDRESS_6 = new Address2(Category.INUE, SlotType3.OPTION, 5, "slot5", "Slot 5", null);
    public static final Address2 INUE_ADDRESS_7 = new Address2(Category.INUE, SlotType3.OPTION, 6, "slot6", "Slot 6", null);
    public static final Address2 INUE_ADDRESS_8 = new Address2(Category.INUE, SlotType3.OPTION, 7, "slot7", "Slot 7", null);
    public static final Address2 INUE_ADDRESS_9 = new Address2(Category.INUE, SlotType3.OPTION, 8, "slot8", "Slot 8", null);
    public static final Address2 INUE_ADDRESS_10 = new Address2(Category.INUE, SlotType3.OPTION, 9, "slot9", "Slot 9", null);
    public static final Address2 INUE_ADDRESS_11 = new Address2(Category.INUE, SlotType3.OPTION, 10, "slot10", "Slot 10", null);
    public static final Address2 INUE_ADDRESS_12 = new Address2(Category.INUE, SlotType3.FAN, 1, "slot11", "Slot 11", null);
    public static final Address2 INUE_ADDRESS_13 = new Address2(Category.INUE, SlotType3.FAN, 2, "slot12", "Slot 12", null);
    public static final Address2 INUE_ADDRESS_14 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 1, "odu1", "ODU 1", INUE_ADDRESS_2);
    public static final Address2 INUE_ADDRESS_15 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 2, "odu2", "ODU 2", INUE_ADDRESS_3);
    public static final Address2 INUE_ADDRESS_16 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 3, "odu3", "ODU 3", INUE_ADDRESS_4);
    public static final Address2 INUE_ADDRESS_17 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 4, "odu4", "ODU 4", INUE_ADDRESS_5);
    public static final Address2 INUE_ADDRESS_18 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 5, "odu5", "ODU 5", INUE_ADDRESS_6);
    public static final Address2 INUE_ADDRESS_19 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 6, "odu6", "ODU 6", INUE_ADDRESS_7);
    public static final Address2 INUE_ADDRESS_20 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 7, "odu7", "ODU 7", INUE_ADDRESS_8);
    public static final Address2 INUE_ADDRESS_21 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 8, "odu8", "ODU 8", INUE_ADDRESS_9);
    public static final Address2 INUE_ADDRESS_22 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 9, "odu9", "ODU 9", INUE_ADDRESS_10);
    public static final Address2 INUE_ADDRESS_23 = new Address2(Category.INUE, SlotType3.OPTION_ODU, 10, "odu10", "ODU 10", INUE_ADDRESS_11);

    /** The slot of the radio of an indoor unit. */
    public static final Address2 slotAddress = IDU5_ADDRESS_2;

    /**
     * Ring and auxiliary ports have no slot type, so getPosition throws for them.
     */
    public static final Address2 R1 = new Address2(Category.RING, null, 1, "ring1", "Ring 1", null);
    public static final Address2 R2 = new Address2(Category.RING, null, 2, "ring2", "Ring 2", null);
    public static final Address2 R3 = new Address2(Category.RING, null, 3, "ring3", "Ring 3", null);
    public static final Address2 R4 = new Address2(Category.RING, null, 4, "ring4", "Ring 4", null);

    public static final Address2 AUX1 = new Address2(Category.AUXILIARY, null, 1, "aux1", "Aux 1", null);
    public static final Address2 AUX2 = new Address2(Category.AUXILIARY, null, 2, "aux2", "Aux 2", null);
    public static final Address2 AUX3 = new Address2(Category.AUXILIARY, null, 3, "aux3", "Aux 3", null);
    public static final Address2 AUX4 = new Address2(Category.AUXILIARY, null, 4, "aux4", "Aux 4", null);
    public static final Address2 AUX5 = new Address2(Category.AUXILIARY, null, 5, "aux5", "Aux 5", null);
    public static final Address2 AUX6 = new Address2(Category.AUXILIARY, null, 6, "aux6", "Aux 6", null);

    private Address2(Category category, SlotType3 slotType, int index, String label, String name, Address2 parent) {
        this.category = category;
        this.slotType = slotType;
        this.number = index;
        this.label = label;
        this.name = name;
        this.parent = parent;
        // Taken before the add, so the first location gets 0, the second 1, and so on.
        this.ordinal = ALL.size();
        ALL.add(this);
    }

    public String getLabel() {
        return label;
    }

    /** The option slot of an ODU; null for every other location. */
    public Address2 getParent() {
        return parent;
    }

    /** The terminal's context of this location; throws IllegalArgumentException if it has none. */
    public PortContext getKey() {
        return PortContext.parse(label, false);
    }

    /**
     * The plug-in position of an option or fan slot: option slots first, then the fan slots.
     * Throws IllegalStateException for the other locations.
     */
    public int getPosition() {
        if (slotType == SlotType3.OPTION) return number;
        // Fan slots come after the option slots. With a count() of 10, fan 2 gives position 12.
        if (slotType == SlotType3.FAN) return category.count() + number;
        throw new IllegalStateException(name + " is not a plug-in position");
    }

    /** The index among the locations of that slot type of the plug-in position (or index) i. */
    public static int resolve(Category category, SlotType3 type, int i) {
        // The inverse of getPosition for fans: with a count() of 10, position 12 gives fan 2.
        // Other types pass through unchanged.
        return type == SlotType3.FAN ? i - category.count() : i;
    }

    /** The location of the category with that slot type and index; null if there is none. */
    public static Address2 lookup(Category category, SlotType3 type, int index) {
        Address2[] addresses = category.getAddresses();
        for (int i = 0; i < addresses.length; i++) {
            // The first location of the category with that type and number. Numbers are unique per
            // type within a category.
            if (addresses[i].slotType == type && addresses[i].number == index) return addresses[i];
        }
        return null;
    }

    /**
     * The first location whose context is the given one. Locations of different terminal types
     * can share a context; this gives the one declared first. Throws IllegalArgumentException if
     * none has it.
     */
    public static Address2 forContext(PortContext context) {
        for (int i = 0; i < ALL.size(); i++) {
            Address2 a = (Address2) ALL.get(i);
            // Matched by label only, so "terminal" always gives IDU5_ADDRESS_1, declared first,
            // whatever the terminal type.
            if (a.label.equals(context.getLabel())) return a;
        }
        throw new IllegalArgumentException("No location for context " + context);
    }

    public int compareTo(Object other) {
        // Both ordinals are small and non-negative, so the difference cannot overflow. A
        // non-Address2 argument throws ClassCastException.
        return ordinal - ((Address2) other).ordinal;
    }

    /**
     * The display name, so lists and messages show "Slot 1" and not the context label.
     */
    public String toString() {
        return name;
    }
}
