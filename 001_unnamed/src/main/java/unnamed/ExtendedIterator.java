package unnamed;

import java.util.Iterator;

/** Extended interface to the standard {@link Iterator} interface. */
public interface ExtendedIterator extends Iterator {
	// extensions
	/**
	 * Returns the current element in the iterator without advancing it.
	 * @return The current element.
	 */
	public abstract Object peek();

	// standard
	/**
	 * Tests to see if this iterator has another element to return.
	 * @return <code>true</code> if there is another element yet to be
	 *         returned.
	 */
	public abstract boolean hasNext();

	/**
	 * Gets and advances the iterator.
	 * @return The current element in the iterator.
	 */
	public abstract Object next();

	/**
	 * If supported, removes the current element in the iteration.
	 */
	public abstract void remove();

}
