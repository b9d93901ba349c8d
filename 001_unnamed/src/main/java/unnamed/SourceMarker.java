package unnamed;

/**
 * Adds nothing to BaseValue and serves as a type marker.
 */
public interface SourceMarker
  extends BaseValue
{
}
