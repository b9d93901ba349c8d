/*
 * Interface for a device node with a parent link, child-type lookup and a title that is its only
 * settable property. Through ComponentEventSink it also receives component events.
 */
package unnamed;

public interface Device extends ComponentEventSink {
    public String getName3();
    
    public String getType();
    
    public String getTitle();
    public void setTitle(String title);
    
    public boolean isEnabled3();
    
    public String getDisplayName(ConnectionType pcType);
    
    public ComponentType getRange();
    
    public Address2[] getChildren();
    
    public Address2 getStyle();
    
    public Status getDefaults();
    
    public ComponentType lookup(Address2 childType);
    
    public ProtectionType getProtection();
    
    public boolean isLoaded();
    
    public Device[] getState();
    
    public Device getParentDevice();
}
