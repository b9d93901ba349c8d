/*
 * Loads a class by name and turns a missing class into an unchecked NoClassDefFoundError, keeping
 * the ClassNotFoundException as its cause.
 */
package unnamed;

public final class ClassCacheHolder {
   public static Class cachedClass;

   public static Class load(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }
}
