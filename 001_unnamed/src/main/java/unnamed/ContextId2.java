package unnamed;

/**
 * Represents a slot number.
 * Slot numbers range from 1 to 10.
 */
public final class ContextId2 implements Comparable {

    /**
     * The name of the slot, such as "Slot 1".
     */
    private String displayName;

    /**
     * The key of the slot, such as "slot1".
     */
    public String keyName;

    private int slotNumber;

    /**
     * Creates a new slot number object for the given slot.
     */
    public ContextId2(int number) {
        // Validation runs before any field is set, so a bad number never yields a partly built
        // object.
        checkSlotNumber(number);
        slotNumber = number;
        displayName = new StringBuffer().append("Slot ").append(number).toString();
        keyName = new StringBuffer().append("slot").append(number).toString();
    }

    /**
     * Throws an IllegalArgumentException unless the given slot number is valid.
     */
    private static void checkSlotNumber(int number) {
        if (number < 1 || number > 10)
            throw new IllegalArgumentException();
    }

    /**
     * Returns a new instance for the given ID text.
     */
    public static ContextId2 parse(String x) {
        // Parsing ignores case, so "Slot3" gives slot 3. "slot0", "slot11" and "slot" with no
        // number all throw IllegalArgumentException.
        x = x.toLowerCase();
        if (!x.startsWith("slot"))
            throw new IllegalArgumentException(new StringBuffer().append("Context ID is not valid: ").append(x).toString());
        try {
            String number = x.substring("slot".length());
            return new ContextId2(Integer.parseInt(number));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(new StringBuffer().append("Context ID is not valid: ").append(x).toString());
        }
    }

    /**
     * Equality is based on the derived names, which only differ when the slot numbers differ, so
     * it agrees with compareTo.
     */
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContextId2)) return false;
        final ContextId2 id = (ContextId2) o;
        if (keyName != null ? !keyName.equals(id.keyName) : id.keyName != null) return false;
        if (displayName != null ? !displayName.equals(id.displayName) : id.displayName != null) return false;
        return true;
    }

    public final int hashCode() {
        int hash = 0;
        hash = 29 * hash + (displayName != null ? displayName.hashCode() : 0);
        hash = 29 * hash + (keyName != null ? keyName.hashCode() : 0);
        return hash;
    }

    public final String toString() {
        return displayName;
    }

    /**
     * Orders by slot number, so slot 2 comes before slot 10, unlike ordering by name text.
     */
    public final int compareTo(Object o) {
        ContextId2 id = (ContextId2) o;
        return new Integer(slotNumber).compareTo(new Integer(id.slotNumber));
    }
}
