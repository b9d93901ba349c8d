/*
 * A tree node holding a selection flag that notifies the ActionListeners registered through
 * ActionListenerDispatcher whenever setSelected actually changes the flag. The same ActionEvent,
 * with this node as its source, is reused for every notification.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class AlarmNode extends AlarmTreeNode {

    private final ActionListenerDispatcher listeners;
    /**
     * Public, so assigning it directly bypasses setSelected and fires no event.
     */
    public boolean selected;
    private final ActionEvent changeEvent;

    public AlarmNode(EventEntry entry, boolean defaultValue) {
        super(entry);
        listeners = new ActionListenerDispatcher();
        changeEvent = new ActionEvent(this, 1001, "");
        selected = defaultValue;
    }

    public final void setSelected(boolean defaultValue) {
        if (selected != defaultValue) {
            selected = defaultValue;
            buildLabel();
        }
    }

    public final void addChangeListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    private void buildLabel() {
        listeners.fireEvent(changeEvent);
    }

}
