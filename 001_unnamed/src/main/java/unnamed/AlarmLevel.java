/*
 * Two fixed alarm levels, each pairing a display label with a numeric code. fromCode maps a code
 * back to its shared instance, and equals and hashCode both compare by code and label, so the two
 * methods agree on which levels are equal.
 */
package unnamed;

public class AlarmLevel {
  public static final AlarmLevel high = new AlarmLevel("High", 1);
  public static final AlarmLevel low = new AlarmLevel("Low", 2);
  public final String label;
  public final int code;

  private AlarmLevel(String label, int code) {
      assert label != null;
      this.label = label;
      this.code = code;
  }

  public String toString() {
      return this.label;
  }

  /**
   * Only codes 1 and 2 are accepted; any other code, including 0, throws IllegalArgumentException.
   */
  public static AlarmLevel fromCode(int code) {
      switch(code) {
          case 1:
              return high;
          case 2:
              return low;
          default:
              throw new IllegalArgumentException("\'AlarmIoCondition \'" + code + "\' not supported");
      }
  }

  public boolean equals(Object other) {
      if(this == other) {
          return true;
      } else if(!(other instanceof AlarmLevel)) {
          return false;
      } else {
          AlarmLevel level = (AlarmLevel)other;
          if(this.code != level.code) {
              return false;
          } else {
              return this.label.equals(level.label);
          }
      }
  }

  public int hashCode() {
      // Example: for high the result is 29 times the hash of "High", plus 1. Equal levels share
      // both label and code, so their hashes match.
      int hash = 29 * this.label.hashCode();
      hash += this.code;
      return hash;
  }
}
