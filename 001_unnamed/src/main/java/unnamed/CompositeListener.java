/*
 * Joins ExtendedIterator and ItemIterator into one type and adds no members.
 */
package unnamed;

public interface CompositeListener extends ExtendedIterator, ItemIterator {
}
