package unnamed;

/**
 * Told the address of the partner unit when the user opens it from the menu.
 */
public interface PartnerCallback {
    /**
     * address is that of the partner unit, not of the unit whose menu was used.
     */
    void onAddress(IpAddress2 address);
}
