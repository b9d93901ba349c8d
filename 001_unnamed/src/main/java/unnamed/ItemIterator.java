/*
 * Raw Iterator subtype that declares no methods of its own.
 */
package unnamed;

import java.util.Iterator;

public interface ItemIterator
    extends Iterator
{
}
