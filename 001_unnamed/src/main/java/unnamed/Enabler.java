package unnamed;

/**
 * A model that holds whether a feature is enabled.
 */
public interface Enabler extends Describable2, DataElement {
    /**
     * The flag that setEnabled writes.
     */
    boolean isEnabled2();

    void setEnabled(boolean enabled);
}
