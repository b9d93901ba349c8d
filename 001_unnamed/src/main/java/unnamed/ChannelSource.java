/*
 * Joins Describable2, DataElement and DetailsHandler and adds getSlots, which returns IconType
 * values for a position.
 */
package unnamed;

public interface ChannelSource extends Describable2, DataElement, DetailsHandler
{
    public IconType[] getSlots(int truePosition);
}
