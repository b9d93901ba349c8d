/*
 * Keeps an EnabledFlag in step with the device's single XP4_MTU_ENABLED item. The reset request
 * reads the item, handleOutput decodes it into the flag, and the connect request writes the flag
 * back as a truth integer.
 */
package unnamed;

public final class MtuCommand extends TerminalModule
{
    private final EnabledFlag mtuSettings;

    public MtuCommand(String s, MonitorHost monitorhost, Address address, EnabledFlag enabledflag)
    {
        super(s, monitorhost, address);
        Preconditions.requireNonNull(enabledflag);
        mtuSettings = enabledflag;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        IntegerDataItem integerdataitem = new IntegerDataItem(openReader(), AlarmKind.XP4_MTU_ENABLED, 0);
        transaction.addEntry(integerdataitem);
    }

    public final void handleOutput(Object aobj[])
    {
        IntegerDataItem integerdataitem = (IntegerDataItem)aobj[0];

        try
        {
            mtuSettings.setEnabled(CodecUtil.toTruthValue(integerdataitem.value));
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            // If toTruthValue rejects the value with IllegalArgumentException, the flag is
            // disabled and the change from Unknown to false is logged; finish still runs.
            mtuSettings.setEnabled(false);
            logChange("Xp4 MTU Enabled", "Unknown", "false");
        }

        finish();
    }

    public final void buildConnectRequest(Transaction transaction)
    {
        IntegerDataItem integerdataitem = new IntegerDataItem(openWriter(), AlarmKind.XP4_MTU_ENABLED, 0);
        integerdataitem.value = CodecUtil.booleanToTruthInt(mtuSettings.isEnabled2());
        transaction.addEntry(integerdataitem);
    }
}
