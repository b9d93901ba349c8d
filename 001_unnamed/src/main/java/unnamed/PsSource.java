package unnamed;

/**
 * Something that supplies an item group.
 *
 */
public interface PsSource
{
    /**
     * Returns the item group.
     *
     * @return an item group
     */
    Ps resolveSource();
}
