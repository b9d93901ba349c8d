package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base for models that tell listeners about property edits, can hold events back while batching,
 * and hear change events from linked parent or owner objects.
 */
public abstract class AbstractElement extends Service implements ChannelListener {

    public AbstractElement(ModuleContext ldpcontext) {
        super(ldpcontext);
        listeners = new ModelChangeNotifier();
        primaryLinks = null;
        secondaryLinks = null;
        linkListener = null;
        batching = false;
        deferredEvents = new ArrayList();
        autoNotify = true;
    }
    
    /**
     * By default a model is selectable exactly when isSatisfied() is true; subclasses may widen or
     * narrow this.
     */
    public boolean isSelectable() {
        return isSatisfied();
    }
    
    /**
     * Throws with this model's name when it is not selectable, so callers can fail before they use
     * an unready model.
     */
    public final void requireReady() throws ValidationException {
        if (!isSelectable()) {
            throw new ValidationException(name);
        } 
    }
    
    /**
     * Register a listener to receive notification of property edits.
     */
    public final void itemAdded(EventChangeListener listener) {
        listeners.addListener(listener);
    }
    
    /**
     * Removes property edit notification listener.
     */
    public final void itemRemoved(EventChangeListener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Returns string representation of this object.
     */
    public String toString() {
        // Builds a string like SimpleName("name")@1a2b3c, keeping only the part of the class name
        // after the last dot.
        String s = getClass().getName();
        int i = s.lastIndexOf('.');
        StringBuffer sb = new StringBuffer();
        sb.append(s.substring(i + 1));
        sb.append("(\"");
        sb.append(name);
        sb.append("\")");
        sb.append("@");
        sb.append(Integer.toHexString(hashCode()));
        return sb.toString();
    }
    
    /*========================== Basic Event Operations  ============================= */

    /**
     * Passes property change notification through to listeners without changing any
     * data
     */
    public void notifyChanged() {
        // Passing a null property gives an event with no entries, which only tells listeners that
        // something changed.
        fireEvent(null, null);
    }
    
    /**
     * Passes a single property notification through to listeners without changing any data.
     */
    public void notifyEvent(String property, Object newValue) {
        fireEvent(property, newValue);
    }
    
    /**
     * Forwards preconstructed event to listeners.
     */
    public final void dispatch(PropertyEvent event) {
        dispatchOrQueue(event);
    }

    private void fireEvent(String property, Object newValue) {
        PropertyEvent event = newEvent();
        if (property != null) {
            event.put(property, newValue);
        }
        dispatchOrQueue(event);
    }
    
    /**
     * An unselectable model is initialized first, so listeners never get an event from a model
     * that was never set up.
     */
    private void dispatchOrQueue(PropertyEvent event) {
        if (!isSelectable()) {
            reportFailureToManager();
        }
        if (!assertionsDisabled && event == null) {
            throw new AssertionError();
        } else {
            // While batching, events are queued here and merged into one event when batching is
            // turned off.
            if (!batching) {
                listeners.fireEvent(event);
            } else {
                deferredEvents.add(event);
            }
            return;
        }
    }

    /*==================== Basic Linking Operations  ==================== */

    /**
     * Adds a primary link to a parent/owner object.  Primary links can be
     * unhooked via the call {@link #unlinkAll}.
     */
    public final void addLink(Describable2 link) {
        addLink(link, true);
    }

    /**
     * Adds a link to a parent/owner object.
     * 
     * @param primary if <code>true</code> the link is primary and gets the link
     * listener attached by {@link #linkAll} and detached by {@link #unlinkAll};
     * a secondary link gets the link listener attached at once.
     */
    public final void addLink(Describable2 link, boolean primary) {
        // ensureLists() runs before either list is touched, and it also creates linkListener;
        // without it the lists and listener would still be null.
        Preconditions.checkNotNull(link);
        ensureLists();
        if (primary) {
            primaryLinks.add(link);
        } else {
            secondaryLinks.add(link);
            // A secondary link is hooked up at once because linkAll() and unlinkAll() only attach
            // or detach the listener on primary links.
            link.itemAdded(linkListener);
        }
    }

    /**
     * Removes a link to a parent/owner object.
     */
    public final void removeLink(Describable2 link) {
        Preconditions.checkNotNull(link);
        ensureLists();
        primaryLinks.remove(link);
        secondaryLinks.remove(link);
        // Removing a link that is not in either list does nothing to the lists, but removeListener
        // is still called.
        link.itemRemoved(linkListener);
    }

    /**
     * Registers the link listener on all primary links and reports every linked object.
     */
    public final void linkAll() {
        if (primaryLinks != null) {
            // linkListener is always created together with primaryLinks, so a non-null list means
            // the listener exists.
            if (!assertionsDisabled && linkListener == null) {
                throw new AssertionError();
            }
            for (int i = 0; i < primaryLinks.size(); i++) {
                Describable2 model = (Describable2) primaryLinks.get(i);
                model.itemAdded(linkListener);
                notifyLinked(model);
            }
        }
        
        if (secondaryLinks != null) {
            Describable2 model;
            // Secondary links already have the listener attached, so they are only reported here
            // and are not hooked again.
            for (Iterator it = secondaryLinks.iterator(); it.hasNext(); notifyLinked(model)) {
                model = (Describable2) it.next();
            }
        }
    }

    private void notifyLinked(Describable2 model) {
        //Skip linked events when auto notification is off.
        if(autoNotify) {
        // The synthetic event carries the linked model as its source, so an onEvent override can
        // tell which link it came from.
        onEvent(new PropertyEvent(model, model.getName()));
        }
    }
    
    /**
     * Unregisters listeners from linked objects.
     */
    public final void unlinkAll() {
        if (primaryLinks != null) {
            if (!assertionsDisabled && linkListener == null) {
                throw new AssertionError();
            }
            for (int i = 0; i < primaryLinks.size(); i++) {
                // Primary links are cast to ItemChangeListener here, so every primary link must
                // also implement that interface.
                ItemChangeListener model = (ItemChangeListener) primaryLinks.get(i);
                model.itemRemoved(linkListener);
            }
        }
    }

    /*===================== Listeners and Batching =================*/

    /**
     * Low level method for listening to linked events.
     */
    public void onEvent(PropertyEvent evt) {
        
    }
    
    /**
     * Toggles deferral of events to enable batching of cascading property edits.
     * This helps us group a sequence of state change edits
     * so that we only notify our listeners once.
     * Nesting is not counted: the first call with <code>false</code> flushes
     * all deferred events.
     * 
     * @param batch Boolean indicating start/stop batching of events.
     */
    public final void setBatching(boolean batch) {
        // Calls are not counted, so one setBatching(false) ends batching even if setBatching(true)
        // was called several times.
        batching = batch;
        if (!batching) {
            flushDeferred();
        }
    }

    private void ensureLists() {
        if (primaryLinks == null) {
            primaryLinks = new ArrayList();
            linkListener = new EventChangeListener() {
                
                public final void eventOccurred(PropertyEvent evt) {
                    AbstractElement.this.onEvent(evt);
                }
            };
        }
        if (secondaryLinks == null) {
            secondaryLinks = new ArrayList();
        }
    }

    private PropertyEvent newEvent() {
        return new PropertyEvent(this, name);
    }

    private void flushDeferred() {
        // Flushing may only happen with batching off, or events added during the flush would be
        // queued and lost.
        if (!assertionsDisabled && batching) {
            throw new AssertionError();
        }
        // All deferred events are merged into one event whose source is this model. For example,
        // three queued edits reach listeners as a single event with all their properties; when
        // keys repeat, later values overwrite earlier ones.
        if (deferredEvents.size() > 0) {
            PropertyEvent evt = newEvent();
            for (int i = 0; i < deferredEvents.size(); i++) {
                evt.putAll((PropertyEvent) deferredEvents.get(i));
            }

            listeners.fireEvent(evt);
        }
        // The queue is cleared even when empty, so it always starts fresh for the next batch.
        deferredEvents.clear();
    }

    private final ModelChangeNotifier listeners;

    private List primaryLinks;

    private List secondaryLinks;

    private EventChangeListener linkListener;

    private boolean batching;

    private final List deferredEvents;

    public boolean autoNotify;

    /**
     * Assertions in this class run only when assertions are enabled for the class loaded by this
     * name.
     */
    public static final boolean assertionsDisabled = !(AbstractElement.classRef == null ? (AbstractElement.classRef = AbstractElement.class) : AbstractElement.classRef).desiredAssertionStatus();

    public static Class classRef;
    
    public static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

}
