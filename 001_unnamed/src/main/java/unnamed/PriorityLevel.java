package unnamed;

/**
 * Ethernet traffic priority of a port or of a frame class: codes 0 low to 3 high.
 */
public final class PriorityLevel extends CodedEnum {
    /**
     * Codes 0 to 3 rise with priority; fromLevel maps a code back to one of these four.
     */
    public static final PriorityLevel LOW = new PriorityLevel("Low", 0);
    public static final PriorityLevel MEDIUM_LOW = new PriorityLevel("Medium Low", 1);
    public static final PriorityLevel MEDIUM_HIGH = new PriorityLevel("Medium High", 2);
    public static final PriorityLevel HIGH = new PriorityLevel("High", 3);

    private PriorityLevel(String name, int code) {
        super(name, code);
    }

    /** Throws IllegalArgumentException for an unknown code. */
    public static PriorityLevel fromLevel(int code) {
        return (PriorityLevel) forCode(PriorityLevel.class, code);
    }
}
