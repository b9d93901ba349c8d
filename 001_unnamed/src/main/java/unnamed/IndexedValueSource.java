package unnamed;

/**
 * A list of items that can be read by index.
 */
public interface IndexedValueSource
{

    public abstract int getCount();

    public abstract InterfaceType getItem(int i);

    public abstract String getLabel(int i);
}
