/*
 * Checkbox tree of alarm nodes whose checked state is set in bulk from event descriptors or
 * toggled one node at a time. CheckableTreeModel attaches this tree's shared NodeToggleListener to
 * every node it creates. Toggles come back through forwardNodeToggled and reach registered
 * StateChangeListeners as StateChangedEvents carrying the node's entry and selected flag. While
 * setSelections is applying selections, the updating flag stops these toggles from being
 * forwarded.
 */
package unnamed;

import javax.swing.tree.TreeNode;

public final class CheckableTree
	extends	HelpTopicTree
	implements	DataViewSource
{
	public CheckableTree( EventObjectSet treeSet, ActivatableView source, ModuleContext context )
	{
		// ------------
		super( context, treeSet, source );
	}

	// ------------
	public final void addListener( StateChangeListener theListener )
	{
		// ------------
		listeners.addListener( theListener );
	}

	// ------------
	public final void removeListener( StateChangeListener theListener )
	{
		// ------------
		listeners.removeListener( theListener );
	}

	// ------------
	public final boolean isSelectable()
	{
		// ------------
		return super.isSelectable();
	}

	// ------------
	public final void setSelections( EventDescriptor[] recs )
	{
		// ------------
		updating = true;
		( (CheckableTreeModel) model ).applySelections( recs );
		// The flag is cleared only after all selections have been applied, so every toggle caused
		// by applySelections is held back from listeners.
		updating = false;
		// ----------
		// only notify on edits in selectable-state
		if ( isSelectable() )
		{
			// A single node-changed notice follows the whole batch, and only while the tree is
			// selectable.
			fireNodeChanged();
		}
	}

	// ------------
	public final void start()
	{
		// ------------
		super.start();
		// The full refresh runs after the superclass start has finished.
		refreshAll();
	}
	
	// ------------
	public final void getState()
	{
		// ------------
		model = new CheckableTreeModel( this, null );
	}

	// ------------
	public final boolean isSelectable( TreeNode node )
	{
		// ------------
		if ( !( node instanceof AlarmNode ) )
		{
			// Only AlarmNodes can count as selectable, and an AlarmNode counts as selectable
			// exactly when it is checked.
			return false;
		}
		return ( (AlarmNode) node ).selected;
	}

	// ------------
	private void onNodeToggled( AlarmNode node )
	{
		// ------------
		if ( !updating )
		{
			// ----------
			// pass on the event
			listeners.fireEvent( new StateChangedEvent( this, node.alarm.entry, node.selected ) );
		}
	}

	// ------------
	public static NodeToggleListener getToggleListener( CheckableTree tree )
	{
		// ------------
		return tree.actionListener;
	}

	// ------------
	public static void forwardNodeToggled( CheckableTree tree, AlarmNode node )
	{
		// ------------
		tree.onNodeToggled( node );
	}

	// ------------
	private final NodeToggleListener actionListener = new NodeToggleListener( this, null );

	// ------------
	private final ChangeDispatcher listeners = new ChangeDispatcher();

	// ------------
	private boolean updating = false;

}
