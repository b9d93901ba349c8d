package unnamed;

/**
 * Class with no members; it holds no state and offers no behaviour.
 */
public final class EmptyPlaceholder
{
}
