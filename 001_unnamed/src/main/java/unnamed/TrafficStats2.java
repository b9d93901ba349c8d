package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public abstract class TrafficStats2 {
    /**
     * A number format for the #0 pattern (no fraction digits)
     */
    private static DecimalFormat integerFormat = null;

    /**
     * A scientific number format for the 0.00E0 pattern
     */
    private static DecimalFormat scientificFormat = null;

    /**
     * A second scientific number format for the 0.00E0 pattern
     */
    private static DecimalFormat compactFormat = null;

    static {
        integerFormat = new DecimalFormat();
        integerFormat.applyPattern("#0");
        // The pattern alone does not stop rounding to fractions, so both fraction limits are set
        // to zero.
        integerFormat.setMaximumFractionDigits(0);
        integerFormat.setMinimumFractionDigits(0);

        scientificFormat = new DecimalFormat();
        scientificFormat.applyPattern("0.00E0");
        compactFormat = new DecimalFormat();
        compactFormat.applyPattern("0.00E0");
    }

    /**
     * Equals 1E-7, that is unscaled 1 with scale 7.
     */
    private static final BigDecimal PRECISION =
            new BigDecimal(BigInteger.valueOf(1), 7);

    /**
     * Number of pending packets
     */
    public long pending = 0;

    /**
     * number of packets sent
     */
    public long sent = 0;

    /**
     * number of packets received
     */
    public long received = 0;

    /**
     * number of packets lost
     */
    public long lost = 0;

    /**
     * Number of packets that were accounted in this statistics.
     */
    public long total = 0;

    /**
     * Number of packets carried over, added to the total by getTotal().
     */
    public long carried = 0;

    /**
     * Get the ratio of sent traffic vs total traffic
     *
     * @return ratio of sent to total traffic, or positive infinity if there
     *         is no total
     */
    public final double getSentRatio() {
        if (total > 0) {
            BigDecimal bigSent = new BigDecimal(BigInteger.valueOf(sent), 0);
            BigDecimal bigTotal = new BigDecimal(BigInteger.valueOf(total), 0);

            // The same factor multiplies both sides and cancels; the quotient is cut to seven
            // decimals, 1 of 3 giving 0.3333333.
            return bigSent.multiply(PRECISION).divide(bigTotal.multiply(PRECISION),
                                                      7,
                                                      BigDecimal.ROUND_DOWN).doubleValue();
        }

        // An empty total gives infinity instead of throwing on division by zero.
        return Double.POSITIVE_INFINITY;
    }

    /**
     * Get the ratio of received traffic vs total traffic
     *
     * @return ratio of received to total traffic, or positive infinity if
     *         there is no total
     */
    public final double getReceivedRatio() {
        if (total > 0) {
            BigDecimal bigReceived = new BigDecimal(BigInteger.valueOf(received), 0);
            BigDecimal bigTotal = new BigDecimal(BigInteger.valueOf(total), 0);

            return bigReceived.multiply(PRECISION)
                              .divide(bigTotal.multiply(PRECISION),
                                      7,
                                      BigDecimal.ROUND_DOWN).doubleValue();
        }

        return Double.POSITIVE_INFINITY;
    }

    /**
     * Returns the total including the carried packets.
     */
    public final long getTotal() {
        // Unlike the ratio methods, this includes the carried packets.
        return (total + carried);
    }

    /**
     * Returns the Integer Number format object to display the small numbers
     *
     * @return Integer number format
     */
    public static DecimalFormat getIntegerFormat() {
        return integerFormat;
    }

    /**
     * Returns the scientific number format object to display the big numbers
     *
     * @return scientific number format
     */
    public static DecimalFormat getScientificFormat() {
        return scientificFormat;
    }

    /**
     * Returns the compact scientific number format object to display the
     * traffic numbers
     *
     * @return compact scientific number format
     */
    public static DecimalFormat getCompactFormat() {
        return compactFormat;
    }
}
