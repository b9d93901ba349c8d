package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The G.821 figures of a PRBS test; a new instance holds an empty (error-free) result.
 */
public final class G821Results {
    public long elapsedSeconds = 0;
    public long availableSeconds = 0;
    public long unavailableSeconds = 0;
    public long bitErrors = 0;
    public double bitErrorRatio = 0.0;
    public long erroredSeconds = 0;
    public double erroredSecondsRatio = 0.0;
    public long severelyErroredSeconds = 0;
    public double severelyErroredSecondsRatio = 0.0;

    public final boolean isErrorFree() {
        // The ratios are not checked; only the three counts decide.
        return bitErrors == 0 && erroredSeconds == 0 && severelyErroredSeconds == 0;
    }

    /** Whole numbers, grouped by thousands. */
    public static NumberFormat countFormat() {
        // A new format is made on each call because DecimalFormat instances must not be shared
        // between threads.
        return new DecimalFormat("#,##0");
    }

    /** Ratios in scientific notation, e.g. 1.25E-6. */
    public static NumberFormat ratioFormat() {
        return new DecimalFormat("0.00E0");
    }
}
