package unnamed;

/**
 * Sends the mode's code when connecting, and stores the first reply item back as a MuxMode.
 */
public final class IntParameterItem extends TerminalModule
{
    //~ Instance fields ----------------------------------------------------------------------

    private final ModelHolder model;

    //~ Constructors -------------------------------------------------------------------------

    /**
     * Creates an instance of this class.
     *
     * @param  name          the name of this item.
     * @param  owner         the parent that owns this object.
     * @param  shelfAddress  the address of the shelf that this card resides in.
     * @param  model         the model that this will be reading from and writing to.
     */
    public IntParameterItem(final String name,
                            final MonitorHost owner,
                            final Address shelfAddress,
                            final ModelHolder model)
    {
        super(name, owner, shelfAddress);
        this.model = model;
    }

    //~ Methods ------------------------------------------------------------------------------

    /**
     * Add a request carrying the model's current value onto the supplied transaction.
     *
     * @param  t  the transaction used for the connection sequence of the terminal.
     */
    public final void buildConnectRequest(Transaction t)
    {
        final IntegerDataItem intItem = new IntegerDataItem(openWriter(),
                                                            AlarmKind.MUX_MODE,
                                                            0);

        // copy out the model to the item
        intItem.value = model.getItems().code;
        t.addEntry(intItem);
    }

    /**
     * Add the reset request item onto the supplied transaction.
     *
     * @param  t  the transaction used for the reset sequence of the terminal.
     */
    public final void buildResetRequest(Transaction t)
    {
        t.addEntry(new IntegerDataItem(openReader(), AlarmKind.MUX_MODE, 0));
    }

    /**
     * Handle the items that were handed back as a result of the request to this terminal and
     * store the value in the model.
     *
     * @param  items  the items that were passed back from the request.
     */
    public final void handleOutput(Object[] items)
    {
        // Only the first reply item is read, and it must be an IntegerDataItem.
        final int value = ((IntegerDataItem) items[0]).value;
        model.setTarget(MuxMode.fromValue(value));
        // finish runs only after the model has been updated.
        finish();
    }
} // end class IntParameterItem
