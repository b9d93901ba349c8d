/*
 * Groups AlarmCondition callbacks under IconType keys and keeps a sorted array of the keys whose
 * callbacks are all active. register adds a callback to its key's group, creating the group on
 * first use; refresh recomputes entries and reports whether they changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ListenerRegistry {
    private final Map groups = new HashMap();
    /**
     * Public result of the last refresh, sorted ascending; an empty array, not null, before the
     * first refresh.
     */
    public IconType[] entries;

    public ListenerRegistry() {
        entries = new IconType[0];
    }

    public final boolean refresh() {
        List list = new ArrayList();
        for (Iterator iterator = groups.keySet().iterator();
                iterator.hasNext();) {
            IconType key = (IconType) iterator.next();
            CallbackGroup group;
            if ((group = (CallbackGroup) groups.get(key))
                    .allSucceed())
                list.add(key);
        }

        // Sorting by IconType's natural order makes the array independent of HashMap iteration
        // order before it is compared with the previous entries.
        Collections.sort(list);
        IconType sorted[] = (IconType[]) list.toArray(new IconType[list
                .size()]);
        boolean changed = !Preconditions.equalArrays(sorted, entries);
        entries = sorted;
        return changed;
    }

    public final void register(IconType key, AlarmCondition callback) {
        CallbackGroup group;
        if (!groups.containsKey(key)) {
            groups
                    .put(key,
                            group = new CallbackGroup(
                                    null));
        } else {
            group = (CallbackGroup) groups.get(key);
        }
        group.add(callback);
    }
}
