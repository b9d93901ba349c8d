package unnamed;

import java.text.DecimalFormat;

/**
 * The format of a value.
 *
 */
public interface ValueFormat
{
    /**
     * Returns the raw value.
     *
     * @return the raw value
     */
    long getRawValue();

    /**
     * Returns the number formatter describing the formatting of the value.
     *
     * @return the formatter
     */
    DecimalFormat getFormatter();
}
