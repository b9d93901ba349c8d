package unnamed;

/**
 * Combines {@link DataElement} and {@link ItemChangeListener}.
 */
public interface SelectableItem extends
  DataElement,
  ItemChangeListener
{
}
