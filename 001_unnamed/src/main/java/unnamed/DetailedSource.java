/*
 * Combines three inherited interfaces and adds one accessor returning a ZonedDate.
 */
package unnamed;

public interface DetailedSource
    extends ReadyCheck, Identifiable, TimeZoneProvider
{

    public abstract ZonedDate getDetails();
}
