/*
 * Mutable holder for one counter reading, compared on all nine fields. hashCode folds the six
 * counts into a long, multiplying by 31 at each step. It then XORs that with the bits of the sum
 * of the three rates, so equal snapshots hash equally.
 */
package unnamed;

/**
 * One packet counter snapshot: counts and rates of all, errored, lost, dropped and discarded
 * packets. Equal when all values are equal.
 */
public final class CounterSnapshot {
    public long totalCount;
    public double totalRate;
    public long errorCount;
    public double errorRate;
    public long lossCount;
    public double lossRate;
    public long droppedCount;
    public long erroredCount;
    public long discardedCount;

    public boolean equals(Object obj) {
        if (!(obj instanceof CounterSnapshot)) {
            return false;
        }
        CounterSnapshot o = (CounterSnapshot) obj;
        return totalCount == o.totalCount && totalRate == o.totalRate && errorCount == o.errorCount
                && errorRate == o.errorRate && lossCount == o.lossCount && lossRate == o.lossRate
                && droppedCount == o.droppedCount && erroredCount == o.erroredCount
                && discardedCount == o.discardedCount;
    }

    public int hashCode() {
        long h = totalCount * 31 + errorCount;
        h = h * 31 + lossCount;
        h = h * 31 + droppedCount;
        h = h * 31 + erroredCount;
        h = h * 31 + discardedCount;
        // Folds the 64-bit h to int, then mixes in the rates' sum; an all-zero snapshot hashes to
        // 0.
        return (int) (h ^ (h >>> 32)) ^ (int) Double.doubleToLongBits(totalRate + errorRate + lossRate);
    }
}
