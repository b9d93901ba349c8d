package unnamed;

/**
 * Holds no members; it is only a type.
 */
public final class AccessMarker
{
}
