/*
 * Channel listener that also supplies a caption and a component holding its items.
 */
package unnamed;

import javax.swing.JComponent;

public interface TitledComponent extends ChannelListener {
	public String getCaption();
	public JComponent getItems();
}
