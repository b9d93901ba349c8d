/*
 * Channel listener that also supplies an AWT component and display text.
 */
package unnamed;

import java.awt.Component;

public interface ControlView
    extends ChannelListener
{
    public abstract Component getState();

    public abstract String getDisplayText();
}
