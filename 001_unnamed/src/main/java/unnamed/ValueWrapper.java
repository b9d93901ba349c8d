/*
 * Wraps a non-null DecimalRangeValue and treats two wrappers as equal when their wrapped values
 * are equal.
 */
package unnamed;

public class ValueWrapper implements Keyed {

   public final DecimalRangeValue value;

   public ValueWrapper(DecimalRangeValue value) {
      // Rejecting null here means every wrapper holds a value.
      if (value == null)
         throw new NullPointerException();

      this.value = value;
   }

   public boolean equals(Object obj) {
      if (this == obj)
         return true;

      // Returns false for null and for unrelated types, while subclasses can still compare equal.
      if (!(obj instanceof ValueWrapper))
         return false;

      final ValueWrapper other = (ValueWrapper) obj;

      if (value != null ? !value.equals(other.value) : other.value != null)
         return false;

      return true;
   }

}
