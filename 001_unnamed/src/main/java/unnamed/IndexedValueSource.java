/*
 * Gives indexed access to a count of items, each with an InterfaceId and a label.
 */
package unnamed;

public interface IndexedValueSource
{

    public abstract int getCount();

    public abstract InterfaceId getItem(int i);

    public abstract String getLabel(int i);
}
