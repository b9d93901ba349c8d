/*
 * Supplies shared, stateless iterator instances that never yield an element. hasNext and
 * hasPrevious return false, and every call that would read or change an element throws instead.
 * Because the shared constants hold no state, callers can reuse them anywhere without allocating a
 * new iterator.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class EmptyIterators
{

    /**
     * next throws NoSuchElementException as an iterator contract expects, while remove throws
     * IllegalStateException because no element has been returned.
     */
    public static final SimpleIterator EMPTY_ITERATOR = new SimpleIterator()
    {

        public boolean hasNext()
        {
            return false;
        }

        public Object next()
        {
            throw new NoSuchElementException("Iterator contains no elements");
        }

        public void remove()
        {
            throw new IllegalStateException("Iterator contains no elements");
        }
    };

    static
    {
        // constructed but never stored
        new EmptyListIterator();
    }

    public static final ItemIterator EMPTY_ORDERED_ITERATOR = new EmptyOrderedIterator();
    public static final ExtendedIterator EMPTY_LIST_ITERATOR = new EmptyTypedIterator();
    /**
     * Typed as CompositeListener, but it is an EmptyTypedIterator, so peek on it also throws.
     */
    public static final CompositeListener EMPTY_RESETTABLE_ITERATOR = new EmptyResettableIterator();


    static final class EmptyResettableIterator extends EmptyTypedIterator
            implements CompositeListener, SimpleIterator
    {

        public EmptyResettableIterator()
        {
        }
    }


    static class EmptyTypedIterator extends EmptyIteratorBase
            implements ExtendedIterator, SimpleIterator
    {

        public final Object peek()
        {
            // There is never a current element to look at, so peek always fails.
            throw new IllegalStateException("Iterator contains no elements");
        }

        public EmptyTypedIterator()
        {
        }
    }


    static final class EmptyOrderedIterator extends EmptyIteratorBase
            implements ItemIterator, SimpleIterator
    {

        public EmptyOrderedIterator()
        {
        }
    }


    static final class EmptyListIterator extends EmptyIteratorBase
            implements BidirectionalCursor
    {

        public final boolean hasPrevious()
        {
            return false;
        }

        public final Object previous()
        {
            throw new NoSuchElementException("Iterator contains no elements");
        }

        /**
         * These indexes match a list iterator over an empty list: the next index is 0 and the
         * previous index is -1.
         */
        public final int nextIndex()
        {
            return 0;
        }

        public final int previousIndex()
        {
            return -1;
        }

        public final void add(Object obj)
        {
            // Unlike set, which fails because no element was returned, add is rejected outright as
            // an unsupported operation.
            throw new UnsupportedOperationException("add() not supported for empty Iterator");
        }

        public final void set(Object obj)
        {
            throw new IllegalStateException("Iterator contains no elements");
        }

        public EmptyListIterator()
        {
        }
    }
}
