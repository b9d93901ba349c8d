/*
 * Keeps a selected PortOrientation, an enabled flag and a title, and offers a Swing combo model
 * that lists the three orientations wrapped as ListItems. The real selection lives in
 * selectedType. The combo's selected item is brought in line lazily, when getComboModel runs after
 * needsRefresh was set. Combo edits flow back through ComboSelectionListener to onComboChanged and
 * then into setSelectedArea. Each setter calls updateState only when its value changes.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.ListDataEvent;

public class IoTypeComboModel
	extends	ModelController
	implements	SupportAreaSelector,
				MonitorView
{
	public IoTypeComboModel( ModuleContext context )
	{
		// ------------
		super( context );
		// The items come in a fixed order: NONE, HORIZONTAL, VERTICAL. The selection listener is
		// attached only at the end of the first syncComboSelection, so combo edits are forwarded
		// only after getComboModel has been called once.
		comboModel = new DefaultComboBoxModel( new Object[]{ wrapItem( PortOrientation.NONE ),
															   wrapItem( PortOrientation.HORIZONTAL ),
															   wrapItem( PortOrientation.VERTICAL ) } );
		
		// The initial HORIZONTAL selection is pushed into the combo on the first getComboModel
		// call.
		needsRefresh = true;
	}
	
	//-------------
	public final boolean isEnabled()
	{
		// ------------
		return enabled;
	}
	
	/** The selection is set (in use) while it is enabled. */
	public final boolean isSet()
	{
		return enabled;
	}
	
	// -------------
	public final void setEnabled( boolean enabling )
	{
		// ------------
		if ( enabled != enabling )
		{
			enabled = enabling;
			
			updateState( true );
		}
	}
	
	// -------------
	public final PortOrientation getSelectedArea()
	{
		// ------------
		return selectedType;
	}

	// -------------
	public final void setSelectedArea( PortOrientation newSelection )
	{
		// ------------
		Preconditions.checkNotNull( newSelection );
		// Reselecting the current orientation changes nothing and does not mark the combo for
		// refresh.
		if ( !selectedType.equals( newSelection ) )
		{
			selectedType = newSelection;
			// The combo's selected item is not changed here; it is updated at the next
			// getComboModel call.
			needsRefresh = true;
			
			updateState( true );
		}
	}
	
	// ------------
	public final ComboBoxModel getComboModel()
	{
		// ------------
		syncComboSelection();
		
		return comboModel;
	}
	
	// ------------
	public final String getTitle()
	{
		// ------------
		return label;
	}
	
	// --------------
	public final void setTitle( String newValue )
	{
		// ------------
		Preconditions.checkNotNull( newValue );
		if ( !label.equals( newValue ) )
		{
			label = newValue;
			updateState( true );
		}
	}
	
	// ------------
	private void syncComboSelection()
	{
		// ------------
		if ( !needsRefresh )
		{
			return;
		}
		// ------------
		// avoid events while the selection is set
		comboModel.removeListDataListener( selectionListener );
		
		final PortOrientation selection = selectedType;
		
		assert selection != null;
		// ----------
		// do the scan to find matching entry,
		// and hilite it
		final int numValues = comboModel.getSize();
		// The scan does not stop at a match. If no item equals the selection, the combo keeps
		// whatever item it had selected before.
		for ( int i = 0; i < numValues; i++ )
		{
			final ListItem item = (ListItem) comboModel.getElementAt( i );
			if ( item.value.equals( selection ) )
			{
				comboModel.setSelectedItem( item );
			}
		}
		// ------------
		comboModel.addListDataListener( selectionListener );
		needsRefresh = false;
		return;
	}
	
	// ------------
	private static ListItem wrapItem( Object o )
	{
		assert o instanceof PortOrientation;
		final PortOrientation native_ = (PortOrientation) o;
		// The ListItem keeps the orientation itself as its value, which onComboChanged casts back,
		// and shows the orientation's label.
		return new ListItem( o, native_.label, new ItemSet() );
	}
	
	// ------------
	private void onComboChanged( ListDataEvent event )
	{
		// ------------
		final Object source = event.getSource();
		// Only events whose source is this combo model change the selection.
		if ( source == comboModel )
		{
			final ListItem selectedItem = (ListItem) comboModel.getSelectedItem();
			// A user pick goes through setSelectedArea, which sets needsRefresh again, so the next
			// getComboModel resyncs to the same item.
			setSelectedArea( (PortOrientation) selectedItem.value );
		}
	}
	
	// ------------
	public static void forwardComboChanged( IoTypeComboModel model, ListDataEvent event )
	{
		// ------------
		model.onComboChanged( event );
	}
	
	// ------------
	private boolean enabled = false;
	
	// ------------
	// This member holds the "in-native" selected value, which is
	// NOT the same as the combo model selected item
	public PortOrientation selectedType = PortOrientation.HORIZONTAL;
	
	// ------------
	private String label = "";
	
	// ------------
	private final DefaultComboBoxModel comboModel;
	
	// ------------
	private boolean needsRefresh;
	
	// ------------
	private final ComboSelectionListener selectionListener = new ComboSelectionListener( this, null );
}
