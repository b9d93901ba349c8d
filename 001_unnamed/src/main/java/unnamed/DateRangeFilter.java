package unnamed;

import java.util.Date;

/**
* A filter which accepts {@link ReportEntry ReportEntries}
* whose dates are within the date range of the filter.
*/
public final class DateRangeFilter extends ReportFilter
{
	private Date startDate = null;
	
	private Date endDate = null;
	
	/**
	* Constructs a new <code>DateRangeFilter</code> with the
	* given name.
	*/
	public DateRangeFilter( String s )
	{
		super( s );
	}

	/**
	* Sets the date range accepted by this filter.  A <code>null</code>
	* argument signals that the range accepted by this filter has no
	* limit in that direction.
	*/
	public final void setRange( Date startDate, Date endDate )
	{
		// Both ends present requires start strictly before end; equal dates are refused.
		if( startDate != null && endDate != null && startDate.compareTo( endDate ) >= 0 )
			throw new IllegalArgumentException( "Start date less than or equal to end date!" );
		
		boolean changed = false;
		
		// Each end is replaced only when it differs, so listeners fire just on a real change,
		// including a change to null.
		if( (this.startDate == null && startDate != null)
		||  (this.startDate != null && !this.startDate.equals( startDate )) )
		{
			this.startDate = startDate;
			changed = true;
		}
		
		if( (this.endDate == null && endDate != null)
		||  (this.endDate != null && !this.endDate.equals( endDate )) )
		{
			this.endDate = endDate;
			changed = true;
		}
		
		if( changed )
			notifyChanged();
	}

	/**
	* Returns true if the <code>ReportEntry</code> is within
	* the date range accepted by this filter.
	*/
	public final boolean accepts( ReportEntry hi )
	{
		boolean ok = true;

		Date date = hi.date.date;
		
		// Both ends are inclusive: a date equal to start or end is accepted.
		if( startDate != null && startDate.compareTo( date ) > 0 )
			ok = false;
		else if( endDate != null && endDate.compareTo( date ) < 0 )
			ok = false;

		return ok;
	}
}
