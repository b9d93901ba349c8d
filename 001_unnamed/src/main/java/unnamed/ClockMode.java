/*
 * Two fixed clock modes, each a shared instance with a display name, returned by toString, and a
 * numeric code that fromCode maps back.
 */
package unnamed;

/**
 * Typed enumeration of clock modes, each with a display name and a numeric code.
 */
public class ClockMode {

  public static final ClockMode recoveredClock = new ClockMode("Recovered Clock Mode", 1);

  public static final ClockMode internalReference = new ClockMode("Internal Reference Mode", 2);

  private String name;
  public int code;

  private ClockMode(String name, int code) {
    assert (name != null);
    assert (code >= 0);
    this.name = name;
    this.code = code;
  }

  public String toString() {
    return name;
  }

  /**
   * Only codes 1 and 2 resolve. Any other value throws IllegalArgumentException, including 0,
   * which the constructor would accept.
   */
  public static ClockMode fromCode(int code) {
    switch (code) {
    case 1:
      return recoveredClock;
    case 2:
      return internalReference;
    default:
      throw new IllegalArgumentException();
    }
  }
}
