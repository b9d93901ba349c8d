package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Table controller for per-channel status; each row is one channel, each column one of the labels
 * registered in addChannelRows.
 */
public class KL extends BaseModelController implements EditableView2
{
	private AbstractValueHolder module = null;
	private PortList view = null;
	private SlotContainer frameStats = null;
	/**
	 * Replaced by getState() on start; this initial model has no columns.
	 */
	private RowModel tableModel = TableBuilder.build( new ChannelValueProvider( this, null ) );
	private final Map channelLabels = new HashMap();
	private PanelConfig config = null;
	public static Class classRef;
	
	public KL( ModuleContext ls, AbstractValueHolder module, PanelConfig config, SlotContainer frameStats, PortList view )
	{
		super( ls );
		
		Preconditions.checkNotNull( module, config );

		this.view = view;
		this.module = module;
		this.config = config;
		this.frameStats = frameStats;
		
		// Each collaborator is made a dependency and then linked, so its changes reach this table.
		addDependent( this.view );
		addLink( (Describable2)this.view );

		addDependent( this.module );
		addLink( (Describable2)this.module );

		addDependent( this.config );
		addLink( (Describable2)this.config );

		addDependent( this.frameStats );
		addLink( this.frameStats );
	}

	public final void start()
	{
		getState();
		// Rows are only refreshed here; getState() has already added the two blank rows.
		tableModel.refreshRows();
		
		// With deferred set, the module is refreshed before the base start runs.
		if ( config.deferred )
		{
			module.refresh();
		}

		super.start();
	}

	public final void onEvent( PropertyEvent r )
	{
		// Any property event redraws the whole table; the event itself is not inspected.
		tableModel.refreshRows();
		
		notifyChanged();
	}

	// Rebuilds the table model with the channel columns and two blank rows
	private void getState()
	{
		RowModel u = TableBuilder.build( new ChannelValueProvider( this, null ) );
		
		// Columns must be set before addEmptyRows reads the column count, otherwise the rows would
		// have zero cells.
		addChannelRows( u );
		addEmptyRows( u );
		
		tableModel = u;
	}

	private static void addEmptyRows( RowModel u )
	{
		int columnCount = u.getTableModel().getColumnCount();
		
		// Exactly two rows, so valueAt is only asked for rows 0 and 1.
		for ( int i=0; i<2; i++ )
		{
			Object[] row = new Object[columnCount];
			u.addRow( row );
		}
		
		u.refreshRows();
	}
	
	private void addChannelRows( RowModel u )
	{
		// Clearing keeps keys 0..6 matching column positions if this runs again.
		channelLabels.clear();

		//Each property is included as a different entry in the channelLabels HashMap
		//It's not a hashtable with just one [key,pair] and a list of other properties
		//The line below says channelLabels[0] = "Channel"
		channelLabels.put( new Integer( 0 ), "Channel" );
		// Keys must equal column order, since ChannelValueProvider looks labels up by column
		// index.
		u.addEntry( "Channel", false, null );

		channelLabels.put( new Integer( 1 ), "Channel Up" );
		u.addEntry( "Channel Up", false, null );

		channelLabels.put( new Integer( 2 ), "Speed" );
		u.addEntry( "Speed", false, null );

		channelLabels.put( new Integer( 3 ), "Rx Frames" );
		u.addEntry( "Rx Frames", false, null );

		channelLabels.put( new Integer( 4 ), "Tx Frames" );
		u.addEntry( "Tx Frames", false, null );

		channelLabels.put( new Integer( 5 ), "Rx Data Rate" );
		u.addEntry( "Rx Data Rate", false, null );

		channelLabels.put( new Integer( 6 ), "Tx Data Rate" );
		u.addEntry( "Tx Data Rate", false, null );
	}
	
	public final TableModel getTableModel()
	{
		return tableModel.getTableModel();
	}
	
	public final ListSelectionModel getSelectionModel()
	{
		return tableModel.getSelectionModel();
	}
	
	public final boolean isRowSelected( int i )
	{
		return tableModel.isRowEditable( i );
	}
	
	public final Keyed getRow( int i )
	{
		return tableModel.getRow( i );
	}

	public final boolean flushDeferred()
	{
		return config.deferred;
	}

	/**
	 * Static accessors let ChannelValueProvider reach private state of the panel it was built
	 * with.
	 */
	public static Map getChannelLabels( KL ep )
	{
		return ep.channelLabels;
	}

	public static PortList getView( KL ep )
	{
		return ep.view;
	}

	public static SlotContainer getFrameStats( KL ep )
	{
		return ep.frameStats;
	}

	public static Class classForName( String s )
	{
		try
		{
			return Class.forName( s );
		}
		catch ( ClassNotFoundException e )
		{
			// Turns the checked lookup failure into an unchecked error, keeping the cause.
			throw (NoClassDefFoundError) ( new NoClassDefFoundError() ).initCause( e );
		}
	}

	public static AbstractValueHolder getModule( KL ep )
	{
		return ep.module;
	}

}
