/*
 * Accepts a report entry only when the history panel says its date is not after the reset.
 */
package unnamed;

public final class ExcludeFilter extends ReportFilter
{
	private final HistoryPanel matcher;

	public ExcludeFilter( String s, HistoryPanel history )
	{
		super( s );
		matcher = history;
	}

	public final boolean accepts( ReportEntry h1 )
	{
		return !matcher.isAfterReset( h1.date );
	}
}
