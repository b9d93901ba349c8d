/*
 * Terminal module that writes one BUS integer item holding a status indicator item's current
 * index; isReady always reports false.
 */
package unnamed;

public final class CounterSetting extends TerminalModule
{
    private final StatusIndicatorItem source2;

    public CounterSetting(String s, MonitorHost monitorhost, Address address, StatusIndicatorItem item)
    {
        super(s, monitorhost, address);
        Preconditions.checkNotNull(item);
        source2 = item;
    }

    public final boolean isReady()
    {
        return false;
    }

    public final void buildConnectRequest(Transaction transaction)
    {
        IntegerDataItem integerdataitem = new IntegerDataItem(openReader(), AlarmKind.BUS, 0);
        // The index is the indicator's timed control state seconds value.
        integerdataitem.value = source2.getIndex();
        transaction.addEntry(integerdataitem);
    }
}
