/*
 * Read-only view of an entry's defaults, device, style, protection profiles and type, range,
 * source and key set.
 */
package unnamed;

import java.util.Set;

public interface Descriptor extends CircuitEntry 
{
    Status getDefaults();
    
    CapacitySetting getDevice();
    
    Address2 getStyle();
    
    ProtectionType[] getProfiles();
    
    ProtectionType getProtectionType();
    
    ComponentType getRange();
    
    Labeled getSource();
    
    Set getKeys();
}
