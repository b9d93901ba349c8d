/*
 * Record of one reported event: its descriptor, source component, texts, date, index and limit,
 * plus an alarm state and a kind code fixed at construction. The state starts as NONE,
 * RAISING_AND_ACTIVE or CLEARING, and only markComplete changes it afterwards.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class ReportEntry
{
	private final static EventOID EVENT_ID = new EventOID( "2.1" );

	private final EventDescriptor owner;

	public final PhysicalComponent source;

	public final String key;

	public final String title;

	public final ZonedDate date;

	public final int index;

	public final int limit;

	public String note;

	public AlarmState status = AlarmState.NONE;
	
	public final int kind;

	public final int sortOrder;

	public ReportEntry(	final EventDescriptor info,
						final PhysicalComponent source_,
						final String key_,
						final boolean raising,
						final String title_,
						final ZonedDate date_,
						final int index_,
						final int limit_,
						final String note_,
						final String sortOrder_,
						final int sort )
	{
		super();

		// validate values
		Preconditions.checkAllNotNull( new Object[] { info, source_, key_, title_, date_ } );
		// index must be at least 0; limit must be at least 0 or exactly -1.
		if( ( index_ < 0 ) || ( limit_ < 0 && limit_ != -1 ) )
			throw new IllegalArgumentException();

		// collect values
		this.owner = info;
		this.source = source_;
		// key holds the sortOrder_ argument and title holds key_, and the int sort goes to
		// sortOrder.
		this.key = sortOrder_;
		this.title = key_;
		// Works on a clone, so the caller's ZonedDate can change without affecting the entry.
		this.date = (ZonedDate)date_.clone();
		this.index = index_;
		this.limit = limit_;
		this.note = normalizeNote( note_ );
		this.sortOrder = sort;

		// A descriptor with severity NONE always gives state NONE, whatever raising says.
		status = ( this.owner.severity == Severity.NONE )
			? AlarmState.NONE
			: ( raising ) ? AlarmState.RAISING_AND_ACTIVE : AlarmState.CLEARING;

		// Computed once here, so later state changes do not update kind.
		this.kind = classify( this.owner, this.status );
	}

	// USER INFORMATION ///////////////////////////////////////////////////////

	public final EventOID getEventId()
	{
		return owner.id;
	}

	public final String getName()
	{
		return owner.name;
	}

	public final Severity getKind()
	{
		// A clearing entry reports CLEARED instead of the descriptor's severity.
		if( status == AlarmState.CLEARING )
			return Severity.CLEARED;
		else
			return owner.severity;
	}

	public final boolean hasNote()
	{
		if( note != null )
		{
			// The constructor turns an empty note into null, but note is public and can be set to
			// "" later, so both cases are checked.
			if( note.equals( "" ) == false )
				return true;
		}

		return false;
	}

	/** @return NULL, if no note is present */
	public final String getNote()
	{
		if( hasNote() == false )
			return null;

		return note;
	}

	// MANIPULATORS ///////////////////////////////////////////////////////////

	public final void markComplete()
	{
		// Allowed only from RAISING_AND_ACTIVE; any other state throws.
		if( status != AlarmState.RAISING_AND_ACTIVE )
			throw new IllegalStateException();
		status = AlarmState.RAISING;
	}

	// OBJECT /////////////////////////////////////////////////////////////////

	public final String toString()
	{
		return getName();
	}


	// IMPLEMENTATION /////////////////////////////////////////////////////////

	private static int classify(	final EventDescriptor info, final AlarmState status )
	{
		// Checks in order: clearing gives 1, the fixed EVENT_ID gives 3, another event OID gives
		// 2, and anything else gives 0.
		if( status == AlarmState.CLEARING )
			return 1;
		if( info.id.equals( EVENT_ID ) == true )
			return 3;
		if( ComponentType.isEventOid( info.id ) == true )
			return 2;

		return 0;
	}

	private static String normalizeNote( String note_ )
	{
		String result = note_;

		if( ( note_ == null ) || ( note_.length() < 1 ) )
			result = null;

		return result;
	}

}
