package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Test statistics decoded from a packed byte array.  The lost value is divided
 * by the scaled total when averaging.
 */
public final class TimeCounter extends TrafficStats2 {
    private BigDecimal scaleFactor;
    public boolean wrapped;

    static {
        new BigDecimal(BigInteger.valueOf(1L), 11);
        new BigDecimal(BigInteger.valueOf(1L), 7);
    }

    /**
     * Creates an zeroed object instance.
     */
    public TimeCounter() {
        scaleFactor = new BigDecimal(1.0D);
        wrapped = false;
    }

    /**
     * Decodes the statistics from 4-byte fields of the given array; the field at
     * offset 47 is the scale factor with two decimal places.
     */
    public TimeCounter(byte[] value) {
        scaleFactor = new BigDecimal(1.0D);
        wrapped = false;
        byte[] intB = new byte[4];

        int i = 0;
        System.arraycopy(value, i, intB, 0, 4);
        // Fields are 4 bytes each, but most offsets jump by 8 and later by 15, giving start
        // offsets 0, 4, 12, 20, 28, 32 and 47.
        pending = CodecUtil.bytesToLong(intB);
        System.arraycopy(value, i += 4, intB, 0, 4);
        sent = CodecUtil.bytesToLong(intB);
        System.arraycopy(value, i += 8, intB, 0, 4);
        received = CodecUtil.bytesToLong(intB);
        System.arraycopy(value, i += 8, intB, 0, 4);
        lost = CodecUtil.bytesToLong(intB);
        System.arraycopy(value, i += 8, intB, 0, 4);
        total = CodecUtil.bytesToLong(intB);
        System.arraycopy(value, i += 4, intB, 0, 4);
        carried = CodecUtil.bytesToLong(intB);
        System.arraycopy(value, i += 15, intB, 0, 4);
        long datum = CodecUtil.bytesToLong(intB);
        // Two decimal places: a stored value of 150 gives a scale of 1.50.
        setScale(new BigDecimal(BigInteger.valueOf(datum), 2));
    }

    /**
     * Subtracts the given statistics from these.  If the given span is larger,
     * an empty result marked as wrapped is returned.
     */
    public final TimeCounter minus(TimeCounter datum) {
        TimeCounter result = new TimeCounter();
        // When the earlier sample's total plus carried is the larger, the counters have wrapped
        // and a zeroed result marked wrapped is returned.
        if (getSpan() < datum.getSpan()) {
            result.markWrapped();
            return result;
        }

        result.total = this.total - datum.total;
        result.carried = this.carried - datum.carried;
        result.sent = this.sent - datum.sent;
        result.received = this.received - datum.received;
        result.pending = this.pending - datum.pending;
        result.lost = this.lost - datum.lost;

        result.setScale(this.scaleFactor);

        return result;
    }

    /**
     * Gets the combined total and carried values.
     */
    private long getSpan() {
        return total + carried;
    }

    /**
     * Gets the lost value divided by the scaled total, or infinity when the total is not positive.
     */
    public final double getAverage() {
        // Example: lost 3, scale 1.50, total 100 gives 3 / 150 = 0.02.
        return getTotal() > 0 ? ((double) lost) / (scaleFactor.doubleValue() * (double) getTotal())
                : Double.POSITIVE_INFINITY;
    }

    /**
     * Sets the scale factor applied to the total when averaging.
     */
    private void setScale(BigDecimal scaleFactor) {
        Preconditions.checkNotNull(scaleFactor);
        this.scaleFactor = scaleFactor;
    }

    /**
     * Marks this result as produced across a counter wrap.
     */
    private void markWrapped() {
        wrapped = true;
    }
}
