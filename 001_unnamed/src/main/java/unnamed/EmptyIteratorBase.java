package unnamed;

import java.util.NoSuchElementException;

/**
 * Base of the empty iterators: nothing to return, nothing to remove.
 */
abstract class EmptyIteratorBase {
    public final boolean hasNext() {
        return false;
    }

    public final Object next() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    /**
     * Remove fails with IllegalStateException because no call to next can have succeeded before
     * it.
     */
    public final void remove() {
        throw new IllegalStateException("Iterator contains no elements");
    }
}
