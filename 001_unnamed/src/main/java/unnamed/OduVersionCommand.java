package unnamed;

/**
 * Retrieves the MIB version of the outdoor unit
 * 
 */
public class OduVersionCommand extends TerminalModule
{
    private final PortStateMonitor provider;
    
    public OduVersionCommand(String name, MonitorHost entity, Address slot, PortStateMonitor provider)
    {
        // The module is addressed through the ODU address derived from the slot, not through the
        // slot itself.
        super(name, entity, wrapSlotSource(slot));
        
        Preconditions.checkNotNull(provider);
        this.provider = provider;
    }

    /**
     * Generates an address that wraps an odu slot name
     * 
     * @param address the slot address
     * @return the wrapped address
     */
    private static Address wrapSlotSource(Address address)
    {
        final String oduAddress = toOduVersion(address);
        
        return new Address() 
        {
            public final Labeled getLocator()
            {
                return new TextValue(oduAddress);
            }
        };
    }
    
    /**
     * Translates a slot address into an ODU address
     * 
     * @param address the slot address, whose label starts with "slot"
     * @return the label with "slot" replaced by "odu"
     */
    private static String toOduVersion(Address address)
    {
        // Expects a label starting with "slot", so "slot3" becomes "odu3". Other labels only trip
        // an assertion, then lose their first four characters.
        String sourceAddress = address.getLocator().getLabel();
        if(!(sourceAddress.startsWith("slot")))
        {
            assert false : sourceAddress + " does not start with 'slot'";
        }
            
        String oduAddress = "odu" + sourceAddress.substring("slot".length());
        
        return oduAddress;
    }
    
    /**
     * Generates the reset request
     * 
     * @param transaction the transaction to use
     */
    public final void buildResetRequest(Transaction transaction)
    {
        setMode(0);
        // Selection 32 matches the kind checked in applyVersion.
        setSelection(new int[] {32});
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.MIB_VERSION, 0));
    }
    
    /**
     * Handles the response from the reset request
     * 
     * @param values the values retrieved
     */
    public final void handleOutput(Object[] values)
    {
        applyVersion(values[0]);
        finish();
    }

    /**
     * Updates state of provider
     * 
     * @param uncastData the version data
     */
    private void applyVersion(Object uncastData)
    {
         IntegerDataItem data = (IntegerDataItem)uncastData;
         
         // A reply of kind 32 is treated as version 0 instead of using its value.
         int version = (data.getFlags() == 32) ?
    	         0 :
    	         data.value;

        try
        {
            provider.setLevel(version);
        }
        catch (Exception ex)
        {
            logChange("MIB Version", 
                    "" + version,
                    "" + 0);
        }
    }
}
