/*
 * Two facing choices, line and radio, held as shared instances with a label and the value 1 or 2.
 */
package unnamed;

public class LinkFacing {
  public static final LinkFacing lineFacing = new LinkFacing("Line Facing", 1);
  public static final LinkFacing radioFacing = new LinkFacing("Radio Facing", 2);
  private String label;
  public int value;

  private LinkFacing(String label, int value) {
      assert label != null;
      assert value >= 0;
      this.label = label;
      this.value = value;
  }

  public String toString() {
      return this.label;
  }

  /**
   * Values map one to one onto the two constants; any other value throws IllegalArgumentException.
   */
  public static LinkFacing fromValue(int value) {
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
