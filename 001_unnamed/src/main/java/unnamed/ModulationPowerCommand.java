/*
 * Reads one modulation type with its minimum and maximum power from the terminal and adds it as an
 * entry to the given RangeController. A reset clears the controller and requests the three values
 * for the current slot index. handleOutput decodes them in the same order and finishes the command
 * after storing a single entry.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Reads the modulation power capabilities from the terminal
 *
 */
public final class ModulationPowerCommand extends TerminalModule
{
    private RangeController provider = null;
    private int slotIndex;

    public ModulationPowerCommand(String name, MonitorHost feature, Address device, RangeController provider)
    {
        super(name, feature, device);
        Preconditions.checkNotNull(provider);
        this.provider = provider;
    }
    
    public final void buildResetRequest(Transaction transaction)
    {
        // Reset always starts at slot 0, and the controller's earlier entries are dropped before
        // the new request.
        this.slotIndex = 0;
        provider.clearEntries();
        addRequests(transaction);
    }
    
    private void addRequests(Transaction transaction)
    {
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.MODULATION_POWER_MODULATION, slotIndex));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.MODULATION_POWER_MINIMUM, slotIndex));
        transaction.addEntry(new IntegerDataItem(openReader(), AlarmKind.MODULATION_POWER_MAXIMUM, slotIndex));
    }
    
    public final void handleOutput(Object[] values)
    {
        // Passes slot 0 explicitly; that number only labels the log messages in the parse methods.
        applyPowerSettings(0, values);

        finish();
    }
    
    private void applyPowerSettings(int slotIndex, Object[] values)
    {
        pJ modulation = parseModulation(values[0], slotIndex);
        BigDecimal minPower = parsePower(values[1], slotIndex, true);
        BigDecimal maxPower = parsePower(values[2], slotIndex, false);
        
        // The capacity is always recorded as unknown, since the reply carries no capacity value.
        provider.addEntry(modulation, ModemCapacity.UNKNOWN, minPower, maxPower);
    }

    private BigDecimal parsePower(Object uncastValue, int slotIndex, boolean minPower)
    {
        IntegerDataItem value = (IntegerDataItem)uncastValue;
        
        BigDecimal power = null;
        try 
        {
            // The integer is read with one decimal place, so a raw 125 becomes 12.5 and -30
            // becomes -3.0.
            power = (new BigDecimal(BigInteger.valueOf(value.value), 1));
        } 
        catch (Exception ex)
        {
            power = minPower ? TemperatureLimits.MIN_TEMP : TemperatureLimits.MAX_TEMP;
            String suffix = minPower ? " Minimum Power" : " Maximum Power";
            logChange("Modulation Power Capabilites " + slotIndex + suffix, 
                    "Unknown (" + value.value + ")",
                    "" + power.intValue());
        }
        
        return power;
    }

    private pJ parseModulation(Object uncastValue, int slotIndex)
    {
        IntegerDataItem value = (IntegerDataItem)uncastValue;
        pJ modulation = null;
        try 
        {
            // If ofCode throws, the entry is stored as NONE and the substitution is logged with
            // the raw value and the slot number.
            modulation = pJ.ofCode(value.value);
        } 
        catch (Exception ex)
        {
            modulation = pJ.NONE;
            logChange("Modulation Power Capabilites " + slotIndex + " Modulation", 
                    "Unknown (" + value.value + ")",
                    "" + modulation.name);
        }
        return modulation;
    }
}
