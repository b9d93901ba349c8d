/*
 * Relays commit progress events to a ScreenNavigator and a SendDialog. The constructor queues the
 * dialog's show on the AWT event thread, and onData reports a start state on the first event and a
 * percentage for type 0 events. On types 2 to 5 it resumes the navigator, sets the final state and
 * either hides the dialog or shows the event's messages. After any of those finishing events, a
 * further event fails the assertFalse check.
 */
package unnamed;

import java.awt.EventQueue;

public final class CommitProgressListener implements DataListener
{

    private boolean started;
    private boolean finished;
    private final SendDialog dialog;
    private final ScreenNavigator progress;

    public CommitProgressListener(ScreenNavigator progress, SendDialog dialog)
    {
        started = false;
        finished = false;
        Assert.assertNotNull(dialog);
        Assert.assertNotNull(progress);
        this.dialog = dialog;
        this.progress = progress;
        EventQueue.invokeLater(new Runnable() {

            public final void run()
            {
                getDialog(CommitProgressListener.this).show();
            }

        });
    }

    public final void onData(ProgressEvent event)
    {
        Assert.assertFalse(finished);
        if(!started)
        {
            started = true;
            // The first event of any type reports state 0 before it is handled.
            progress.updateProgress2(0, 0);
        }
        if(event.type == 0)
        {
            // Guarded against a zero total; integer division truncates, so 7 of 9 gives 77.
            int percentComplete = event.totalToComplete != 0 ? (event.completed * 100) / event.totalToComplete : 0;
            progress.updateProgress2(1, percentComplete);
        } else
        if(event.type == 2)
        {
            progress.resume();
            progress.updateProgress2(2, 100);
            dialog.hide();
            finished = true;
        } else
        if(event.type == 3)
        {
            progress.resume();
            progress.updateProgress2(2, 100);
            String messages[] = event.messages;
            // Only a non-null message array turns this outcome into a warnings dialog; otherwise
            // it closes the same way as type 2.
            if(messages != null)
            {
                dialog.showResult("Radio commit completed with warnings:", messages);
            } else
            {
                dialog.hide();
            }
            finished = true;
        } else
        if(event.type == 4)
        {
            progress.resume();
            progress.updateProgress2(-1, 0);
            dialog.hide();
            finished = true;
        } else
        if(event.type == 5)
        {
            progress.resume();
            progress.updateProgress2(-1, 0);
            dialog.showResult("Radio commit failed:", event.messages);
            finished = true;
        }
    }

    public static SendDialog getDialog(CommitProgressListener listener)
    {
        return listener.dialog;
    }
}
