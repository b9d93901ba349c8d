/*
 * Combines an alarm data source, a chart entry list and a status container under one controller.
 * It derives the active range from the source's display name and chart entries, and notifies only
 * when that range changes. A fallback range set through setActive is cleared whenever the
 * controller starts or stops.
 */
package unnamed;

public final class RangeSelectionModel
extends ModelController
implements DataSource3, ViewSource
{
	private final AlarmSource dataSource;
	private final TypedEntryList chartSource;
	private final ItemContainer statusSource;
	private ResourceFile currentRange = null;
	private ResourceFile selectedRange = null;

	public RangeSelectionModel(
		ModuleContext context,
		AlarmSource dataSource,
		TypedEntryList chartSource,
		ItemContainer statusSource )
	{
		super( context );
	
		Preconditions.notNull( dataSource,chartSource,statusSource );
		
		this.dataSource = dataSource;
		this.chartSource = chartSource;
		this.statusSource = statusSource;
	
		// All three sources are dependents, but only the first two are linked below, so only their
		// events reach onEvent.
		addDependent( (DataElement)this.dataSource, true );
		addDependent( (DataElement)this.chartSource, true );
		addDependent( (DataElement)this.statusSource, true );
		addLink( this.dataSource );
		addLink( this.chartSource );
	}
	
	public final LicenseStatus getConfig()
	{
		return dataSource.getStatus();
	}

	public final ResourceFile getActive()
	{
		return currentRange;
	}

	public final ResourceFile getFallback()
	{
		return selectedRange;
	}
	
	public final void setActive( ResourceFile range )
	{
		Preconditions.notNull( range );
		
		// Only the fallback is replaced; the active range keeps its derived value.
		selectedRange = range;

		updateState( true );
	}

	public final void onStarted()
	{
		// The active range is recomputed before the fallback is dropped and the base start runs.
		updateCurrentRange();
		selectedRange = null;
		
		super.onStarted();
	}

	public final void onStopped()
	{
		dataSource.clearView();
		chartSource.clearView();
		statusSource.clearView();

		selectedRange = null;

		super.onStopped();
	}
	
	private void updateCurrentRange()
	{
		ResourceFile cr = new ResourceFile(
			dataSource.getDisplayName(), null, chartSource.getEntries() );
		// Comparing with equals keeps repeated events with unchanged data from notifying
		// listeners.
		if( !cr.equals( currentRange) )
		{
			currentRange = cr;
			notifyChanged();
		}
	}
	
	public final void onEvent( PropertyEvent ev )
	{
		if( ev.getSource() == dataSource
		||  ev.getSource() == chartSource )
			updateCurrentRange();		
	}
}
