/*
 * Holds a list of choices plus enabled and editable flags; the values are copied from the caller's
 * array and compared by content.
 */
package unnamed;

import java.util.Arrays;

public class ChoiceList implements Keyed {
  public final Object values[];
  public final boolean enabled;
  public final boolean editable;

  public ChoiceList(Object[] values) {
    this(values, true, false);
  }

  /**
   * The array is copied, so later changes to the caller's array do not reach this list.
   */
  public ChoiceList(Object[] object, boolean enabled, boolean editable) {
    Preconditions.check(object, false);
    values = new Object[object.length];
    System.arraycopy(object, 0, values, 0, object.length);
    this.enabled = enabled;
    this.editable = editable;
  }

  public boolean equals(Object object) {
    if(this == object) {
      return true;
    }
    if(!(object instanceof ChoiceList)) {
      return false;
    }
    ChoiceList other = (ChoiceList) object;
    if(enabled != other.enabled) {
      return false;
    }
    if(editable != other.editable) {
      return false;
    }
    if(!Arrays.equals(values, other.values)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Uses only the two flags, so lists with equal flags but different values share a hash; this
   * stays consistent with equals.
   */
  public int hashCode() {
    return 29 * (enabled ? 1 : 0) + (editable ? 1 : 0);
  }

  public String toString() {
    return getClass().getName() + " " + Arrays.asList(values);
  }
}
