package unnamed;

/**
 * Any object implementing the ItemMapper interface is capable of supplying the
 * {@link ItemSet} that belongs to an object.
 */
public interface ItemMapper
{
  /**
   * Gives the ItemSet that belongs to the given object.
   */
  public ItemSet map(Object semanticElement);
}
