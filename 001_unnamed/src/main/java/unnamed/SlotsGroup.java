/*
 * Presents the devices from a LogicalComponentModel followed by one NW node per slot address from
 * a DataSource2, each labelled SLOT with the slot number. The slot list is rebuilt only for events
 * whose source is that data source, but every event triggers notifyChanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SlotsGroup extends BaseModelController implements SlotsView
{

    public final void onEvent(PropertyEvent r)
    {
        if (r.getSource() == source)
        {
            // Events from the other dependents keep the existing slot nodes.
            slotNodes = getItems();
        }
        notifyChanged();
    }

    public SlotsGroup(ModuleContext moduleContext, LogicalComponentModel devices_, DataSource2 slots_, PropertyStore nodeContext)
    {
        super(moduleContext);
        // Empty until the first event from the data source, so getState returns only the static
        // nodes until then.
        slotNodes = new ArrayList();
        nodes = devices_;
        source = slots_;
        context = nodeContext;
        addDependent(nodes);
        addDependent(source);
        addDependent(context);
        addLink((Describable2) source);
        addLink(context);
        addLink((Describable2) nodes);
    }

    public final Device[] getState()
    {
        // Static nodes come first, then slot nodes; a new list is built, so slotNodes is not
        // changed.
        List ret = new ArrayList(Arrays.asList(nodes.getNodes()));
        ret.addAll(slotNodes);
        return (Device[])ret.toArray(new Device[ret.size()]);
    }

    public final Device[] getStaticChildren()
    {
        return nodes.getNodes();
    }

    private List getItems()
    {
        List slots = new ArrayList();
        Address2[] addresses = source.getAddresses();
        for (int i = 0; i < addresses.length; i++)
        {
            Address2 slot = addresses[i];
            slots.add(new NW(
                    context,
                    slot,
                    "SLOT " + slot.number));
        }
        return slots;
    }

    private final LogicalComponentModel nodes;
    private final DataSource2 source;
    private final PropertyStore context;
    private List slotNodes;
}
