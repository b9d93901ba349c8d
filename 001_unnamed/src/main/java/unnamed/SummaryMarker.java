package unnamed;

/**
 * StateListener5 type with no added members, used to tag summary views.
 */
public interface SummaryMarker extends StateListener5
{
}
