/*
 * Keeps an array of items and one selected item. A selection change is accepted only for an array
 * member and then triggers a state update.
 */
package unnamed;

public final class ItemSelection extends ModelController {
  public D selected;
  public D[] items;

  public ItemSelection(ModuleContext ctx) {
    super(ctx);
  }

  public final void setSelected(D item, boolean notify) {
    if (contains(item)) {
      if (item != selected) {
        selected = item;
        updateState(notify);
      }
    } else throw new IllegalArgumentException();
  }

  public final void setItems(D[] items) {
    this.items = items;
  }

  public final D getSelected() {
    return selected;
  }

  /**
   * Compares by identity rather than equals, so items must be set before the first call.
   */
  public final boolean contains(D item) {
    for (int i = 0; i < this.items.length; i++) {
      if (items[i] == item) { return true; }
    }
    return false;
  }
}
