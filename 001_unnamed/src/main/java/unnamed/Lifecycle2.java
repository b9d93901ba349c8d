package unnamed;

/**
 * Combines {@link BaseValue} and {@link ReadyCheck}.
 */
public interface Lifecycle2 extends BaseValue, ReadyCheck {}
