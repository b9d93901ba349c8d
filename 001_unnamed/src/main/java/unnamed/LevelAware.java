package unnamed;

/**
 * Answers whether the software level of a unit reaches the levels that added features.
 */
public interface LevelAware {
    /**
     * Each method is true once the unit's software level reaches that level.
     */
    boolean meetsLevel2();

    boolean meetsLevel18();

    boolean meetsLevel19();
}
