package unnamed;

import java.math.BigDecimal;

/**
 * Fallback bounds, in steps of 0.1, used when the terminal reports a limit that cannot be read;
 * the same bounds as the default range of the power model.
 */
public interface TemperatureLimits {
    BigDecimal MIN_TEMP = new BigDecimal("-25.0");
    BigDecimal MAX_TEMP = new BigDecimal("35.0");
}
