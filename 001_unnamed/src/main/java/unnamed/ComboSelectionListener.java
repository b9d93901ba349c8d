/*
 * Listens to the I/O type combo model and forwards only contentsChanged events to the owning
 * IoTypeComboModel; additions and removals are ignored. IoTypeComboModel detaches this listener
 * while it sets the combo selection itself, so those updates are not echoed back.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public final class	ComboSelectionListener
	implements	ListDataListener
{
	private ComboSelectionListener( IoTypeComboModel owner )
	{
		this.owner = owner;
	}
	
	// ------------
	public ComboSelectionListener( IoTypeComboModel owner, ComboModelAccess access )
	{
		this( owner );
	}
	
	// ------------
	public final void intervalAdded( ListDataEvent e )
	{
		// ------------
		// don't care
	}
	
	// ------------
	public final void intervalRemoved( ListDataEvent e )
	{
		// ------------
		// don't care
	}
	
	// ------------
	public final void contentsChanged( final ListDataEvent event )
	{
		// ------------
		IoTypeComboModel.forwardComboChanged( owner, event );
	}
	
	// ------------
	private final IoTypeComboModel owner;
}
