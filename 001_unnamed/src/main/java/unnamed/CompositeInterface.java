package unnamed;

/**
 * Combines Describable2 and Clearable with no members of its own.
 */
public interface CompositeInterface extends Describable2, Clearable
{
}
