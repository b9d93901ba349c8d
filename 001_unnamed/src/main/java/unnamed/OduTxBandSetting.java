/*
 * Terminal module that reads the ODU transmit band and then the list of band spacings for it into
 * a shared spacing model. buildRequest asks for the band, and handleInput decodes it or falls back
 * to HIGH. The reset request clears the model and asks for spacing entries, the init request asks
 * again without clearing, and handleOutput adds each nonzero entry under the last band read.
 */
package unnamed;

import java.math.BigDecimal;

public final class OduTxBandSetting extends TerminalModule
{
    private final BandSpacingModel bandSource;
    /**
     * Band read by handleInput; null until then, and spacings that arrive later are stored under
     * it.
     */
    private yW txBand;

    public OduTxBandSetting(String s, MonitorHost monitorhost, Address address, BandSpacingModel bandspacingmodel)
    {
        super(s, monitorhost, address);
        Preconditions.checkNotNull(bandspacingmodel);
        bandSource = bandspacingmodel;
    }

    public final void buildRequest(Transaction transaction)
    {
        setMode(0);
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.ODU_TX_BAND, 0));
    }

    public final void handleInput(Object aobj[])
    {
        IntegerDataItem integerdataitem = (IntegerDataItem)aobj[0];
        try
        {
            txBand = yW.fromFlag(CodecUtil.toTruthValue(integerdataitem.value));
        }
        catch(Exception exception)
        {
            // Any decoding failure falls back to HIGH and logs the raw value next to the
            // fallback's name.
            txBand = yW.HIGH;
            logChange("ODU Tx Band", (new StringBuffer()).append("Unknown (").append(integerdataitem.value).append(")").toString(), txBand.name);
        }
    }

    public final void buildResetRequest(Transaction transaction)
    {
        setMode(2);
        // Old spacings are dropped before the list is requested again, so earlier entries don't
        // mix with the new list.
        bandSource.clearSpacings();
        addItem(transaction);
    }

    public final void buildInitRequest(Transaction transaction)
    {
        // Init requests the same spacing item as reset, without clearing the model or changing
        // mode.
        addItem(transaction);
    }

    private void addItem(Transaction transaction)
    {
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.BAND_SPACING, 0));
    }

    /**
     * Nothing is written on connect.
     */
    public final void buildConnectRequest(Transaction transaction)
    {
    }

    public final void handleOutput(Object aobj[])
    {
        IntegerDataItem integerdataitem;
        // A zero entry ends the list of spacings
        if((integerdataitem = (IntegerDataItem)aobj[0]).value == 0)
        {
            finish();
        } else
        {
            // A nonzero raw value is decoded to a decimal and filed under the band from the last
            // handleInput.
            BigDecimal bigdecimal = CodecUtil.toDecimalValue(integerdataitem);
            bandSource.addSpacing(txBand, bigdecimal);
        }
    }
}
