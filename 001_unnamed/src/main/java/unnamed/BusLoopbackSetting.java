/*
 * Terminal module that reads and writes a bus loopback setting made of a label and a duration
 * code, kept in a shared text-and-model item. The reset request asks for the label and then the
 * duration; handleOutput decodes the reply in that order, stores both in the item and finishes.
 * The connect request writes the item's current duration code and, when that duration requires it,
 * its text.
 */
package unnamed;

public final class BusLoopbackSetting extends TerminalModule
{
    private final TextValueItem bus;

    public BusLoopbackSetting(String s, MonitorHost monitorhost, Address address, TextValueItem item)
    {
        super(s, monitorhost, address);
        bus = item;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        setMode(0);
        transaction.addEntry(new DisplayString(openReader(), AlarmKind.BUS_LOOPBACK_LABEL, 0));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.BUS_LOOPBACK_DURATION, 0));
    }

    public final void handleOutput(Object aobj[])
    {
        // Indexes match the entry order of buildResetRequest: label first, duration second.
        DisplayString displaystring = (DisplayString)aobj[0];
        IntegerDataItem integerdataitem = (IntegerDataItem)aobj[1];
        String s = displaystring.text;
        LoopbackDuration duration = readDuration(integerdataitem);
        bus.setTextAndModel(s, duration);
        finish();
    }

    // Falls back to a default duration when the device reports an unknown value
    private LoopbackDuration readDuration(IntegerDataItem integerdataitem)
    {
        LoopbackDuration duration;
        try
        {
            duration = LoopbackDuration.fromValue(integerdataitem.value);
        }
        catch(IllegalArgumentException _ex)
        {
            // The unrecognised raw value is logged next to the default's label, so the device
            // value stays visible.
            duration = new LoopbackDuration();
            logChange("Bus loopback duration", (new StringBuffer()).append("Unknown (").append(integerdataitem.value).append(")").toString(), duration.getLabel());
        }
        return duration;
    }

    public final void buildConnectRequest(Transaction transaction)
    {
        IntegerDataItem integerdataitem = new IntegerDataItem(openReader(), AlarmKind.BUS_LOOPBACK_DURATION, 0);
        LoopbackDuration duration = bus.getModel();
        integerdataitem.value = duration.code;
        DisplayString displaystring = new DisplayString(openReader(), AlarmKind.BUS_LOOPBACK_LABEL, 0);
        // Durations that need no text send an empty label, whatever text the item holds.
        displaystring.setText(duration.requiresText() ? bus.getText() : "");
        // Entries go label first, then duration, the same order as the reset request, although the
        // duration item is built first.
        transaction.addEntry(displaystring);
        transaction.addEntry(integerdataitem);
    }
}
