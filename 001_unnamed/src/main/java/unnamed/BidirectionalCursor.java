/*
 * Merges ListIterator and SimpleIterator into one type, adding nothing.
 */
package unnamed;

import java.util.ListIterator;

public interface BidirectionalCursor extends ListIterator, SimpleIterator {

}
