/*
 * Counts work items and tells DataListener listeners how far resolving them has got, through one
 * shared ProgressEvent. Objects are added as pending; commit() copies them into the committed
 * list, and each removeEntry or resolveWith takes one back out. The reported progress is
 * pendingCount minus the committed size, so it rises as entries leave. When it reaches
 * pendingCount a ready event (type 2) fires and all listeners are dropped. Event fields are set
 * under the object lock, but listeners are called outside it. Listeners must be added again after
 * reset, finish, finishNames, discard or settling, since each of these clears them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

public final class ChangeTracker
{

    private final EventListenerList listeners;
    private final ProgressEvent event;
    /**
     * Number of objects passed to addPending since the last reset; commit does not lower it.
     */
    public int pendingCount;
    /**
     * Snapshot of pending taken by commit; removals shrink it.
     */
    private List committed;
    private List pending;

    public ChangeTracker()
    {
        listeners = new EventListenerList();
        event = new ProgressEvent(this);
        committed = new ArrayList();
        pending = new ArrayList();
        // Clears the just-built pending list and the empty listener list, so a new tracker starts
        // at zero.
        reset();
    }

    public final void addPending(Object obj)
    {
        if(obj == null)
        {
            throw new NullPointerException();
        }
        synchronized(this)
        {
            // The count and the list grow together under the lock, so pendingCount equals
            // pending.size() until commit leaves pending in place.
            pendingCount++;
            pending.add(obj);
        }
    }

    public final void reset()
    {
        synchronized(this)
        {
            pendingCount = 0;
            pending.clear();
        }
        removeAllListeners();
    }

    public final void commit()
    {
        synchronized(this)
        {
            // A new copy, so later addPending calls change only pending, and pending is not
            // cleared: a second commit counts the same objects again.
            committed = new ArrayList(pending);
        }
        fireProgress();
        // With nothing pending, both sides are 0 and ready fires at once, but this path does not
        // remove the listeners as notifyDone does.
        if(isSettled())
        {
            fireReady();
        }
    }

    public final synchronized boolean isSettled()
    {
        // True only once committed is empty: for example, pendingCount 3 with 1 entry left gives
        // 2, which is not 3.
        return pendingRemaining() == pendingCount;
    }

    public final synchronized void addListener(DataListener listener)
    {
        // Removing first means a listener added twice is kept once, moved to the end of the list
        // and so called first.
        listeners.remove(DataListener.class, listener);
        listeners.add(DataListener.class, listener);
    }

    public final void finish()
    {
        fireFinish();
        removeAllListeners();
    }

    public final void finishNames(String as[])
    {
        fireNamesChanged(as);
        removeAllListeners();
    }

    public final void removeEntry(Object obj)
    {
        // An object that is not in committed, or is removed a second time, returns here and fires
        // no event.
        boolean flag = !removeFromCommitted(obj);
        if(flag)
        {
            return;
        } else
        {
            processRemoval();
            return;
        }
    }

    public final void discard()
    {
        // Runs under the lock, like other changes to committed.
        synchronized(this)
        {
            committed.clear();
        }
        fireProgress();
        notifyDone();
    }

    public final void resolveWith(Object obj, String as[])
    {
        boolean flag = !removeFromCommitted(obj);
        if(flag)
        {
            return;
        } else
        {
            applyNames(as);
            return;
        }
    }

    /**
     * Every fire method stores its values in this one shared event, so a listener that keeps the
     * reference sees it change on the next fire.
     */
    private void fireEvent(ProgressEvent progressevent)
    {
        Object aobj[];
        synchronized(this)
        {
            // The array is taken under the lock and walked without it, so a listener may add or
            // remove listeners during dispatch.
            aobj = listeners.getListenerList();
        }

        // EventListenerList stores class and listener in pairs, so the loop steps by 2 from the
        // end and calls the newest listener first.
        for (int i = aobj.length - 2; i >= 0; i -= 2) {
            if (aobj[i] == DataListener.class) {
                ((DataListener)aobj[i + 1]).onData(progressevent);
            }
            
        }
    }

    private void fireProgress()
    {
        synchronized(this)
        {
            // Worked example: 3 pending, commit, then one removal leaves 2 committed, so completed
            // is 3 - 2 = 1 of totalToComplete 3.
            event.completed = pendingRemaining();
            event.totalToComplete = pendingCount;
            event.type = 0;
            event.messages = null;
        }
        fireEvent(event);
    }

    private void fireReady()
    {
        synchronized(this)
        {
            event.completed = pendingRemaining();
            event.totalToComplete = pendingCount;
            event.type = 2;
            event.messages = null;
        }
        fireEvent(event);
    }

    private void fireNames(String as[])
    {
        synchronized(this)
        {
            event.completed = pendingRemaining();
            event.totalToComplete = pendingCount;
            event.type = 1;
            event.messages = as;
        }
        fireEvent(event);
    }

    private void fireFinish()
    {
        synchronized(this)
        {
            event.completed = pendingRemaining();
            event.totalToComplete = pendingCount;
            event.type = 4;
            event.messages = null;
        }
        fireEvent(event);
    }

    private void fireNamesChanged(String as[])
    {
        synchronized(this)
        {
            event.completed = pendingRemaining();
            event.totalToComplete = pendingCount;
            event.type = 5;
            event.messages = as;
        }
        fireEvent(event);
    }

    private synchronized void removeAllListeners()
    {
        EventListener aeventlistener[] = listeners.getListeners(DataListener.class);
        for(int i = 0; i < aeventlistener.length; i++)
        {
            listeners.remove(DataListener.class, (DataListener)aeventlistener[i]);
        }

    }

    private void processRemoval()
    {
        fireProgress();
        if(isSettled())
        {
            notifyDone();
        }
    }

    /**
     * Counts entries taken out of committed since commit, not those still waiting.
     */
    private synchronized int pendingRemaining()
    {
        return pendingCount - committed.size();
    }

    private void applyNames(String as[])
    {
        fireNames(as);
        processRemoval();
    }

    /**
     * List.remove uses equals, so only the first equal element goes.
     */
    private synchronized boolean removeFromCommitted(Object obj)
    {
        return committed.remove(obj);
    }

    private void notifyDone()
    {
        fireReady();
        removeAllListeners();
    }
}
