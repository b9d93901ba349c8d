package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that counts how many times it holds each element.
 */
public interface MarkerInterface extends Collection {
    int countOf(Object element);

    /**
     * Adds element count times in a single call.
     */
    boolean addCount(Object element, int count);

    /**
     * Each distinct element appears once, however many times it is held.
     */
    Set elementKeys();
}
