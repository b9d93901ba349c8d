package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A utility class which manages the selected item across the registered keys. The model also
 * maintains a concept of a default selected item, which is the first item added as default.
 * 
 * <p>
 * Once items have been added, users of the selection model should call {@link #reselect()} to
 * select the default item.
 */
public final class SelectionModel {

  /**
   * Each key owns a list of items; an item may appear under several keys.
   */
  private final Map itemsByKey = new HashMap();

  private final List selectionListeners = new ArrayList();
  private final List changeListeners = new ArrayList();

  public Object selected;
  private Object defaultSelection;
  private final boolean suppressed;

  /**
   * Constructs the selection model.
   * 
   * @param suppressed if true focus updates and mouse selection will be suppressed.
   */
  public SelectionModel(boolean suppressed) {
    this.suppressed = suppressed;
  }

  /**
   * Default constructor which constructs a selection model that is not suppressed.
   */
  public SelectionModel() {
    this(false);
    /* all items are clickable */
  }

  /**
   * Adds an item to the specified key set.
   * 
   * @param item the selectable item.
   * @param key the selection key.
   * @param asDefault if true and no default exists yet, the item becomes the default selection.
   */
  public final void addItem(Object item, EnableControl key, boolean asDefault) {
    // Only the first item added as a default candidate becomes the default; later ones are
    // ignored.
    if (asDefault && defaultSelection == null)
      defaultSelection = item;

    // Creates the list on first use so itemsFor never returns null for a key that was added.
    if (!itemsByKey.containsKey(key))
      itemsByKey.put(key, new ArrayList());

    // Duplicates are not filtered, so the same item can be listed twice under a key.
    itemsFor(key).add(item);
  }

  /**
   * Adds the item to the specified key as a default candidate.
   * 
   * @param item a selectable item.
   * @param key the key.
   * 
   * <p>
   * {@link #addItem(Object, EnableControl, boolean)}
   */
  public final void addItem(Object item, EnableControl key) {
    // This overload always makes the item a default candidate.
    addItem(item, key, true);
  }

  private List itemsFor(EnableControl key) {
    return (List)itemsByKey.get(key);
  }

  /**
   * Updates the focus state of every key according to whether it contains the item.
   * 
   * @param item the item that should be displayed as focused.
   */
  public final void updateSelection(Object item) {
    // A suppressed model ignores focus updates entirely and fires no change event.
    if (suppressed) {
      return;
    }
    for (EnableControl key : (Set<EnableControl>)itemsByKey.keySet()) {
      // Every key is updated, so keys not holding the item lose focus.
      key.setFocused(itemsFor(key).contains(item));
    }
    fireChanged(item);
  }

  /**
   * Clears the focus state of all keys.
   */
  public final void refresh() {
    if (suppressed) {
      return;
    }
    // Clears focus on every key and notifies change listeners with null.
    clearSelection();
  }

  private void clearSelection() {
    for (EnableControl key : (Set<EnableControl>)itemsByKey.keySet()) {
      key.setFocused(false);
    }
    fireChanged(null);
  }

  /**
   * Interprets the given mouse event and selects the specified item on a single click of the left
   * mouse button.
   * 
   * @param item the selectable item.
   * @param event the mouse event.
   * 
   * <p>
   * {@link #select(Object)}
   */
  public final void onMouseClick(Object item, MouseEvent event) {
    if (suppressed) {
      return;
    }

    // Only a single left click selects; double clicks and other buttons are ignored.
    if (event.getClickCount() == 1 && event.getButton() == MouseEvent.BUTTON1)
      select(item);
  }

  /**
   * Sets the selected item for the active selection.
   * 
   * @param item the selectable item.
   */
  public final void select(Object item) {

    // Unknown items are treated as null, so selecting one clears the selection.
    if (!containsItem(item))
      item = null;

    // Reselecting the current item fires nothing.
    if (item == selected)
      return;

    selected = item;

    for (EnableControl key : (Set<EnableControl>)itemsByKey.keySet()) {
      // Each key is marked active only when it contains the new selection.
      key.setActive(itemsFor(key).contains(item));
    }

    fireSelectionChanged();
  }

  /**
   * Returns true if the item is contained within this model.
   * 
   * @param item the item to test for containment.
   * @return true if the item is contained within this model.
   */
  private boolean containsItem(Object item) {
    for (EnableControl key : (Set<EnableControl>)itemsByKey.keySet()) {
      if (itemsFor(key).contains(item))
        return true;
    }
    return false;
  }

  /**
   * Adds the specified selection listener to this model.
   * 
   * @param listener the listener.
   */
  public final void addSelectionListener(PartnerSelectionListener listener) {
    selectionListeners.add(listener);
  }

  private void fireSelectionChanged() {
    // Iterates over a copy so listeners can add listeners during notification without a concurrent
    // modification error.
    ArrayList list = new ArrayList(this.selectionListeners);
    for (Iterator itr = list.iterator(); itr.hasNext();) {
      ((PartnerSelectionListener)itr.next()).onChange();
    }
  }

  /**
   * Adds the specified change listener to the selection model.
   * 
   * @param listener a change listener.
   */
  public final void addChangeListener(ChangeListener2 listener) {
    changeListeners.add(listener);
  }

  private void fireChanged(Object item) {

    // Copied for the same reason as the selection listeners.
    ArrayList list = new ArrayList(this.changeListeners);
    for (Iterator itr = list.iterator(); itr.hasNext();) {
      ((ChangeListener2)itr.next()).itemChanged(item);
    }
  }

  /**
   * Selects the item that was marked as default.
   */
  public final void reselect() {
    // With no default registered this clears the selection.
    select(defaultSelection);
  }
}
