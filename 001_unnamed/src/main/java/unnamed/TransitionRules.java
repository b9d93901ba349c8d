package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pairs that are allowed within each category; order does not matter inside a pair.
 */
public final class TransitionRules {

    //      ****** Initialize HashMap with allowed transition pairs
    private static final Map allowedPairs = new HashMap();

    static {
        initRingPairs();
        initAuxiliaryPairs();
    }

    private static void initRingPairs() {
        List l = new ArrayList();
        l.add(new TransitionPair(Address2.R1, Address2.R2));
        l.add(new TransitionPair(Address2.R1, Address2.R3));
        l.add(new TransitionPair(Address2.R1, Address2.R4));
        l.add(new TransitionPair(Address2.R2, Address2.R3));
        l.add(new TransitionPair(Address2.R2, Address2.R4));
        l.add(new TransitionPair(Address2.R3, Address2.R4));
        allowedPairs.put(Category.RING, l);
    }

    private static void initAuxiliaryPairs() {
        List l = new ArrayList();
        l.add(new TransitionPair(Address2.AUX1, Address2.AUX2));
        l.add(new TransitionPair(Address2.AUX3, Address2.AUX4));
        l.add(new TransitionPair(Address2.AUX5, Address2.AUX6));
        allowedPairs.put(Category.AUXILIARY, l);
    }

    /**
     * Tests whether the two types form an allowed pair within the category.
     * 
     * @param category the group to look in
     * @param from first type of the pair
     * @param to second type of the pair
     * @return boolean true if the pair is allowed.
     */
    public static boolean isAllowedPair(Category category, Address2 from, Address2 to) {
        List pairs = (List) allowedPairs.get(category);
        // A category with no pairs allows nothing.
        if (pairs == null) {
            return false;
        }        
        // Uses the unordered equality of TransitionPair, so (R2, R1) matches (R1, R2).
        return pairs.contains(new TransitionPair(from, to));
    }

    /**
     * Determines whether the <CODE>slotNumber</CODE> is valid within the
     * <CODE>category</CODE> (Ring or Auxiliary).
     * @param category Category to validate against
     * @param slotNumber type to check
     * @return boolean true if valid
     */
    public static boolean isAllowedType(Category category, Address2 slotNumber) {
        if (category.equals(Category.RING)) {
            if (slotNumber.equals(Address2.R1) || slotNumber.equals(Address2.R2)
                || slotNumber.equals(Address2.R3) || slotNumber.equals(Address2.R4)) {
                return true;
            } else {
                return false;
            }
        }
        if (category.equals(Category.AUXILIARY)) {
            // All six AUX types are allowed one by one, even though only some pairs are allowed
            // together.
            if (slotNumber.equals(Address2.AUX1) || slotNumber.equals(Address2.AUX3)
                || slotNumber.equals(Address2.AUX5) || slotNumber.equals(Address2.AUX2)
                || slotNumber.equals(Address2.AUX4) || slotNumber.equals(Address2.AUX6)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

   
}
