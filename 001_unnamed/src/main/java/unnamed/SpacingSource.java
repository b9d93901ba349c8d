package unnamed;

import java.math.BigDecimal;

/**
 * The Tx/Rx spacings an ODU offers in each of its bands.
 */
public interface SpacingSource extends ChannelListener {
    yW[] getBands();

    /**
     * For one of the bands getBands returns.
     */
    BigDecimal[] getSpacings(yW band);
}
