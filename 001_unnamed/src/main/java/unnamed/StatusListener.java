package unnamed;

/**
 * Marker interface extending Displayable3 with no members of its own.
 */
public interface StatusListener
    extends Displayable3
{
}
