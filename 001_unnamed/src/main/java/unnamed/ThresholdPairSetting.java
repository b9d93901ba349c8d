/*
 * Terminal module that requests the high and low threshold items and copies their decoded decimal
 * values into a ThresholdConfig before finishing.
 */
package unnamed;

import java.math.BigDecimal;

public final class ThresholdPairSetting extends TerminalModule
{
    private final ThresholdConfig config;

    public ThresholdPairSetting(String s, MonitorHost monitorhost, Address address, ThresholdConfig thresholdconfig)
    {
        super(s, monitorhost, address);
        Preconditions.checkNotNull(thresholdconfig);
        config = thresholdconfig;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.HIGH_THRESHOLD, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.LOW_THRESHOLD, 0));
    }

    public final void handleOutput(Object aobj[])
    {
        // Index 0 is the high threshold and 1 the low, matching the request order; mixing them up
        // would swap the limits.
        BigDecimal bigdecimal = CodecUtil.toDecimalValue((IntegerDataItem)aobj[0]);
        BigDecimal bigdecimal1 = CodecUtil.toDecimalValue((IntegerDataItem)aobj[1]);
        config.setLowLimit(bigdecimal1);
        config.setHighLimit(bigdecimal);
        finish();
    }
}
