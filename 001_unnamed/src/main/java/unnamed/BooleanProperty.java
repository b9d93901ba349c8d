/*
 * Holds one boolean and tells every registered ValueChangeListener when it changes. getValue and
 * setValue expose the same flag as a boxed Boolean.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BooleanProperty
    implements Activatable
{
    private List listeners;
    /**
     * Writing this public field directly changes the value without notifying any listener.
     */
    public boolean enabled;

    public BooleanProperty()
    {
        listeners = new ArrayList();
    }

    public final void setEnabled(boolean flag)
    {
        // Events fire only on a real change, so setting the current value again sends nothing.
        if(flag != enabled)
        {
            enabled = flag;
            fireChanged();
        }
    }

    private void fireChanged()
    {
        ValueChangeEvent event = new ValueChangeEvent(this, true);
        ValueChangeListener listener;
        // The loop body fetches each listener and the update clause then calls it, in order of
        // registration, with all of them sharing one event.
        for(Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.onEvent(event))
            listener = (ValueChangeListener)iterator.next();

    }

    public final boolean isActive()
    {
        return enabled;
    }

    public final void addListener(ValueChangeListener listener)
    {
        listeners.add(listener);
    }

    public final void removeListener(ValueChangeListener listener)
    {
        listeners.remove(listener);
    }

    public final Object getValue()
    {
        return Boolean.valueOf(enabled);
    }

    public final void setValue(Object obj)
    {
        // Needs a Boolean: any other type throws ClassCastException and null throws
        // NullPointerException.
        setEnabled(((Boolean)obj).booleanValue());
    }
}
