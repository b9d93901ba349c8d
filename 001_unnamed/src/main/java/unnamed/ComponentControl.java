/*
 * Passes every constructor argument unchanged to ItemBase. bind and unbind both work on the
 * inherited component field, so the component that bind shows with getLookupNames() is the same
 * one unbind removes. A null frame is caught only by assertions.
 */
package unnamed;

import java.awt.Component;

/**
 * Screen that shows its component in the main frame when bound and removes it when unbound.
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
		public void bind( MainFrame frameRef, ScreenIdentifier bean )
		{
			// ------------
			assert frameRef != null;
			
			// ------------
			frameRef.showContent( component, getLookupNames() );
		}
		
		// ------------
		public final void unbind( MainFrame frameRef )
		{
			// ------------
			assert frameRef != null;
			
			// ------------
			frameRef.removeContent( component );
		}
}
