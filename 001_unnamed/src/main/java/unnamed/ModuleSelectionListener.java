package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Keeps the reset button enabled only while the parent panel's module list is
 * enabled and has a selection.
 */
public final class ModuleSelectionListener implements ListSelectionListener {
    private final ModuleResetPanel panel;

    public ModuleSelectionListener(ModuleResetPanel panel) {
        this.panel = panel;
    }

    public final void valueChanged(ListSelectionEvent event) {
        // Recomputed on every selection change, including a cleared one, so the button tracks the
        // list.
        ModuleResetPanel.getResetButton(this.panel).setEnabled(ModuleResetPanel.isSelectionValid(this.panel));
    }
}
