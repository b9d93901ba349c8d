package unnamed;

/**
 * Marker interface that combines ItemCollection and BaseValue.
 */
public interface CombinedSource2 extends ItemCollection,
                                   BaseValue
{
}
