package unnamed;

/**
 * The radio link of a module as configured: its capacity, ports and modem profiles.
 */
public interface LinkModel extends Describable2, DataElement {
    /** False until the configuration has been read; the other methods need it read. */
    boolean isLoaded();

    /** The link capacity: its name, medium and traffic port count. */
    ModemCapacity getLinkInfo();

    /**
     * Like getModemProfiles, this is valid only once isLoaded is true.
     */
    int getAuxPortCount();

    ModemProfile[] getModemProfiles();
}
