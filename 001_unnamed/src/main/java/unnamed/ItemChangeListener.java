/*
 * Callback told when an item is added to or removed from a parent.
 */
package unnamed;

public interface ItemChangeListener {

  public void itemAdded(EventChangeListener parent);

  public void itemRemoved(EventChangeListener parent);
}
