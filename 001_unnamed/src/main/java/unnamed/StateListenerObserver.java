package unnamed;

/**
    An object notified when state listeners are added or removed.
*/
public interface StateListenerObserver {

    /**
        This method is called if a state listener was added.
        @param listener the new state listener
    */
    public void onAdded(StateListener5 listener);

    /**
        This method is called if a state listener was removed.
        @param listener the removed state listener
    */
    public void onRemoved(StateListener5 listener);
}
