package unnamed;

/**
 * Told when the address of a monitored host changes.
 */
public interface HostCallback {
    /**
     * No argument is passed; the new address must be read where it is kept.
     */
    void onChanged();
}
