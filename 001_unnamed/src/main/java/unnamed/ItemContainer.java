package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A view over connection items: the items set by the user plus an item
 * for every address of the model that they do not cover.
 */
public abstract class ItemContainer extends AbstractModelPanel implements ControlInterface {
    private final DataSource2 model;

    // Set by user calls to the setItems method.
    private RouteKey[] items = {};

    // Contains 'items' that the user set, as well as all addresses
    // which appear in the data model but not among those items.
    private final List itemList = new ArrayList();

    public ItemContainer(ModuleContext context, DataSource2 model) {
        super(context);
        Preconditions.checkNotNull(model);

        this.model = model;

        this.addDependent(this.model);
        this.addLink((Describable2) this.model);
    }

    public final int getCount() {
        return this.itemList.size();
    }
    public final RouteKey getItem(int index) {
        return (RouteKey) this.itemList.get(index);
    }
    /**
     * A non-address pointer is resolved by its label; if that still gives no address the call
     * throws, and an address not in the item list yields null.
     */
    public final RouteKey getItemFor(Labeled pointer) {
        Preconditions.checkNotNull(pointer);

        if(!isItem(pointer)) {
            pointer = this.findByName(pointer.getLabel());
            if(!isItem(pointer)) {
                throw new IllegalArgumentException();
            }
        }
        return this.findEntry((Address2) pointer);
    }
    /** The model's location with that context name, or null. */
    public final Address2 findByName(String address) {
        Address2[] addresses = this.model.getAddresses();
        for (int i = 0; i < addresses.length; i++) {
            if (addresses[i].getLabel().equals(address)) {
                return addresses[i];
            }
        }
        return null;
    }
    /**
     * The list is rebuilt and refreshed only when the new items differ element by element, but the
     * view is updated on every call.
     */
    public final void setItems(RouteKey[] items) {
        Preconditions.checkNotNull(items, false);

        if (!Arrays.equals(this.items, items)) {
            this.items = items;
            this.rebuildItems();
            this.updateView();
        }
        this.refreshView();
    }
    public void onRefresh() {
        this.refreshView();
        this.updateView();
    }
    public void onLoad() { }
    public void setRefreshInterval(int index) { }

    /** The model's locations are linked before the items are first read. */
    public final void start() {
        this.linkAll();
        this.onRefresh();
    }

    public final void onStop() {
        this.onLoad();
        super.onStop();
    }

    public final void onClear() {
        this.clearView();
    }
    /**
     * Model changes rebuild the list so newly added or removed addresses show up.
     */
    public final void onEvent(PropertyEvent event) {
        this.rebuildItems();
    }
    private static boolean isItem(Labeled entity) {
        return entity instanceof Address2;
    }
    private RouteKey findEntry(Address2 address) {
        Preconditions.checkNotNull(address);

        for (int i = 0, count = this.getCount(); i < count; i++) {
            RouteKey item;
            if ((item = this.getItem(i)).
                route == address) {
                return item;
            }
        }
        return null;
    }

    /**
     * User items come first, followed by one default item for each RAC component location not
     * already used as a user item's route.
     */
    private synchronized void rebuildItems() {
        this.itemList.clear();
        this.itemList.addAll(Arrays.asList(this.items));

        List addresses = new ArrayList();
        final PhysicalComponent[] s = this.model.getComponents();
        for (int i = 0; i < s.length; i++) {
            final PhysicalComponent ent = s[i];
            if (ent.getType() == ComponentType.RAC) {
                addresses.add(ent.getLocation());
            }
        }
        for (int i = 0; i < this.itemList.size(); i++) {
            // remove drops only the first equal entry, so a location that appears twice among the
            // components keeps one extra copy.
            addresses.remove(((RouteKey) this.itemList.get(i)).route);
        }
        for (int i = 0; i < addresses.size(); i++) {
            final Address2 address = (Address2) addresses.get(i);
            itemList.add(new RouteKey(address, false, null, null, null,null));
        }
    }
}
