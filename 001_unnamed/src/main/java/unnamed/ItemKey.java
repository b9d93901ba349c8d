package unnamed;

/**
 * A named entry of an ItemSet, e.g. one reason why a circuit is incorrect, with the type of the
 * failure (which picks its icon). Keys are ordered and equal by name.
 */
public final class ItemKey implements Comparable {
    public final FailureType type;
    public final String name;

    public ItemKey(FailureType type, String name) {
        Preconditions.checkNotNull(type, name);
        this.type = type;
        this.name = name;
    }

    /**
     * The type plays no part in order or equality. Two keys with the same name are equal whatever
     * their types, so a set keeps only one of them.
     */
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
