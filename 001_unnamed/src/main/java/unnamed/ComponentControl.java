package unnamed;

import java.awt.Component;

/**
 * Menu item that shows its content in the main frame when published and removes it through
 * publish.
 */
public class ComponentControl
	extends	ItemBase
{
	public ComponentControl( String name,
							 MenuSection section,
							   Component tab,
							   NullSource iconSource,
							   ComponentModelManager deviceSource,
							   ConnectionListener[] tasks )
		{
			// ------------
			super( name, section, tab, iconSource, deviceSource, tasks );
		}
		
		// ------------
		public void publishTo( MainFrame frameRef, ScreenIdentifier bean )
		{
			// ------------
			assert frameRef != null;
			
			// ------------
			frameRef.showContent( contentKey, getContent() );
		}
		
		// ------------
		public final void publish( MainFrame frameRef )
		{
			// ------------
			assert frameRef != null;
			
			// ------------
			frameRef.removeContent( contentKey );
		}
}
