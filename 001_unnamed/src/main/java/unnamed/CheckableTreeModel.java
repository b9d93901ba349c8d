/*
 * Tree model for CheckableTree. It builds unchecked AlarmNodes that report toggles to the tree's
 * shared listener, and it applies a selection list by first unchecking every node and then
 * checking each node whose id appears in nodes. Descriptor ids with no node are skipped.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.tree.MutableTreeNode;

public final class CheckableTreeModel
	extends	EventTreeModel
{
	// ------------
	private CheckableTreeModel( CheckableTree owner )
	{
		// ------------
		this.owner = owner;
	}
	
	// ------------
	public CheckableTreeModel( CheckableTree owner, CheckableTreeAccess access )
	{
		// ------------
		this( owner );
	}
	
	// ------------
	public final MutableTreeNode createNode( EventEntry entry )
	{
		// ------------
		final AlarmNode node = new AlarmNode( entry, false );
		// Every node reports toggles to the owner's one shared NodeToggleListener, which forwards
		// them to CheckableTree.
		node.addChangeListener( CheckableTree.getToggleListener( owner ) );
		return node;
	}
	
	// ------------
	private void uncheckAll()
	{
		// ------------
		final Collection nodeAlbum = nodes.values();
		final Iterator iter = nodeAlbum.iterator();
		while ( iter.hasNext() )
		{
			// ------------
			final AlarmNode n = (AlarmNode) iter.next();
			n.setSelected( false );
		}
	}
	
	// ------------
	public final void applySelections( EventDescriptor[] recs )
	{
		// ------------
		uncheckAll();
		
		// CheckableTree.setSelections sets its updating flag around this call, so the unchecking
		// and checking done here are not passed on as toggle events.
		for ( int i = 0; i < recs.length; i++ )
		{
			// ----------
			// skip records without a node
			if ( !nodes.containsKey( recs[ i ].id ) )
			{
				continue;
			}
			// ------------
			final AlarmNode node = (AlarmNode) nodes.get( recs[ i ].id );
			node.setSelected( true );
		}
	}
	
	// ------------
	private final CheckableTree owner;
}
