/*
 * BaseHashMap created with fixed constructor arguments (16, 0.75F, 12). It makes clone public so
 * copies can be taken.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectCache extends BaseHashMap implements Serializable, Cloneable {
   public ObjectCache() {
      super(16, 0.75F, 12);
   }

   public final Object clone() {
      return super.clone();
   }
}
