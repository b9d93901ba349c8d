package unnamed;

/**
 * Operations on a collection of Destination items, including replacing one item with another.
 */
public interface ItemCollection {
  public void addItem(final Destination item);

  public void removeItem(final Destination item);

  public void updateItem(final Destination item);

  public boolean containsItem(final Destination item);

  public void replaceItem(final Destination oldItem, final Destination updatedItem);
}
