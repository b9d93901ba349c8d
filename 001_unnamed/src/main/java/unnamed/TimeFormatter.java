package unnamed;

import java.text.DecimalFormat;

/**
 * Provides a time value together with its format.
 *
 */
public interface TimeFormatter {
    /**
     * Returns the current time for this presenter.
     *
     * @return the current time
     */
    long getTime();

    /**
     * Returns the format for this presenter.
     *
     * @return the corresponding format
     */
    DecimalFormat getFormatter();
}
