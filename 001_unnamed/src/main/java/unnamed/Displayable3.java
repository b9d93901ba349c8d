/*
 * Interface that combines three listener types and exposes a component with its selected and
 * expanded state.
 */
package unnamed;

import java.awt.Component;

public interface Displayable3 extends TribEventSink, StateListener5, ChannelListener
{
	Component getComponent();
	boolean isSelected();
	boolean isExpanded();
}
