/*
 * Groups ConfigItems and forwards their change events to its own listeners through one internal
 * listener attached to every item. Between begin and end the group is active. While active, events
 * are not forwarded but merged into a single pending event, which end fires once. begin and end
 * must alternate, and begin expects no event left pending. The static accessors let the internal
 * listener read and write the group's private state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Ps
{
	
	
    public Ps(ConfigItem configitem)
    {
        this();
        addItem(configitem);
    }

    /**
     * The parameter is the group listener, not an item; items are added afterwards with addItem.
     */
    public Ps(ValueChangeListener configitem)
    {
        this();
        listeners.add(configitem);
    }

    private Ps()
    {
        items = new ArrayList();
        listeners = new HashSet();
        internalListener = new ValueChangeListener() {

			@Override
			public final void onEvent(ValueChangeEvent event) {
				// While active, the first event is stored and later ones are merged into it, so
				// the flag becomes the OR of all flags and the source stays that of the first
				// event. Example: flags false then true give one event with true.
				if(Ps.isActive(Ps.this))
				{
					if(Ps.getPendingEvent(Ps.this) == null)
						Ps.setPendingEvent(Ps.this, event);
					else
						Ps.setPendingEvent(Ps.this, Ps.getPendingEvent(Ps.this).merge(event));
				} else
				{
					Ps.fire(Ps.this, event);
				}
			}
        	
        };
    }

    public final void addListener(ValueChangeListener listener)
    {
        listeners.add(listener);
    }

    private void fireEvent(ValueChangeEvent pe)
    {
        for (Iterator it = listeners.iterator(); it.hasNext();)
        {
            ((ValueChangeListener)it.next()).onEvent(pe);
        }
    }

    public final void begin()
    {
        if (!assertionsDisabled && active)
            throw new AssertionError();
        if (!assertionsDisabled && pendingEvent != null)
        {
            throw new AssertionError();
        } else
        {
            active = true;
            return;
        }
    }

    public final void end()
    {
        // Fires at most one event per begin/end pair; with no item change in between, nothing
        // fires.
        if (!assertionsDisabled && !active)
            throw new AssertionError();
        active = false;
        if (pendingEvent != null)
        {
            fireEvent(pendingEvent);
            pendingEvent = null;
        }
    }

    public final void addItem(ConfigItem configitem)
    {
        // Items keep insertion order, which getItems returns and Pt relies on to pair items with
        // results; adding the same item twice puts it in the list twice.
        configitem.addListener(internalListener);
        items.add(configitem);
    }

    public final void clear()
    {
        // Detaches the internal listener from each item before dropping them, so removed items no
        // longer reach this group's listeners.
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            ((ConfigItem)it.next()).removeListener(internalListener);
        }

        items.clear();
    }

    public final ConfigItem[] getItems()
    {
        // Returns a new array on each call, so callers can iterate while the list changes.
        return (ConfigItem[])items.toArray(new ConfigItem[items.size()]);
    }

    public String toString()
    {
        return items.toString();
    }

    private final List items;
    private final ValueChangeListener internalListener;
    private boolean active;
    private ValueChangeEvent pendingEvent;
    private final Set listeners;

    public static boolean isActive(Ps group)
    {
        return group.active;
    }

    public static ValueChangeEvent getPendingEvent(Ps group)
    {
        return group.pendingEvent;
    }

    public static ValueChangeEvent setPendingEvent(Ps group, ValueChangeEvent value)
    {
        return group.pendingEvent = value;
    }

    public static void fire(Ps group, ValueChangeEvent event)
    {
        group.fireEvent(event);
    }

    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    public static final boolean assertionsDisabled = !(Ps.class$0 == null ? (Ps.class$0 = Ps.class) : Ps.class$0).desiredAssertionStatus();
    public static Class class$0;

}
