package unnamed;

/**
 * Base class for named tasks with a level and result listeners.
 */
public abstract class StatefulTask implements ValueHolder {

    /**
     * String name of task.
     */
    public String name = null;

    /**
     * One listener set per task, created in the constructor and never replaced.
     */
    private EventSupport listeners;


    /**
     * 0 is idle, 1 started, 2 paused.
     */
    public int state = 0;

    /**
     * Constructor.
     */
    public StatefulTask(String name) {
        // Assign label.
        if (name == null) {
            throw new NullPointerException();
        }
        this.name = name;

        // Init events object.
        this.listeners = new EventSupport();

    } // StatefulTask()


    public final String getLabel() {
        return this.name;

    } // getLabel()


    public final void onAdded(StateListener5 listener) {
        this.listeners.addListener(listener);

    } // onAdded()


    public final void onRemoved(StateListener5 listener) {
        this.listeners.removeListener(listener);

    } // onRemoved()


    public final void notifyListeners(TestResult result, String[] message) {
        // Notify listeners of results.
        this.listeners.fireEvent(this, this.name, result, message);

    } // notifyListeners()


    public final void checkIdle() {
        // Check to make sure we are idle.
        if (this.state != 0) {
            throw new IllegalStateException();
        }

    } // checkIdle()


    public final void setLevel(int level) {
        // A level can only be set from idle; otherwise IllegalStateException is thrown.
        checkIdle();
        switch (level) {
            case 1:
                this.state = 1;
                onStart();
                return;

            case 2:
                this.state = 2;
                onPause();
                return;

            // Level 0 leaves the state as it is and calls no hook.
            case 0:
                return;

            default:
                throw new IllegalArgumentException();
        }

    } // setLevel()


    public final int getLevel() {
        return state;

    } // getLevel()


    public final void reset() {  
        // The subclass hook runs before the state returns to idle, so it still sees the old state.
        onReset();
        this.state = 0;

    } // reset()


    /**
     * Methods to fill in for any sub class.  onStart() is called when the
     * level is set to 1, onPause() when it is set to 2 and onReset() from reset().
     */
    public abstract void onStart();
    public abstract void onPause();
    public abstract void onReset();


    //
    // Control methods to notify listeners of results.
    //

    public final void fireDefault() {
        dispatch(TestResult.SUCCESS, null);

    } // fireDefault()


    public final void firePrimary(String[] message) {
        dispatch(TestResult.WARNING, message);

    } // firePrimary()


    public final void fireSecondary(String[] message) {
        dispatch(TestResult.FAILURE, message);

    } // fireSecondary()


    public final void fireTertiary(String[] message) {
        dispatch(TestResult.NOT_RESPONDING, message);

    } // fireTertiary()


    /**
     * Commit event to any listeners, resetting inner state for
     * re-dispatch of event.
     */
    public final void dispatch(TestResult result, String[] message) {
        // Back to idle.
        this.state = 0;

        // Notify people listening.
        notifyListeners(result, message);

    } // dispatch()


}
