/*
 * Descriptor adding an active flag, label, title, renderer, value, and series resolution against
 * another descriptor.
 */
package unnamed;

public interface ExtendedDescriptor extends Descriptor 
{
    boolean isActive();
    
    ProtectionType[] resolveSeries(Descriptor source);
    
    String getLabel();
    
    Device getRenderer();
    
    Object getValue();
    
    String getTitle();
}
