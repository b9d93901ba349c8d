/*
 * Keeps PortMap entries in an ArrayList in insertion order, duplicates included; getItems4 returns
 * a freshly filled typed array, so later addItem or clearItems calls don't change it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemList2 extends ModelController
{

    private final List items;

    public ItemList2(ModuleContext context)
    {
        super(context);
        items = new ArrayList();
    }

    public final void addItem(PortMap e)
    {
        items.add(e);
    }

    public final void clearItems()
    {
        items.clear();
    }

    public final PortMap[] getItems4()
    {
        return (PortMap[])items.toArray(new PortMap[items.size()]);
    }
}
