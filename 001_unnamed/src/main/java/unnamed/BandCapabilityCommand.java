/*
 * Queries a terminal for one band's identifier and its low and high frequency limits, plus a
 * second pair of limits when the dual-band flag is set, and stores the decoded result in the
 * BandTable it was given. The reset and init builders enqueue the same read requests, and
 * handleOutput decodes the reply values by the positions those requests were added in.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Gets band capabilities from the terminal
 *
 */
public final class BandCapabilityCommand extends TerminalModule
{
    private final BandTable profile;
    /**
     * Set once in the constructor; it decides both whether two extra requests are added and
     * whether the reply is read as five values or three.
     */
    private final boolean includesSecondBand;

    public BandCapabilityCommand(String name, MonitorHost role, Address slot, BandTable provider, boolean addDualBand)
    {
        super(name, role, slot);
        Preconditions.checkNotNull(provider);
        this.profile = provider;
        this.includesSecondBand = addDualBand;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        // A reset also clears the table before re-requesting, whereas an init request only
        // re-reads and keeps the existing entries.
        setMode(2);
        profile.reset3();
        addRequests(transaction);
    }

    public final void buildInitRequest(Transaction transaction)
    {
        addRequests(transaction);
    }

    public final void buildConnectRequest(Transaction transaction)
    {
        /* do nothing */

    }

    /**
     * Order matters: the reply is indexed by position, so the band is values[0], its low and high
     * limits are 1 and 2, and the second band's low and high limits are 3 and 4.
     */
    private void addRequests(Transaction transaction)
    {
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.BAND, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.BAND_LOW_FREQUENCY, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.BAND_HIGH_FREQUENCY, 0));
        if(includesSecondBand)
        {
            transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.SECOND_BAND_LOW_FREQUENCY, 0));
            transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.SECOND_BAND_HIGH_FREQUENCY, 0));
        }
    }

    public final void handleOutput(Object[] values)
    {
        IntegerDataItem bandItem = (IntegerDataItem)values[0];               

        yW band;
        // An unrecognised band code ends the command without storing anything or adding an error.
        if ((band = parseBand(bandItem)) == null)
        {
            finish();
            return;
        }

        BigDecimal lowFreq = CodecUtil.unsignedIntToDecimal(((IntegerDataItem)values[1]).value);
        BigDecimal highFreq = CodecUtil.unsignedIntToDecimal(((IntegerDataItem)values[2]).value);

        try
        {
            if(includesSecondBand)
            {
                BigDecimal lowFreq2 = CodecUtil.unsignedIntToDecimal(((IntegerDataItem)values[3]).value);
                BigDecimal highFreq2 = CodecUtil.unsignedIntToDecimal(((IntegerDataItem)values[4]).value);

                this.profile.addBandRange(band, lowFreq, highFreq, lowFreq2, highFreq2);
            }
            else
            {
                this.profile.addBand(band, lowFreq, highFreq);
            }
        }
        catch(Exception dontCare)
        {
            // Any failure from the table, such as a rejected range, is reported as one generic
            // error and ends the command.
            addError("Invalid band capabilities found.");
            finish();
        }
    }

    /**
     * Returns null instead of throwing when fromValue rejects the code, so the caller can treat an
     * unknown code as a silent stop.
     */
    private static yW parseBand(IntegerDataItem item)
    {
        yW priority = null;
        try
        {
            priority = yW.fromValue(item.value);
        }
        catch (Exception ex)
        {
            priority = null;
        }
        return priority;
    }
}
