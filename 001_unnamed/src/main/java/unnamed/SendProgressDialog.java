/*
 * Progress dialog for sending changes, in which the sent flag decides what hiding and cancelling
 * do.
 */
package unnamed;

import javax.swing.JFrame;

public abstract class SendProgressDialog extends MessageDialog {
  private boolean sent;

  public SendProgressDialog(final JFrame parent) {
    super(parent, " Send", 1);
    this.sent = false;
    this.setMessage("Sending changes to the terminal...");
    this.setActionEnabled(false);
    this.addButton("Stop", 'S');
    // From here on the send counts as in progress: cancel is ignored, and the first hideDialog
    // call runs onSend.
    this.sent = true;
  }

  /**
   * Shows the result of the operation.
   */
  public final void showResult(String message, String[] items) {
    this.setMessage(message);
    // Clearing the flag lets cancel work again and keeps a later hideDialog from calling onSend.
    this.sent = false;
    this.setDialogMode(2);
    this.addButton("OK", 'O');
    this.setDefaultCloseOperation(HIDE_ON_CLOSE);
    this.setItems(items);
    this.setActionEnabled(true);
  }

  public final void cancel() {
    if(!(this.sent)) {
      super.cancel();
    }
  }

  /**
   * onSend runs at most once per pending send, because the flag is cleared before the call.
   */
  public final synchronized void hideDialog() {
    if(this.sent) {
      this.sent = false;
      this.onSend();
    }
    this.hide();
  }

  public abstract void onSend();
}
