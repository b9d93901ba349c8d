/*
 * Unordered pair of Address2 values. Because equality and hashing come from a HashSet, (a, b)
 * equals (b, a).
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class TransitionPair {

    /**
     * If a equals b, the set holds a single element, so the pair equals only another pair of that
     * same value.
     */
    public TransitionPair(Address2 a, Address2 b) {
        members = new HashSet();
        members.add(a);
        members.add(b);
    }
    
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransitionPair)) {
            return false;
        }
        TransitionPair pair = (TransitionPair) other;
        if (members != null) {
            if (!members.equals(pair.members)) {
                return false;
            }
        } else if (pair.members != null) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        if (members != null) {
            return members.hashCode();
        } else {
            return 0;
        }
    }

 
    private final Set members;
}
