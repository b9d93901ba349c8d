package unnamed;

/**
 * Combines Controllable and Clearable with no members of its own.
 */
public interface CompositeInterface extends Controllable, Clearable
{
}
