package unnamed;

import java.util.List;

/**
 * A source that offers a primary entry and a list of items.
 */
public interface DataSource
{
    //~ Methods ------------------------------------------------------------------------------

    /**
     * Gets the primary source.
     *
     * @return  the primary source
     */
    FacingSource getPrimary();

    /**
     * Gets the associated items.
     *
     * @return  the list of items
     */
    List getItems();
}
