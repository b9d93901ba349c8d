package unnamed;

/**
 * Adds no members; combines BaseValue and ReadyCheck.
 */
public interface Refreshable
   extends BaseValue, ReadyCheck
{
}
