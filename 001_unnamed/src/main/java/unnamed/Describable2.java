package unnamed;

// Interface for descriptors containing a description
public abstract interface Describable2
    extends ItemChangeListener
{
    // Returns a boolean to indicate whether this structure is selectable
    boolean isSelectable();
    // Returns a String holding the description of this structure
    String getName();
}
