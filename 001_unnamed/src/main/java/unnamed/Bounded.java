package unnamed;

import java.math.BigDecimal;

/**
 * A value range with a lower and an upper bound.
 */
public interface Bounded {
    /**
     * Compare the bounds with compareTo, since equals also compares scale.
     */
    BigDecimal getLow();

    BigDecimal getHigh();
}
