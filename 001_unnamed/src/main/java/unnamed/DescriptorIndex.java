/*
 * Builds one map keyed both by descriptor, giving the entry, and by category, giving a
 * CompositeCounter that gathers every entry listing that category. findEntry answers either kind
 * of key and returns null for one never indexed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up entries by their descriptor, and composite counters by
 * the categories of those descriptors.
 */
public final class DescriptorIndex {
    private Map byKey = new HashMap();
    public DescriptorIndex(final DescriptorEntry[] data) {
        for (int i = 0; i < data.length; i++) {
            final DescriptorEntry row = data[i];
            // A later entry with an equal descriptor replaces the earlier one here, though both
            // are still added to their categories' counters.
            this.byKey.put(row.descriptor, row);
            indexCategories(row);
        }
    }
    private void indexCategories(final DescriptorEntry oh) {
        final CounterType[] categories = oh.descriptor.categories;
        for (int i = 0; i < categories.length; i++) {
            final CounterType group = categories[i];
            CompositeCounter nd =
                (CompositeCounter)this.byKey.get(group);
            // The first entry naming a category creates its counter; later entries join that same
            // counter.
            if (nd == null) {
                nd = new CompositeCounter(group);
                this.byKey.put(group, nd);
            }
            nd.addChild(oh);
        }
    }
    public final EntryView findEntry(final CounterType type) {
        if (this.byKey.containsKey(type)) {
            return (EntryView)this.byKey.get(type);
        } else {
            return null;
        }
    }
}
