/*
 * Copies the name of the selected host entry from the chooser's table into its name field whenever
 * the selection changes.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class TerminalSelectionListener implements ListSelectionListener
{
    private final TerminalChooser outer;

    public TerminalSelectionListener(final TerminalChooser chooser) {
        outer = chooser;
    }

    public final void valueChanged(final ListSelectionEvent e) {
        final int row = TerminalChooser.tableOf(outer).getSelectedRow();
        // getSelectedRow returns -1 when nothing is selected, so clearing the selection leaves the
        // field as it was.
        if (row >= 0) {
            final HostEntry entry = (HostEntry)TerminalChooser.modelOf(outer).getValueAt(row, -1);
            TerminalChooser.nameFieldOf(outer).setText(entry.name);
        }
    }
}
