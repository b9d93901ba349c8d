/*
 * Takes the owner model's descriptors, keeps the ones the usage filter marks as used, and indexes
 * them by OID and by numeric code for lookups. The index is rebuilt from scratch in onStart before
 * the base start runs, and the owner and filter are registered as dependents in the constructor.
 * Lookups and the copies returned by getAll and getTable all reflect the last rebuild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import wmt.common.framework.EventOID;

/**
 * Maintains the list of event descriptors whose alarms are in use,
 * indexed by OID and by code.
 * 
 */
public class EventObjectSet extends BaseModelController
    implements ModelListener
{
    private EvaluatorModel owner = null;
    private AlarmUsageState filter = null;
    
    private final List orderedList = new ArrayList();
    /**
     * Holds the used descriptors in the order the owner returns them; getAll and getTable both
     * read it.
     */
    private final List visibleList = new ArrayList();
    private final Map byOid = new HashMap();
    private final Map byIndex = new HashMap();

    
    /**
     * Primary constructor
     */
    public EventObjectSet(EvaluatorModel owner, AlarmUsageState filter, ModuleContext context)
    {
        super(context);
        Preconditions.checkNotNull(owner, filter);
        this.owner = owner;
        this.filter = filter;
        reportFailureToManager();
        
        addDependent(this.owner);
        addDependent(this.filter);
    }

    /**
     * @see BaseModelController#onStart()
     */
    public final void onStart()
    {
        // Fills the index before the base start, so lookups are ready by the time super.onStart
        // runs.
        getState();
        super.onStart();
    }

    /**
     * Updates state of index
     */
    private void getState() 
    {
        clearIndex();
        EventDescriptor[] eventDescriptors = owner.getAll();

        for (int i = 0; i < eventDescriptors.length; i++)
        {
            // Duplicates are checked only against descriptors already indexed, which are the
            // earlier used ones; a clash on either OID or code aborts the rebuild, with the name
            // and both lookup results in the message, and leaves the index partly built.
            if (byOid.containsKey(eventDescriptors[i].id) || 
                byIndex.containsKey(new Integer(eventDescriptors[i].code)))
            {
                throw new IllegalArgumentException(eventDescriptors[i].name + " " +
                        byOid.containsKey(eventDescriptors[i].id) + " " +
                        byIndex.containsKey(new Integer(eventDescriptors[i].code)));
            }

            if (filter.isAlarmUsed(eventDescriptors[i].id))
            {
                visibleList.add(eventDescriptors[i]);
                byOid.put(eventDescriptors[i].id, eventDescriptors[i]);
                byIndex.put(new Integer(eventDescriptors[i].code), eventDescriptors[i]);
            }
        }
    }
    

    private void clearIndex()
    {
        orderedList.clear();
        visibleList.clear();
        byOid.clear();
        byIndex.clear();
    }


    public final EventDescriptor findByOid(EventOID oid)
    {
        // Rejects a null OID explicitly; an OID that is unknown or unused returns null.
        if (oid == null)
        {
            throw new NullPointerException();
        }
        return (EventDescriptor)byOid.get(oid);
    }

    public final EventDescriptor findByIndex(int index)
    {
        // Returns null when no used descriptor has this code.
        return (EventDescriptor)byIndex.get(new Integer(index));
    }


    public final EventDescriptor[] getAll()
    {
        // Returns a new array, so callers can change it without affecting the index.
        EventDescriptor[] result = new EventDescriptor[visibleList.size()];
        visibleList.toArray(result);
        return result;
    }


    public final EventTreeModel getTable()
    {
        EventTreeModel result = new EventTreeModel();
        ListIterator iterator = visibleList.listIterator();
        while(iterator.hasNext())
        {
            EventDescriptor descriptor = (EventDescriptor)iterator.next();
            assert descriptor != null;
            result.addItem(new EventEntry(descriptor));
        }
        return result;
    }


    public final boolean isSelectable()
    {
        // All three must be selectable, so either dependency can hold this model back.
        if (super.isSelectable() && filter.isSelectable() && owner.isSelectable())
        {
            return true;
        }
        return false;
    }


}
