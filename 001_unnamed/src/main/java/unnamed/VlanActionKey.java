/*
 * Value key pairing a KO kind with a VlanAction mode, used by VlanPolicy to look up policies; two
 * keys are equal when both parts are equal.
 */
package unnamed;

public final class VlanActionKey {
  private final KO kind;
  private final VlanAction mode;

  public VlanActionKey(KO kind, VlanAction mode) {
    this.kind = kind;
    this.mode = mode;
  }

  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if ((object == null) || (getClass() != object.getClass())) {
      return false;
    }
    VlanActionKey other = (VlanActionKey) object;

    // Both fields must be non-null, because equals and hashCode call methods on them.
    if (!this.mode.equals(other.mode)) {
      return false;
    }
    if (!this.kind.equals(other.kind)) {
      return false;
    }

    return true;
  }

  public final int hashCode() {
    int value = this.kind.hashCode();
    // The hash is 29 times the kind's hash plus the mode's hash; for example, hashes 2 and 5 give
    // 63.
    value = 29 * value + this.mode.hashCode();

    return value;
  }
}
