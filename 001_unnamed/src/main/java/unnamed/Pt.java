/*
 * Drives one Ps of ConfigItems through a TerminalModule exchange. buildConnectRequest and
 * buildResetRequest add one encoded message per item to the transaction, in group order, using
 * openWriter and openReader respectively. handleOutput decodes the results back into the items by
 * position and then calls finish. onFinished commits every item when both of its flags are true.
 */
package unnamed;

public final class Pt extends TerminalModule
{

    public final void onFinished(boolean properties, boolean attached)
    {
        // Only when both flags hold is each item's pending value accepted as committed.
        if (properties && attached){
            final ConfigItem items[] = group.getItems();
            for (int i = 0; i < items.length; i++)
            {
                final ConfigItem item = items[i];
                item.commit();
            }	
        }
        return;
    }

    public Pt(String name, MonitorHost portModule, final Address address, final Ps settingsgroup)
    {
        super(name, portModule, address);
        Preconditions.checkNotNull(settingsgroup);
        group = settingsgroup;
    }

    public final void buildResetRequest(Transaction transaction)
    {
        final ConfigItem items[] = group.getItems();
        for (int i = 0; i < items.length; i++)
        {
            final ConfigItem item = items[i];
            transaction.addEntry(item.encode(openReader()));
        }
    }

    public final void handleOutput(final Object result[])
    {
        final ConfigItem items[] = group.getItems();
        // Results must line up one-to-one with getItems; a length mismatch is caught only when
        // assertions are enabled.
        if (!assertionsDisabled && items.length != result.length)
            throw new AssertionError();
        // Decoding runs inside begin and end, so group listeners get one merged event instead of
        // one per item.
        group.begin();
        for (int i = 0; i < items.length; i++)
        {
            final ConfigItem item = items[i];
            try
            {
                item.decode((ProtocolMessage)result[i]);
            }
            catch (ResolveException e)
            {
                // A failure on a read-only item is only printed to standard output; other failures
                // are reported through addResult with the exception's details.
                if(item.isReadOnly())
                {
                    e.printStackTrace(System.out);
                }else
                    addResult(e.getDetails());
            }
        }
        // end fires the merged event before finish is called.
        group.end();
        finish();
    }

    public final void buildConnectRequest(final Transaction transaction)
    {
        final ConfigItem items[] = group.getItems();
        for (int i = 0; i < items.length; i++)
        {
            final ConfigItem item = items[i];
            transaction.addEntry(item.encode(openWriter()));
        }
    }

    private final Ps group;

    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    public static final boolean assertionsDisabled = !(Pt.class$0 == null ? (Pt.class$0 = Pt.class) : Pt.class$0).desiredAssertionStatus();
    public static Class class$0;

}
