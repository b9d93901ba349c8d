/*
 * Records each Device and ProtectionItem pair in both a forward and a reverse hash map, and looks
 * up a device's item.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class BidirectionalMap {
    private Map forward = new HashMap();
    private Map reverse = new HashMap();

    public final void addMapping(Device item, ProtectionItem pair) {
        forward.put(item, pair);
        reverse.put(pair, item);
    }

    public final ProtectionItem getMapping(Device item) {
        // Returns null for a device that was never added.
        return (ProtectionItem) forward.get(item);
    }
}
