/*
 * Collection of ports that adds index lookup, insertion at a position and a key set; its other
 * declared methods restate those of Collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public interface PortCollection 
   extends Collection
{

   public int indexOf(Object x);

   public boolean add(Object x);

   public boolean insertAt(Object x, int i);

   public boolean remove(Object x);

   public Set keys();

   public int size();

   public boolean containsAll(Collection col);

   public boolean removeAll(Collection col);

   public boolean retainAll(Collection col);

   public Iterator iterator();
}
