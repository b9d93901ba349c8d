package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The software versions of the terminal's locations: one ConfigKey (location, active and inactive
 * versions) per location, in the order added.
 */
public final class DataSet {
    private final List records = new ArrayList();

    public final void add(ConfigKey record) {
        // Nulls are rejected, so entries() never yields null.
        Preconditions.checkNotNull(record);
        records.add(record);
    }

    public final Iterator entries() {
        // Iterates the live list in the order added.
        return records.iterator();
    }
}
