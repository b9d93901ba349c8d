package unnamed;

import java.util.Iterator;

/**
 * Marker extension of the {@link Iterator} interface.
 */
public interface SimpleIterator extends Iterator {
}
