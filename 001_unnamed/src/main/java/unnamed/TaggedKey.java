package unnamed;

/**
 * A key with an index, a label and a level.
 * Equality and hash code are based on the index only.
 */
public class TaggedKey {

    /**
     * The label and level do not affect equality or hashing.
     */
    public final int index;
    public final String label;
    public final int level;

    public TaggedKey(int index, String label, int level) {
        // Fills in defaults; the type, priority, profilable and format values are not stored.
        this(index, label, (byte) 2, level, -1, true, Standard.SNMP);
    }

    public TaggedKey(int index, String label, byte type, int level, int priority, boolean profilable, Standard format) {
        assert (label != null);
        this.index = index;
        this.label = label;
        this.level = level;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return label + ":" + index;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }
        TaggedKey pi = (TaggedKey) obj;
        if (index != pi.index) {
            return false;
        }
        return true;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Matches equals: keys with the same index collide and compare equal.
        return index;
    }

}
