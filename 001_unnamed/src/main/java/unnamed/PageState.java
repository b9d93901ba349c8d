/*
 * Plain holder of page text, a ratio, a level and an enabled flag, starting empty, zero and
 * disabled.
 */
package unnamed;

public final class PageState {
  public String pages;
  public double ratio;
  public double level;
  public boolean enabled;

  public PageState() {
      this.pages = "";
      this.ratio = 0.0D;
      this.level = 0.0D;
      this.enabled = false;
  }
}
