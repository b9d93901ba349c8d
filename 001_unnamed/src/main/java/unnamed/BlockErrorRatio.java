package unnamed;

import java.text.DecimalFormat;

/**
 * The background block error ratio (BBER) of the G.826 counters, as a sensor value.
 */
public interface BlockErrorRatio
{
    /**
     * The ratio as a double; getFormat gives how it is shown.
     */
    double getRateC();

    DecimalFormat getFormat();
}
