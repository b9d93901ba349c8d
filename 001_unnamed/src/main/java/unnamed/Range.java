/*
 * Immutable pair of BigDecimal bounds; union returns the span covering both ranges, e.g. -25..35
 * with -30..20 gives -30..35.
 */
package unnamed;

import java.math.BigDecimal;

public final class Range {
	public final BigDecimal low;
	public final BigDecimal high;

	public Range(BigDecimal low, BigDecimal high) {
		this.low = low;
		this.high = high;
	}

	public final boolean equals(Object rangeObject) {
		Range range = (Range) rangeObject;
		if (this.low == range.low) {
			if (this.high == range.high) {
				return true;
			}
		}
		return false;
	}

	public final Range union(Range range) {
		return new Range(this.low.min(range.low), this.high.max(range.high));
	}
}
