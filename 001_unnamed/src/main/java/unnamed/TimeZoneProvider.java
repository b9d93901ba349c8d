package unnamed;

import java.util.TimeZone;

/**
 * Supplies a time zone together with a flag saying whether it is in use.
 */
public interface TimeZoneProvider {

	public abstract boolean isEnabled();

	public abstract TimeZone getTimeZone2();
}
