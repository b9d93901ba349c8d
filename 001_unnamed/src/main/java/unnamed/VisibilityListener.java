/*
 * Calls FieldRow.refreshVisibility for its owning row whenever the component it is attached to is
 * hidden or shown. Other component events keep ComponentAdapter's empty handlers.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public final class VisibilityListener extends ComponentAdapter 
{
	private final FieldRow owner;
	
	public VisibilityListener(FieldRow parent) 
	{
		owner = parent;
	}

	@Override
	public void componentHidden(ComponentEvent event) {
		FieldRow.refreshVisibility(owner);
		
	}

	@Override
	public void componentShown(ComponentEvent event) {
		FieldRow.refreshVisibility(owner);
	}

}
