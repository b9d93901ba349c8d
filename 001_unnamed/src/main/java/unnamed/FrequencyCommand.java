/*
 * Moves four frequency settings between device data items and a BO model. buildResetRequest queues
 * reads of resolution, Tx/Rx spacing, Tx frequency and Rx frequency. handleOutput takes the
 * replies at positions 0 to 3 in that same order and applies them to the model. Where the model
 * rejects a value, it substitutes a value the model supplies and logs the change.
 * buildConnectRequest writes spacing, Tx and Rx back, but not the resolution.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class FrequencyCommand extends TerminalModule
{
    private final BO spacingSettings;
    private final BigDecimal resolution;

    public FrequencyCommand(String s, MonitorHost monitorhost, Address address, BO odutuningmodel)
    {
        super(s, monitorhost, address);
        // Fallback resolution: unscaled value 25 with scale 3, which is 0.025. It is applied when
        // the read resolution is refused.
        resolution = new BigDecimal(BigInteger.valueOf(25L), 3);
        Preconditions.requireNonNull(odutuningmodel);
        spacingSettings = odutuningmodel;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        IntegerDataItem integerdataitem = new IntegerDataItem(openReader(), AlarmKind.FREQUENCY_RESOLUTION, 0);
        transaction.addEntry(integerdataitem);
        integerdataitem = new IntegerDataItem(openReader(), AlarmKind.TX_RX_SPACING, 0);
        transaction.addEntry(integerdataitem);
        integerdataitem = new IntegerDataItem(openReader(), AlarmKind.TX_FREQUENCY, 0);
        transaction.addEntry(integerdataitem);
        integerdataitem = new IntegerDataItem(openReader(), AlarmKind.RX_FREQUENCY, 0);
        transaction.addEntry(integerdataitem);
    }

    public final void buildConnectRequest(Transaction transaction)
    {
        // Model values are multiplied by 1000 and truncated by longValue before the int cast. For
        // example, 12.3456 becomes 12345.6 and is sent as 12345.
        BigDecimal bigdecimal = new BigDecimal(BigInteger.valueOf(1000L), 0);
        IntegerDataItem integerdataitem = new IntegerDataItem(openWriter(), AlarmKind.TX_RX_SPACING, 0);
        integerdataitem.value = (int)spacingSettings.getScaleValue().multiply(bigdecimal).longValue();
        transaction.addEntry(integerdataitem);
        integerdataitem = new IntegerDataItem(openWriter(), AlarmKind.TX_FREQUENCY, 0);
        integerdataitem.value = (int)spacingSettings.getLowerBoundValue().multiply(bigdecimal).longValue();
        transaction.addEntry(integerdataitem);
        integerdataitem = new IntegerDataItem(openWriter(), AlarmKind.RX_FREQUENCY, 0);
        integerdataitem.value = (int)spacingSettings.getNominal().multiply(bigdecimal).longValue();
        transaction.addEntry(integerdataitem);
    }

    public final void handleOutput(Object aobj[])
    {
        BigDecimal bigdecimal = CodecUtil.toDecimal((IntegerDataItem)aobj[0]);
        BigDecimal bigdecimal1 = CodecUtil.toDecimalValue((IntegerDataItem)aobj[1]);
        BigDecimal bigdecimal2 = CodecUtil.toDecimal((IntegerDataItem)aobj[2]);
        BigDecimal bigdecimal3 = CodecUtil.toDecimal((IntegerDataItem)aobj[3]);

        // IllegalStateException has to be caught before the general Exception case. It aborts the
        // whole reply: the failure lines are reported and finish runs without applying the other
        // three values. Any other exception is logged as a change to 0.025, and that fallback is
        // applied instead.
        try
        {
            spacingSettings.setScale(bigdecimal, 3);
        }
        catch(IllegalStateException illegalstateexception)
        {
            addErrors(describeFailure(illegalstateexception));
            finish();
            return;
        }
        catch(Exception exception)
        {
            logChange("Frequency Resolution", bigdecimal.toString(), resolution.toString());
            spacingSettings.setScale(resolution, 3);
        }

        // A non-null result from getUnit is treated as an error message and also ends processing
        // before any frequency is set.
        String s = spacingSettings.getUnit();
        if(s != null)
        {
            addError(s);
            finish();
            return;
        }

        // All three values are applied before any check runs. Each failed check then replaces its
        // value with the one the model supplies and logs the old and new text.
        spacingSettings.setLowerBound(bigdecimal2);
        spacingSettings.setScale2(bigdecimal1);
        spacingSettings.setNominal(bigdecimal3);
        if(!spacingSettings.isTxLimitValid())
        {
            BigDecimal bigdecimal4 = spacingSettings.getOffset();
            logChange("Tx/Rx Spacing", bigdecimal1.toString(), bigdecimal4.toString());
            spacingSettings.setScale2(bigdecimal4);
        }

        if(!spacingSettings.isTxValid())
        {
            BigDecimal bigdecimal5 = spacingSettings.getUpperBound();
            logChange("Tx Frequency", bigdecimal2.toString(), bigdecimal5.toString());
            spacingSettings.setLowerBound(bigdecimal5);
        }

        if(!spacingSettings.isRxValid())
        {
            BigDecimal bigdecimal6 = spacingSettings.getTolerance();
            logChange("Rx Frequency", bigdecimal3.toString(), bigdecimal6.toString());
            spacingSettings.setNominal(bigdecimal6);
        }

        finish();
    }

        /**
         * Builds the three error lines reported when the model throws IllegalStateException for
         * the resolution.
         */
        private static String[] describeFailure(IllegalStateException illegalstateexception)
        {
            return (new String[] {
                "Software failure:",
                (new StringBuffer()).append("Invalid frequency calibration - ").append(illegalstateexception.getMessage()).append("").toString(), "Cannot interpret the settings."
            });
        }
}
