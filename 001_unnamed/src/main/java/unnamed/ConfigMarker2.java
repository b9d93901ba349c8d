package unnamed;

/**
 * Marker type with no members, used to tag BaseValue types.
 */
public interface ConfigMarker2
    extends BaseValue
{
}
