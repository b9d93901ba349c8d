/*
 * Two fixed facing modes, each with a display label and a non-negative numeric value; fromValue
 * returns the shared instance for value 1 or 2.
 */
package unnamed;

public class FacingMode {
  public static final FacingMode lineFacing = new FacingMode("Bit Asynchronous", 1);
  public static final FacingMode radioFacing = new FacingMode("Transparent Virtual Tributaries", 2);
  private String label;
  public int value;

  private FacingMode(String label, int value) {
      assert label != null;
      assert value >= 0;
      this.label = label;
      this.value = value;
  }

  public String toString() {
      return this.label;
  }

  /**
   * Any value other than 1 or 2 throws IllegalArgumentException with no message.
   */
  public static FacingMode fromValue(int value) {
      switch(value) {
          case 1:
              return lineFacing;
          case 2:
              return radioFacing;
          default:
              throw new IllegalArgumentException();
      }
  }
}
