/*
 * Requests a pool size value, stores the returned integer as the AuxPortModel's port count, then
 * calls finish.
 */
package unnamed;

public final class SubmitCommand extends TerminalModule
{

    public SubmitCommand(String s, MonitorHost host, Address address, AuxPortModel pool)
    {
        super(s, host, address);
        Preconditions.checkNotNull(pool);
        target = pool;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.POOL_SIZE, 0));
    }

    public final void handleOutput(Object args[])
    {
        // Expects the first argument to be an IntegerDataItem; any other type fails the cast.
        IntegerDataItem item = (IntegerDataItem)args[0];
        target.setPortCount(item.value);
        finish();
    }

    private final AuxPortModel target;
}
