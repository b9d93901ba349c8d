/*
 * Holds the counts and rates for one traffic entry as public fields, plus two shared number
 * formats, and compares instances by value. equals compares all nine fields. hashCode combines
 * them with the multiplier 29, folding each long, and each rate's bit pattern, by XOR of its high
 * and low halves.
 */
package unnamed;

import java.text.DecimalFormat;

/**
* Counts and rates of one traffic entry.
*/
public final class TrafficCounters {

  public long frameCount = 0;
  public double frameRate = 0.0;
  public long errorCount = 0;
  public double errorRate = 0.0;
  public long dropCount = 0;
  public double dropRate = 0.0;
  public long byteCount = 0;
  public long octetCount = 0;
  public long totalCount = 0;

  private static DecimalFormat wholeFormat = null;
  private static DecimalFormat sciFormat = null;

  static {
    // wholeFormat prints whole numbers with no fraction, e.g. 1234.6 as 1235 under DecimalFormat's
    // default half-even rounding. sciFormat prints two decimals in scientific form, e.g. 12345 as
    // 1.23E4.
    wholeFormat = new DecimalFormat();
    wholeFormat.applyPattern("#0");
    wholeFormat.setMaximumFractionDigits(0);
    wholeFormat.setMinimumFractionDigits(0);
    sciFormat = new DecimalFormat();
    sciFormat.applyPattern("0.00E0");
  }

  public boolean isEmpty() {
    // Only four counts are checked, so the rates, byteCount and totalCount may be non-zero while
    // this still returns true.
    return (errorCount == 0 && dropCount == 0 && frameCount == 0 && octetCount == 0);
  }

  public static DecimalFormat getWholeFormat() {
    return wholeFormat;
  }

  public static DecimalFormat getSciFormat() {
    return sciFormat;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj instanceof TrafficCounters) == false) {
      return false;
    }
    TrafficCounters tc = (TrafficCounters) obj;
    if (this.byteCount != tc.byteCount) {
      return false;
    }

    if (this.frameCount != tc.frameCount) {
      return false;
    }

    // Rates are compared with !=, so NaN never matches itself and 0.0 equals -0.0.
    if (this.frameRate != tc.frameRate) {
      return false;
    }

    if (this.totalCount != tc.totalCount) {
      return false;
    }

    if (this.errorCount != tc.errorCount) {
      return false;
    }

    if (this.errorRate != tc.errorRate) {
      return false;
    }

    if (this.dropCount != tc.dropCount) {
      return false;
    }

    if (this.dropRate != tc.dropRate) {
      return false;
    }

    if (this.octetCount != tc.octetCount) {
      return false;
    }

    return true;
  }

  public int hashCode() {
    int result;
    int elem;
    // Each long is folded by XOR of its upper and lower 32 bits; for example, 0x100000002 gives 3.
    elem = (int) (frameCount ^ (frameCount >>> 32));
    // Testing against 0.0 first maps both 0.0 and -0.0 to 0. This keeps hashCode consistent with
    // equals, which treats the two as equal.
    long temp = (frameRate != 0.0d) ? Double.doubleToLongBits(frameRate) : 0L;
    // frameCount's fold seeds the result directly, and each later field multiplies the running
    // result by 29 before adding its own fold.
    result = 29 * elem + (int) (temp ^ (temp >>> 32));
    elem = (int) (errorCount ^ (errorCount >>> 32));
    result = 29 * result + elem;
    temp = (errorRate != 0.0d) ? Double.doubleToLongBits(errorRate) : 0L;
    result = 29 * result + (int) (temp ^ (temp >>> 32));
    elem = (int) (dropCount ^ (dropCount >>> 32));
    result = 29 * result + elem;
    temp = (dropRate != 0.0d) ? Double.doubleToLongBits(dropRate) : 0L;
    result = 29 * result + (int) (temp ^ (temp >>> 32));
    elem = (int) (byteCount ^ (byteCount >>> 32));
    result = 29 * result + elem;
    elem = (int) (octetCount ^ (octetCount >>> 32));
    result = 29 * result + elem;
    elem = (int) (totalCount ^ (totalCount >>> 32));
    result = 29 * result + elem;
    return result;
  }
}
