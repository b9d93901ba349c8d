/*
 * List of IpAddress2 entries that backs an address list model. Adding, replacing and removing
 * entries call updateState, which add and setSelectionEnabled make optional through their notify
 * flag. refresh is passed to the RefreshHandler given at construction, which must be non-null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ObjectList extends ModelController implements AddressListModel {
   private final RefreshHandler owner;
   private boolean selectionEnabled = false;
   private final List items = new ArrayList();

   public ObjectList(ModuleContext context, RefreshHandler owner) {
      super(context);
      Preconditions.checkNotNull(owner);
      this.owner = owner;
   }

   /**
    * Returns a new array, so callers can change it without affecting the list.
    */
   public final IpAddress2[] getItems() {
      return (IpAddress2[])this.items.toArray(new IpAddress2[this.items.size()]);
   }

   public final void setSelectionEnabled(boolean selectionEnabled, boolean notify) {
      this.selectionEnabled = selectionEnabled;
      this.updateState(notify);
   }

   public final void refresh() {
      this.owner.refresh();
   }

   public final IpAddress2 get(int index) {
      return (IpAddress2)this.items.get(index);
   }

   public final void set(int index, IpAddress2 address) {
      this.items.set(index, address);
      this.updateState(true);
   }

   public final int size() {
      return this.items.size();
   }

   public final boolean isSelectionEnabled() {
      return this.selectionEnabled;
   }

   /**
    * Unlike the other changes, clearing does not call updateState, so observers learn of it only
    * from a later update.
    */
   public final void clear() {
      this.items.clear();
   }

   public final void add(IpAddress2 address, boolean notify) {
      this.items.add(address);
      this.updateState(notify);
   }

   public final void removeAt(int index) {
      this.items.remove(index);
      this.updateState(true);
   }
}
