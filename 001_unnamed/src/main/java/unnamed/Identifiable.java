package unnamed;

/**
 * A marker interface adding nothing to BaseValue.
 */
public interface Identifiable extends BaseValue { }
