package unnamed;

/**
 * A condition that is checked each time it is asked.
 */
public interface BooleanCondition {
    /** Always true. */
    BooleanCondition ALWAYS = new AlwaysCondition();

    /**
     * Evaluated anew on every call, so the answer can change between calls.
     */
    boolean check();

    /** The condition that always holds. */
    final class AlwaysCondition implements BooleanCondition {
        public boolean check() {
            return true;
        }
    }
}
