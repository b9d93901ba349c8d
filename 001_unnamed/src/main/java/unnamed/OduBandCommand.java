/*
 * Transfers the ODU band setting between the device's ODU_BAND item and a Condition model. The
 * reset request reads the item, handleOutput decodes it, and the connect request writes the band's
 * code.
 */
package unnamed;

public final class OduBandCommand extends TerminalModule
{
    private final Condition settings;

    public OduBandCommand(String s, MonitorHost monitorhost, Address address, Condition condition)
    {
        super(s, monitorhost, address);
        Preconditions.requireNonNull(condition);
        settings = condition;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        IntegerDataItem integerdataitem = new IntegerDataItem(openReader(), AlarmKind.ODU_BAND, 0);
        transaction.addEntry(integerdataitem);
    }

    public final void buildConnectRequest(Transaction transaction)
    {
        IntegerDataItem integerdataitem = new IntegerDataItem(openWriter(), AlarmKind.ODU_BAND, 0);
        // The band's numeric code is what gets written; handleOutput maps a read code back through
        // yW.fromValue.
        integerdataitem.value = settings.getBand().code;
        transaction.addEntry(integerdataitem);
    }

    public final void handleOutput(Object aobj[])
    {
        IntegerDataItem integerdataitem = (IntegerDataItem)aobj[0];

        // IllegalStateException reports the failure lines and finishes early. Any other failure
        // leaves the current band in place and logs the raw code against its name; for example,
        // raw 7 logs "Unknown (7)" against the current band's name.
        try
        {
            yW txPriority = yW.fromValue(integerdataitem.value);
            settings.setBand(txPriority);
        }
        catch(IllegalStateException illegalstateexception)
        {
            addErrors(describeFailure(illegalstateexception));
            finish();
            return;
        }
        catch(Exception exception)
        {
            CodedEnum txPriority1 = settings.getBand();
            logChange("ODU band", (new StringBuffer()).append("Unknown (").append(integerdataitem.value).append(")").toString(), txPriority1.name);
        }

        finish();
    }

        /**
         * Same three error lines as in FrequencyCommand, including the frequency-calibration
         * wording.
         */
        private static String[] describeFailure(IllegalStateException illegalstateexception)
        {
            return (new String[] {
                "Software failure:",
                (new StringBuffer()).append("Invalid frequency calibration - ").append(illegalstateexception.getMessage()).append("").toString(), "Cannot interpret the settings."
            });
        }
}
