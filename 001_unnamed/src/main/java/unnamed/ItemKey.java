package unnamed;

/**
 * A named entry of an ItemSet, e.g. one reason why a circuit is incorrect. Keys are ordered and
 * equal by name.
 */
public final class ItemKey implements Comparable {
    public final String name;

    public ItemKey(String name) {
        Preconditions.checkNotNull(name);
        this.name = name;
    }

    public int compareTo(Object obj) {
        return name.compareTo(((ItemKey) obj).name);
    }

    public boolean equals(Object obj) {
        return obj instanceof ItemKey && name.equals(((ItemKey) obj).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
