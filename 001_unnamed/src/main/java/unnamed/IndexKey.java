/*
 * A map key that wraps a non-negative index. Keys are equal when their indexes match, and the
 * index itself is the hash code.
 */
package unnamed;

public class IndexKey implements Keyed {

  public final int index;

  public IndexKey(int index) {
    assert (index >= 0);
    this.index = index;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof IndexKey))
      return false;
    IndexKey key = (IndexKey)obj;
    if (this.index != key.index)
      return false;
    return true;
  }

  public int hashCode() {
    return index;
  }
}
