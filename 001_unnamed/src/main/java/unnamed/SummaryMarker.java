package unnamed;

/**
 * Displayable type with no added members, used to tag summary views.
 */
public interface SummaryMarker extends Displayable
{
}
