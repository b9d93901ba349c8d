package unnamed;

/**
 * Base of the models that poll their values from the terminal with a task of their own. The task
 * reports error replies to {@link #connection}; the model calls {@link #refreshView()} when an
 * answer came and {@link #updateView()} when its values changed.
 */
public abstract class AbstractModelPanel extends BaseModelController {
    /** Told of the error replies of the polls: the values are not current until the next answer. */
    public final Handler connection = new PollFailure();

    /**
     * False until the first answer, and false again after every error reply or refresh.
     */
    private boolean current = false;

    public AbstractModelPanel(ModuleContext context) {
        super(context);
    }

    /**
     * Sets the time between two polls, in milliseconds.
     */
    public abstract void setRefreshInterval(int interval);

    /** An answer came: the values are current, and the first answer makes the model loaded. */
    public final void refreshView() {
        current = true;
        // Only the first answer after a start calls markStarted. Later answers only set current.
        if (!ready)
            markStarted();
    }

    /** The values are read again: they count as not current until the next answer. */
    public void refresh() {
        clearView();
    }

    /** The values changed: the listeners are told. */
    public final void updateView() {
        notifyChanged();
    }

    /** The values were withdrawn (the polls stopped or failed): not current, listeners told. */
    public final void clearView() {
        current = false;
        notifyChanged();
    }

    /** True while the values of the last answer are current. */
    public boolean isReady() {
        return current;
    }

    /**
     * Any error reply clears the values, whichever place it came from.
     */
    private final class PollFailure implements Handler {
        public final void handle(Transaction transaction, Labeled place) {
            clearView();
        }
    }
}
