/*
 * Reads the Tx frequency range and ODU Tx band from the device into a BandTable; it writes
 * nothing, since buildConnectRequest is empty. buildResetRequest clears the table and queues reads
 * of the upper limit, lower limit and band. handleOutput takes those replies at positions 0, 1 and
 * 2.
 */
package unnamed;

import java.math.BigDecimal;

public final class TxRangeCommand extends TerminalModule
{
    private final BandTable rangeSettings;

    public TxRangeCommand(String s, MonitorHost monitorhost, Address address, BandTable bandtable)
    {
        super(s, monitorhost, address);
        Preconditions.requireNonNull(bandtable);
        rangeSettings = bandtable;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        // The table is cleared when the read request is built, before any reply is applied.
        rangeSettings.reset3();
        IntegerDataItem integerdataitem = new IntegerDataItem(openReader(), AlarmKind.TX_RANGE_UPPER, 0);
        transaction.addEntry(integerdataitem);
        integerdataitem = new IntegerDataItem(openReader(), AlarmKind.TX_RANGE_LOWER, 0);
        transaction.addEntry(integerdataitem);
        integerdataitem = new IntegerDataItem(openReader(), AlarmKind.ODU_TX_BAND, 0);
        transaction.addEntry(integerdataitem);
    }

    public final void buildConnectRequest(Transaction transaction)
    {
    }

    public final void handleOutput(Object aobj[])
    {
        IntegerDataItem integerdataitem = (IntegerDataItem)aobj[0];
        BigDecimal bigdecimal = CodecUtil.unsignedIntToDecimal(integerdataitem.value);
        integerdataitem = (IntegerDataItem)aobj[1];
        BigDecimal bigdecimal1 = CodecUtil.unsignedIntToDecimal(integerdataitem.value);
        integerdataitem = (IntegerDataItem)aobj[2];
        yW txPriority;
        try
        {
            txPriority = yW.fromFlag(CodecUtil.toTruthValue(integerdataitem.value));
        }
        catch(Exception exception)
        {
            // A band value that cannot be decoded falls back to yW.HIGH and is logged with its raw
            // number.
            txPriority = yW.HIGH;
            logChange("ODU Tx Band", (new StringBuffer()).append("Unknown (").append(integerdataitem.value).append(")").toString(), txPriority.name);
        }

        try
        {
            // The lower limit is passed before the upper one. If the table refuses the range, the
            // exception text is reported as an error, and finish still runs.
            rangeSettings.addBand(txPriority, bigdecimal1, bigdecimal);
        }
        catch(Exception exception1)
        {
            addError((new StringBuffer()).append("Invalid Frequency range settings: ").append(exception1).toString());
        }

        finish();
    }
}
