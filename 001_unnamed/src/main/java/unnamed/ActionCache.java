/*
 * Keeps one view handler per screen name. A missing handler is built by the ScreenFactory on first
 * request and kept for later calls. The cache can also list the handlers whose selectable flag is
 * set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ActionCache {
    /**
     * Keyed by each handler's getName4 value. Filled only through put.
     */
    private final HashMap<String, ViewHandler> cache = new HashMap<String, ViewHandler>();

    private final ScreenFactory provider;

    public ActionCache(ScreenFactory provider) {
        Preconditions.checkNotNull(provider);
        this.provider = provider;
    }

    /**
     * On a miss the provider is asked. A null from the provider is returned without being stored,
     * so a later call for the same screen asks the provider again.
     */
    public final ViewHandler get(ScreenIdentifier screenId) {
        final String screenName = screenId.screenName;
        ViewHandler result = (ViewHandler) cache.get(screenName);
        if (result == null) {
            result = provider.getScreen(screenName);
            if (result != null) {
                put(result);
            }
        }
        return result;
    }

    private Iterator values() {
        return cache.values().iterator();
    }

    /**
     * Scans every cached handler and keeps only SelectableItem3 instances whose selectable field
     * is true. The list is new on each call.
     */
    public final List getFlaggedActions() {
        List result = new ArrayList();
        Iterator it = values();
        while (it.hasNext()) {
            ViewHandler action = (ViewHandler) it.next();
            if (action instanceof SelectableItem3) {
                SelectableItem3 flaggedViewHandler = (SelectableItem3) action;
                if (flaggedViewHandler.selectable) {
                    result.add(action);
                }
            }
        }
        return result;
    }

    private void put(ViewHandler handler) {
        // The key is the handler's own name, not the requested screen name. If the two differ, get
        // for the requested name misses and calls the provider again.
        cache.put(handler.getName4(), handler);
    }
}
