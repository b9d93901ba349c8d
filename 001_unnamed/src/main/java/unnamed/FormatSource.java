package unnamed;

import java.text.DecimalFormat;

/**
 * Supplies a duration and a number format.
 */
public interface FormatSource {

    /**
     * The number format used for values.
     */
    DecimalFormat getFormatter();

    /**
     * The duration value.
     */
    long getDuration();
}
