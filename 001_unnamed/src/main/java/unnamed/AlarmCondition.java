package unnamed;

/**
 * The condition of one status indicator of an AlarmPanel.
 */
public interface AlarmCondition {
    /**
     * True while the condition this indicator shows is present.
     */
    boolean isActive();
}
