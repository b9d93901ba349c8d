/*
 * JDialog that hides itself when Escape is pressed anywhere in its root pane.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class CloseableDialog extends JDialog {

    public CloseableDialog(Frame frame, String s, boolean flag) {
        super(frame, s, flag);
        // 27 is the Escape key code
        SwingHelper.addKeyAction(getRootPane(), 27, new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent) {
                hideDialog();
            }
        });
    }

    /**
     * The Escape action calls this method, so a subclass that overrides it also changes what
     * Escape does.
     */
    public void hideDialog() {
        hide();
    }
}
