package unnamed;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Asks before the program closes while changes are not sent to the terminal, unless the user
 * chose not to be asked again (HIDE_CLOSE_CONFIRMATION_DIALOG).
 */
public final class CloseConfirmation {
    private CloseConfirmation() {
    }

    /**
     * @param unsent the models hold changes not sent to the terminal
     * @return true when the program may close
     */
    public static boolean confirm(Component owner, boolean unsent) {
        // Nothing unsent, or the user chose not to be asked: close at once.
        if (!unsent || EngOduPrefs.getFlag(PreferenceKey.HIDE_CLOSE_CONFIRMATION_DIALOG)) {
            return true;
        }
        String name = BrandingSettings.getApplicationShortName();
        JCheckBox hide = new JCheckBox("Do not ask again");
        hide.setName("hideCloseConfirmation");
        int answer = JOptionPane.showConfirmDialog(owner, new Object[] {
            "Changes have not been sent to the terminal.\nClose " + name + " and discard them?", hide },
            "Close " + name, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Closing the dialog without answering counts as No.
        if (answer != JOptionPane.YES_OPTION) {
            return false;
        }
        // The choice to hide is kept only on Yes, so a No leaves the dialog on.
        if (hide.isSelected()) {
            EngOduPrefs.setFlag(PreferenceKey.HIDE_CLOSE_CONFIRMATION_DIALOG, true);
        }
        return true;
    }
}
