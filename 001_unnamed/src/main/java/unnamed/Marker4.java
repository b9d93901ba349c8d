package unnamed;

/**
 * Declares no members of its own and only extends BaseValue.
 */
public interface Marker4
    extends BaseValue
{
}
