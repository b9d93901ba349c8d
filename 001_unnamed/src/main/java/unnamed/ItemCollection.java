package unnamed;

/**
 * Operations on a collection of Item items, including replacing one item with another.
 */
public interface ItemCollection {
  public void addItem(final Item item);

  public void removeItem(final Item item);

  public void updateItem(final Item item);

  public boolean containsItem(final Item item);

  public void replaceItem(final Item oldItem, final Item updatedItem);
}
