/*
 * Forwards every list selection change to TrafficPanel.select, passing the owner panel and the key
 * of the selected ListEntry.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ListSelectionHandler implements ListSelectionListener {
    private final TrafficPanel owner;

    public ListSelectionHandler(TrafficPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        TrafficPanel.select(this.owner, ((ListEntry) TrafficPanel.getList(this.owner).getSelectedValue()).key);
    }
}
