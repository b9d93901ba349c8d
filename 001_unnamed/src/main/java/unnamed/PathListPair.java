/*
 * Holds two separate item lists and can merge several pairs into one by joining their lists end to
 * end. Both lists are copied on construction and on every read, so no caller shares the internal
 * lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PathListPair implements Composable, RowMatcher {
    private ArrayList primaryItems;
    private ArrayList secondaryItems;

    /**
     * Both arguments must be non-null. Their contents are copied, so later changes to the passed
     * lists do not show here.
     */
    public PathListPair(final List list, final List list2) {
        this.primaryItems = null;
        this.secondaryItems = null;
        Assert.assertNotNull(list);
        Assert.assertNotNull(list2);
        this.primaryItems = new ArrayList(list);
        this.secondaryItems = new ArrayList(list2);
    }

    /**
     * An empty array gives null, and a single element is returned as it is, not copied. Otherwise
     * every element must be a PathListPair. Example: pairs ([a],[x]) and ([b],[]) combine to
     * ([a,b],[x]).
     */
    @Override
    public final Composable combine(final Composable[] array) {
        final int length;
        if ((length = array.length) < 1) {
            return null;
        }
        if (length < 2) {
            return array[0];
        }
        final PathListPair pathListPair = (PathListPair)array[0];
        final ArrayList<Object> combinedPrimary = new ArrayList<Object>();
        final ArrayList<Object> combinedSecondary = new ArrayList<Object>();
        new ArrayList<Object>();
        new ArrayList<Object>();
        combinedPrimary.addAll(pathListPair.primaryItems);
        combinedSecondary.addAll(pathListPair.secondaryItems);
        // Each later element adds its own items, in order.
        for (int i = 1; i < length; ++i) {
            final PathListPair pathListPair2 = (PathListPair)array[i];
            combinedPrimary.addAll(pathListPair2.primaryItems);
            combinedSecondary.addAll(pathListPair2.secondaryItems);
        }
        return new PathListPair(combinedPrimary, combinedSecondary);
    }

    /**
     * The metric argument is ignored: any pair with at least one item in either list matches.
     */
    @Override
    public final boolean matches(final PerformanceMetric performanceMetric) {
        return this.primaryItems.size() > 0 || this.secondaryItems.size() > 0;
    }

    public final List getPrimaryItems() {
        final ArrayList items;
        (items = new ArrayList()).addAll(this.primaryItems);
        return items;
    }

    public final List getSecondaryItems() {
        final ArrayList items;
        (items = new ArrayList()).addAll(this.secondaryItems);
        return items;
    }
}
