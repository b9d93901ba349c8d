/*
 * ChannelListener that supplies a Swing component, state, label and flags, and can write a string
 * value, possibly throwing IOException.
 */
package unnamed;

import java.io.IOException;

import javax.swing.JComponent;

public interface SettingsPanel extends ChannelListener
{

    JComponent getComponent();
    DataFileFilter getState();
    void getItems();
    void refresh();
    boolean isEditable();
    boolean isVisible();
    String getLabel();
    void writeValue(String s) throws IOException;
}
