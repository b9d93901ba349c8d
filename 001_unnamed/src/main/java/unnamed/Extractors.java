/*
 * Provides one shared extractor for each of eleven Ethernet counters. extract reads the period's
 * counter array at the extractor's position, and converts the value to kilobits for the two octet
 * counters only.
 */
package unnamed;

/**
 * The Ethernet counters of a port in a history period, in this order, and the quantities the
 * charts draw of them: throughput in kilobits (octets x 8 / 1000), frames and errors as counted.
 */
public final class Extractors implements LongExtractor
{
    /**
     * These are positions in the counters array. COUNTERS is the array length, one past the last
     * index.
     */
    public static final int RX_OCTETS = 0, RX_UNICAST = 1, RX_MULTICAST = 2, RX_BROADCAST = 3, RX_DISCARDS = 4,
        RX_ERRORS = 5, TX_OCTETS = 6, TX_UNICAST = 7, TX_MULTICAST = 8, TX_BROADCAST = 9, TX_ERRORS = 10, COUNTERS = 11;

    public static final LongExtractor rxThroughput = new Extractors(RX_OCTETS, true);
    public static final LongExtractor rxUnicast = new Extractors(RX_UNICAST, false);
    public static final LongExtractor rxMulticast = new Extractors(RX_MULTICAST, false);
    public static final LongExtractor rxBroadcast = new Extractors(RX_BROADCAST, false);
    public static final LongExtractor rxDiscards = new Extractors(RX_DISCARDS, false);
    public static final LongExtractor rxErrors = new Extractors(RX_ERRORS, false);
    public static final LongExtractor txThroughput = new Extractors(TX_OCTETS, true);
    public static final LongExtractor txUnicast = new Extractors(TX_UNICAST, false);
    public static final LongExtractor txMulticast = new Extractors(TX_MULTICAST, false);
    public static final LongExtractor txBroadcast = new Extractors(TX_BROADCAST, false);
    public static final LongExtractor txErrors = new Extractors(TX_ERRORS, false);

    private final int counter;
    private final boolean kilobits;

    private Extractors(int counter, boolean kilobits)
    {
        this.counter = counter;
        this.kilobits = kilobits;
    }

    /**
     * seconds is not used, so the result is the period total and not a rate. For example,
     * 1,000,000 octets give 1,000,000 x 8 / 1000 = 8000. Multiplying before dividing keeps 125
     * octets at 1 rather than 0. Integer division drops the remainder, so 124 octets give 0.
     */
    public final long extract(long[] counters, long seconds)
    {
        return kilobits ? counters[counter] * 8 / 1000 : counters[counter];
    }
}
