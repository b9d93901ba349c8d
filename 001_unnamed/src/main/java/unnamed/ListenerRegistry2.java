package unnamed;

import javax.swing.event.EventListenerList;

/**
 * Holds selection listeners for one source and sends them ValuesEvents carrying the source and
 * this name.
 */
public class ListenerRegistry2 {

    // ===================================================== BEGIN: Instance Data Members

    private final Object source;
    public String name;
    private EventListenerList listeners = new EventListenerList();

    // ===================================================== BEGIN: Constructor

    public ListenerRegistry2(final Object source_, String name_) {
        source = source_;
        name = name_;
    }

    // ===================================================== BEGIN: Public Methods

    /**
     * Add the specified listener for events emitted by this object.
     * A listener that was previously added is removed first, so it
     * is never registered twice.
     */
    public final void addListener(final SelectionListener listener) {
        assert listener != null;
        // Removing first makes adding the same listener twice leave a single registration.
        listeners.remove(SelectionListener.class, listener);
        listeners.add(SelectionListener.class, listener);
    }

    /**
     * Stop listening on events from this object.
     * This method performs no function, nor does it
     * throw an exception, if the listener specified by
     * the argument was not previously added.
     */
    public final void removeListener(final SelectionListener listener) {
        assert listener != null;
        listeners.remove(SelectionListener.class, listener);
    }

    /**
     * Pass the event to every registered listener's
     * SelectionListener#handleSelection(ValuesEvent) method,
     * most recently added listener first.
     */
    public final void fire(final ValuesEvent event) {
        final Object[] listeners_ = listeners.getListenerList();
        // The list stores class and listener in pairs, so it steps back two at a time from the
        // last pair.
        for (int i = listeners_.length - 2; i >= 0; i -= 2) {
            if (listeners_[i] == SelectionListener.class) {
                ((SelectionListener)listeners_[i + 1]).handleSelection(event);
            }
        }
    }

    public final void clearListeners() {
        // Replaces the list rather than emptying it, so a fire already in progress keeps its own
        // copy.
        listeners = new EventListenerList();
    }

    /**
     * Event id 1 with no arguments; fireWithArgs sends id 2 with the given arguments.
     */
    public final void fireDefault() {
        fire(createEvent(1, null));
    }

    public final void fireWithArgs(final String[] args) {
        fire(createEvent(2, args));
    }

    // ===================================================== BEGIN: Private Methods

    private ValuesEvent createEvent(final int eventId, final String[] args) {
        return new ValuesEvent(source, name, eventId, args);
    }

}
