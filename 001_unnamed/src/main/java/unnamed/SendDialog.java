/*
 * Dialog for a send that starts in the sending state with a Stop button. showResult switches it to
 * a finished result with an OK button and detail lines. The sending flag decides whether dismiss
 * has any effect and whether closing calls onSend.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.WindowConstants;

public abstract class SendDialog extends MessageDialog {

    private boolean sending = false;

    public SendDialog(final Frame frame) {
        super(frame, " Send", 1);
        // Every new dialog is already sending when the constructor returns.
        startSending();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Public Behaviors /////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    public final void showResult(final String title, final String[] lines) {
        setMessage(title);
        // Clearing the flag lets dismiss work again and keeps a later onClose from calling onSend.
        sending = false;
        setMessageType(2);
        setButton("OK", 'O');
        // After a result, closing the window only hides the dialog.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setDetails(lines);
        setFinished(true);
    }

    public final void startSending() {
        sending = true;
        setMessage("Sending changes to the terminal...");
        setFinished(false);
        setButton("Stop", 'S');
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Closing /////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    // ignored while sending
    public final void dismiss() {
        // Does nothing while the flag is set; showResult or the Stop path must clear it first.
        if (!sending) {
            super.dismiss();
        }
    }

    /**
     * The button: during sending (Stop) it ends the sending state and calls onSend, once. Both
     * cases hide the dialog.
     */
    public final synchronized void onClose() {
        if (sending) {
            // The flag is cleared before onSend, so a repeated close cannot call onSend a second
            // time.
            sending = false;
            onSend();
        }
        hide();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Callbacks /////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////

    /** Stop was pressed while sending. */
    public abstract void onSend();
}
