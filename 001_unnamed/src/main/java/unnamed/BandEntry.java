package unnamed;

import java.math.BigDecimal;

/**
 * The frequency bounds of one band of a BandTable.
 */
public interface BandEntry {
    /** All bounds zero: what an unknown band gives. */
    BandEntry EMPTY = new BandEntry() {
        // Every bound is zero, so an unknown band reads as an empty range. Compare with compareTo,
        // since BigDecimal.equals also compares scale.
        public BigDecimal getUpperBound() { return BigDecimal.valueOf(0); }
        public BigDecimal getLowerBound() { return BigDecimal.valueOf(0); }
        public BigDecimal getMidpoint() { return BigDecimal.valueOf(0); }
        public BigDecimal getRange() { return BigDecimal.valueOf(0); }
    };

    BigDecimal getUpperBound();

    BigDecimal getLowerBound();

    BigDecimal getMidpoint();

    BigDecimal getRange();
}
