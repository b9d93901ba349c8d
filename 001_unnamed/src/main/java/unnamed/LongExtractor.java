package unnamed;

/**
 * Reads one quantity of a port's Ethernet counters over a period.
 */
public interface LongExtractor
{
    /**
     * Takes the counters and the period length in seconds, and returns the one quantity.
     */
    long extract(long[] counters, long seconds);
}
