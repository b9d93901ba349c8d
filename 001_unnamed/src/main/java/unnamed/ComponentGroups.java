package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which bundles of a BundlePanel are shown enabled: all of them, or only a chosen few.
 */
public final class ComponentGroups {
    /** The enabled bundles; null while all are. */
    private Set enabled;

    public final void setAllEnabled(Bundle[] bundles) {
        // Only the given bundles count as enabled, matched by equals; an empty array enables none.
        enabled = new HashSet(Arrays.asList(bundles));
    }

    public final void enableAll() {
        enabled = null;
    }

    public final boolean isEnabled(Bundle bundle) {
        return enabled == null || enabled.contains(bundle);
    }
}
