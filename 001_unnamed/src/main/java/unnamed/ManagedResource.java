package unnamed;

/**
 * Combines BaseValue and ValueHolder2 without adding members.
 */
public interface ManagedResource extends BaseValue, ValueHolder2 {
}
