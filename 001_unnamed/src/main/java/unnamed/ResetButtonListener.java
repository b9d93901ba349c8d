package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Bridges the reset button action to the owning reset panel so the dialog can
 * be opened against the current module selection.
 */
public final class ResetButtonListener implements ActionListener {
    /**
     * Forwards the button press to the panel, which opens the dialog for the current selection.
     */
    private final ModuleResetPanel panel;

    public ResetButtonListener(ModuleResetPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event) {
        ModuleResetPanel.showResetDialog(this.panel);
    }
}
