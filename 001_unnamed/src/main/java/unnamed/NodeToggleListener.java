/*
 * ActionListener attached to each AlarmNode. It casts the event source to AlarmNode and hands it
 * to CheckableTree.forwardNodeToggled for its owner, which reports the toggle unless the tree is
 * applying selections.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class NodeToggleListener
	implements	ActionListener
{
	private NodeToggleListener( CheckableTree owner )
	{
		this.owner = owner;
	}
	
	// ------------
	public NodeToggleListener( CheckableTree owner, CheckableTreeAccess access )
	{
		this( owner );
	}
	
	// ------------
	public final void actionPerformed( ActionEvent event )
	{
		// ------------
		final AlarmNode sender = (AlarmNode) event.getSource();
		CheckableTree.forwardNodeToggled( owner, sender );
	}
	
	// ------------
	private final CheckableTree owner;
}
