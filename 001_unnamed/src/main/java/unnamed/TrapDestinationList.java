/*
 * Holds an ordered list of ListItems that act as a single-choice group and records which positions
 * changed. Every added item gets the shared ListCallback, so a selection comes back through
 * activateItem to selectItem. selectItem queues the chosen index, plus the index of each other
 * selected item it clears. onStateChanged drains that queue and reports each position one-based,
 * together with the item's value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TrapDestinationList extends ModelController
    implements SelectionSource
{

    public TrapDestinationList(ModuleContext modulecontext)
    {
        super(modulecontext);
        items = new ArrayList();
        callback2 = new ListCallback(this, null);
        // A TreeSet, so queued indices come out in ascending order and an index queued twice is
        // reported once.
        pendingIndices = new TreeSet();
        enabled = false;
    }

    public final void addItem(ListItem listitem)
    {
        listitem.callback = callback2;
        items.add(listitem);
    }

    public final int size()
    {
        return items.size();
    }

    public final ListItem get(int i)
    {
        return (ListItem)items.get(i);
    }

    public final void clear()
    {
        items.clear();
    }

    private void selectItem(ListItem item)
    {
        recordIndex(item);
        deselectOthers(item);
        updateState(true);
    }

    private void recordIndex(ListItem listitem)
    {
        // indexOf matches by equals. An item never passed to addItem gives -1 and is not queued.
        int i = items.indexOf(listitem);
        if(i == -1)
        {
            // events are only expected for registered items
            assert false;
            return;
        }
        else
        {
            pendingIndices.add(new Integer(i));
            return;
        }
    }

    private void deselectOthers(ListItem listitem)
    {
        for(int i = 0; i < items.size(); i++)
        {
            ListItem listitem1 = (ListItem)items.get(i);
            if(listitem1.isSelected() && listitem1 != listitem)
            {
                listitem1.setSelected(false);
                recordIndex(listitem1);
            }
        }
    }

    public final void onStateChanged(ItemStateListener statelistener)
    {
        if(statelistener == null)
        {
            assert false;
            return;
        }
        Integer ainteger[];
        // The set is copied and cleared under its lock, and the listener then runs on the copy, so
        // indices queued during the callbacks wait for the next call. Example: pending {0, 2}
        // reports (1, value of item 0) and then (3, value of item 2).
        synchronized(pendingIndices)
        {
            ainteger = (Integer[])pendingIndices.toArray(new Integer[pendingIndices.size()]);
            pendingIndices.clear();
        }
        for(int i = 0; i < ainteger.length; i++)
        {
            int j = ainteger[i].intValue() + 1;
            ListItem listitem = get(ainteger[i].intValue());
            statelistener.onStateChanged(j, listitem.value);
        }

    }

    public static void activateItem(TrapDestinationList trapdestinationlist, ListItem listitem)
    {
        trapdestinationlist.selectItem(listitem);
    }

    private final List items;
    private final ListCallback callback2;
    private final Set pendingIndices;

}
