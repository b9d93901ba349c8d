/*
 * Holds a table of alarm I/O rows, each with a type, an alarm level and a displayed name, and
 * matches the row types against the presets that presetSource supplies. Rows are built with
 * clearRows and addRow, and each setter calls updateState only when the value really changes.
 * Names come from valueSource: an event from it makes syncNames copy its names into the rows, but
 * only while syncing is enabled. Changing any row type turns syncing off and resets every name to
 * "---" until onStarted or onStopped turns it back on. Presets are compared by the type byte at
 * each row index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AlarmIoConfigModel
	extends ModelController
{
	public AlarmIoConfigModel( ItemList2 theAlbum, SlotListPanel theRowSource, ModuleContext context )
	{
		// ------------
		super( context );
		Preconditions.checkNotNull( theAlbum );
		presetSource = theAlbum;
		valueSource = theRowSource;
		// ------------
		// Properly register dependencies
		addDependent( (DataElement) presetSource );
		addDependent( valueSource );
		addLink( (Describable2) valueSource );
	}
	
	// -----------
	public final PortMap[] getPresets()
	{
		// ------------
		return presetSource.getItems4();
	}
	
	// -----------
	public final void clearRows()
	{
		// ------------
		rows.clear();
	}
	
	// -----------
	public final void addRow( AlarmIoType theType, AlarmLevel theCategory )
	{
		// ------------
		Preconditions.checkAllNotNull( theType, theCategory );
		
		// A new row starts with the same "---" placeholder name that setSyncEnabled(false) writes,
		// until syncNames fills in the real name.
		final SettingsRecord row = new SettingsRecord();
		row.setLevel( theType );
		row.setCategory( theCategory );
		row.setName( "---" );
		
		rows.add( row );
	}
	
	// -----------
	public final AlarmIoType getTypeAt( int row )
	{
		// ------------
		return rowAt( row ).level;
	}
	
	// -----------
	public final void setTypeAt( int row, AlarmIoType newValue )
	{
		// ------------
		Preconditions.checkNotNull( newValue );
		final SettingsRecord entry = rowAt( row );
		// An unchanged type returns without touching syncing or state, so re-applying the current
		// value keeps the synced names.
		if ( !newValue.equals( entry.level ) )
		{
			// ----------
			// stop name syncing on changes
			setSyncEnabled( false );
			entry.setLevel( newValue );
			updateState( true );
		}
	}
	
	// -----------
	public final AlarmLevel getValueAt( int row )
	{
		// ------------
		return rowAt( row ).category;
	}
	
	// -----------
	public final void setValueAt( int row, AlarmLevel newValue )
	{
		// ------------
		Preconditions.checkNotNull( newValue );
		final SettingsRecord entry = rowAt( row );
		// The comparison is done on the stored category, so setting the same level again fires no
		// update.
		if ( !entry.category.equals( newValue ) )
		{
			entry.setCategory( newValue );
			updateState( true );
		}
	}
	
	// ------------
	public final String getNameAt( int row )
	{
		// ------------
		return rowAt( row ).name;
	}
	
	// -----------
	public final void applyPreset( PortMap preset )
	{
		// ------------
		Preconditions.checkNotNull( preset );
		// findMatchingPreset returns the first preset that equals the current rows, so applying
		// that same preset does nothing. Applying any other preset rewrites the types row by row.
		if ( !preset.equals( findMatchingPreset() ) )
		{
			// ------------
			// group all updates together
			setBatching( true );
			for ( int i = 0; i < getRowCount(); i++ )
			{
				// Row i takes the preset's port type at index i. The loop runs over this model's
				// row count, so the preset must have at least that many entries.
				final AlarmIoType type = preset.getPortType( i );
				setTypeAt( i, type );
			}
			setBatching( false );
		}
	}
	
	// -----------
	public final PortMap findMatchingPreset()
	{
		// ------------
		final PortMap[] presetArray = getPresets();
		// Returns the first preset whose byte at every row index equals that row's type byteValue.
		// With zero rows every preset matches, so the first is returned. The result is null when
		// no preset matches, including when there are no presets.
		for ( int i = 0; i < presetArray.length; i++ )
		{
			// ----------
			// assume match, flip to no match when ANY
			// cell does not match
			boolean matched = true;
			for ( int y = 0; y < getRowCount(); y++ )
			{
				// ------------
				final Byte type = rowAt( y ).level.byteValue;
				final Byte presetType = presetArray[ i ].getByte( y );
				// Byte.equals compares values, and a null presetType counts as a mismatch.
				if ( !type.equals( presetType ) )
				{
					matched = false;
				}
			}
			if ( matched )
			{
				return presetArray[ i ];
			}
		}
		return null;
	}
	
	// -----------
	public final int getRowCount()
	{
		// ------------
		return rows.size();
	}
	
	// ------------
	public final PortMap selectClosestPreset( boolean resetTable )
	{
		// ------------
		final PortMap[] presetArray = getPresets();
		// With no presets there is nothing to choose from, so the result is null.
		if ( presetArray.length == 0 )
		{
			return null;
		}
		// An exact match returns at once without applying anything, because the rows already hold
		// its types. Otherwise the preset with the fewest mismatched rows wins, and the strict <
		// keeps the earlier one on ties: error counts {3, 1, 1} choose index 1.
		int closest = 0;
		int[] errorCounts = new int[ presetArray.length ];
		for ( int i = 0; i < presetArray.length; i++ )
		{
			// ----------
			// assume match, flip to no match when ANY
			// cell does not match
			boolean matched = true;
			int numErrors = 0;
			for ( int y = 0; y < getRowCount(); y++ )
			{
				// ------------
				final Byte type = rowAt( y ).level.byteValue;
				final Byte presetType = presetArray[ i ].getByte( y );
				if ( !type.equals( presetType ) )
				{
					matched = false;
					// ----------
					// tally all errors in this preset row
					numErrors++;
				}
			}
			if ( matched )
			{
				return presetArray[ i ];
			}
			errorCounts[ i ] = numErrors;
		}
		// ----------
		// find the lowest error / best matching preset entry
		int bestScore = errorCounts[ 0 ];
		for ( int i = 0; i < errorCounts.length; i++ )
		{
			if ( errorCounts[ i ] < bestScore )
			{
				closest = i;
				bestScore = errorCounts[ i ];
			}
		}
		if ( resetTable )
		{
			// Applying goes through setTypeAt, so any row type that changes also clears and
			// disables name syncing.
			applyPreset( presetArray[ closest ] );
		}
		return presetArray[ closest ];
	}
	
	// ------------
	public final void onEvent( PropertyEvent event )
	{
		// ------------
		// sync names if necessary
		final Object source = event.getSource();
		// Sources are compared by identity, so only events raised by the registered valueSource
		// instance trigger a name sync.
		if ( source == valueSource )
		{
			syncNames();
		}
	}
	
	// -----------
	public final void onStarted()
	{
		// ------------
		setSyncEnabled( true );
		super.onStarted();
	}
	
	// -----------
	public final void onStopped()
	{
		// ------------
		setSyncEnabled( true );
		super.onStopped();
	}
	
	// ------------
	private void syncNames()
	{
		// ------------
		if ( syncEnabled )
		{
			// ------------
			// assume no name difference, set
			// to TRUE only when name is different
			boolean differenceFound = false;
			
			// Rows and names are paired by index, so both sides must have the same count; when
			// assertions are on, a mismatch reports both counts, for example "4 vs 3".
			assert getRowCount() == valueSource.getCount() : new StringBuffer().append( getRowCount() ).append( " vs " ).append( valueSource.getCount() ).toString();
			for ( int i = 0; i < getRowCount(); i++ )
			{
				final String name = valueSource.getName( i );
				if ( !rowAt( i ).name.equals( name ) )
				{
					rowAt( i ).setName( name );
					differenceFound = true;
				}
			}
			// notifyChanged runs once after the whole loop, and only if at least one name actually
			// changed.
			if ( differenceFound )
			{
				notifyChanged();
			}
		}
	}
	
	// ------------
	private void setSyncEnabled( boolean newState )
	{
		// ------------
		if ( !newState )
		{
			// The names are cleared before the flag changes, so disabling takes effect on all
			// existing rows at once.
			final int count = getRowCount();
			for ( int i = 0; i < count; i++ )
			{
				rowAt( i ).setName( "---" );
			}
		}
		syncEnabled = newState;
	}
	
	// ------------
	private SettingsRecord rowAt( int row )
	{
		// ------------
		return (SettingsRecord) rows.get( row );
	}
	
	// ------------
	/**
	 * This stores the current port type settings, applied
	 * through setTypeAt().
	 *
	 * @see setTypeAt, setValueAt
	 */
	private final List rows = new ArrayList();
	
	// ------------
	/**
	 * The source of the presets
	 */
	private final ItemList2 presetSource;
	
	// ------------
	/**
	 * The source of the row names
	 */
	private final SlotListPanel valueSource;
	
	// ------------
	/**
	 * A flag that indicates whether names are applied to the rows
	 * or cleared.
	 */
	private boolean syncEnabled = true;
}
