/*
 * Relays restore progress and messages to the owning panel on the Swing event thread.
 * invokeAndWait blocks the calling thread until the panel has been updated. Reaching 100 percent,
 * or any message, ends the restore. The panel is updated first; then the owner's socket and the
 * restore file are closed and the socket reference is cleared.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.IOException;

public final class RestoreProgressHandler implements ProgressListener {

    private final RestoreFile stream;
    private final RestorePanel owner;

    public RestoreProgressHandler(RestorePanel owner, RestoreFile dataStream) {
        this.owner = owner;
        this.stream = dataStream;
    }

    /**
     * Must not be called on the event dispatch thread, where invokeAndWait throws an Error that
     * this catch does not handle.
     */
    public final void onPercent(final int percent) {
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public final void run() {
                    RestorePanel.setProgress(RestoreProgressHandler.getOwner(RestoreProgressHandler.this), percent);
                    // Values above 100 also count as complete, and completion is shown before the
                    // streams are closed.
                    if (percent >= 100) {
                        RestorePanel.complete(RestoreProgressHandler.getOwner(RestoreProgressHandler.this));
                        RestoreProgressHandler.closeStreamsOf(RestoreProgressHandler.this);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    public final void onMessage(final String message) {
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public final void run() {
                    RestorePanel.showMessage(RestoreProgressHandler.getOwner(RestoreProgressHandler.this), message);
                    // A message always ends the restore, so any later progress callback finds the
                    // socket already cleared.
                    RestoreProgressHandler.closeStreamsOf(RestoreProgressHandler.this);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    /**
     * Both closes share one try block, and the owner's socket reference is set to null after it
     * even when a close threw.
     */
    private void closeStreams() {
        System.out.println("Closing Restore Socket and File");
        try {
            if (RestorePanel.getSocket(this.owner) != null) {
                RestorePanel.getSocket(this.owner).close();
            }
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace(System.out);
        }
        RestorePanel.setSocket(this.owner, (RestoreSocket)null);
    }

    public static RestorePanel getOwner(RestoreProgressHandler handler) {
        return handler.owner;
    }

    public static void closeStreamsOf(RestoreProgressHandler handler) {
        handler.closeStreams();
    }
}
