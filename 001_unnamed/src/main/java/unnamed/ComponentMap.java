package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Class ComponentMap implements a map of tables (RecordList items)
 * to keys (ReportCategory).
 */
public final class ComponentMap implements MonitorSource
{
    /**
     * Maps each ReportCategory to its RecordList.
     */
    private Map entries;
    private final ZonedDate input;
    private final ZonedDate output;
    private boolean enabledFlag = false;

    /**
     * Creates a component map.
     */
    public ComponentMap(final ZonedDate primary,
                    final ZonedDate secondary,
                    final boolean enabled)
    {
        entries = new HashMap();
        this.input = primary;
        this.output = secondary;
        this.enabledFlag = enabled;
    }

    /* (non-Javadoc)
     * @see MonitorSource#getPrimaryStatus()
     */
    public final ZonedDate getPrimaryStatus()
    {
        return input;
    }

    /* (non-Javadoc)
     * @see MonitorSource#getSecondaryStatus()
     */
    public final ZonedDate getSecondaryStatus()
    {
        return output;
    }

    /* (non-Javadoc)
     * @see MonitorSource#hasData()
     */
    public final boolean hasData()
    {
        // Only returns the flag given to the constructor, not whether any entries exist.
        return enabledFlag;
    }

    /**
     * Returns all the keys used to access Recordlists
     * contained in this component. There is one key for
     * each category of data in this component.
     *
     * @return an array of ReportCategory
     */
    public final ReportCategory[] getCategories()
    {
        ReportCategory[] categories = new ReportCategory[entries.size()];
        // Order follows the HashMap, so it is not fixed between runs.
        categories = (ReportCategory[]) entries.keySet().toArray(categories);

        return categories;
    }

    /**
     * Returns the RecordList associated with a single
     * category of data.
     *
     * @param aKey the key that identifies the data
     *             category in question
     * @return the RecordList holding that data
     */
    public final Composable getRecords(final ReportCategory aKey)
    {
        return (Composable) entries.get(aKey);
    }

    /**
     * Inserts data categorized according to the key
     * 'anId' into the component.
     *
     * @param anId  the identifier of the data category
     * @param someItems a RecordList containing the data
     *                  appropriate for the category.
     */
    public final void register(final ReportCategory anId, final Composable someItems)
    {
        // A second register with the same key replaces the earlier list.
        this.entries.put(anId, someItems);

    }
}
