package unnamed;

import javax.swing.JRootPane;

/**
 * A panel shown in a dialog: attached to the dialog's root pane when shown, told when the user
 * closes the dialog.
 */
public interface AttachablePanel
{
    /**
     * Called when shown, with the root pane of the dialog that holds the panel.
     */
    void attach(JRootPane rootPane);

    void close();
}
