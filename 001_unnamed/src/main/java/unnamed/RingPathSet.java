package unnamed;

public final class RingPathSet {
    public ProtectionSwitchable primaryPath;
    public ProtectionSwitchable secondaryPath;
    public ProtectionSwitchable tertiaryPath;

    /**
     * Binds the three ring paths for one side at one protection level. The elements are added and
     * then removed, as in PathEndpoint.
     */
    public RingPathSet(final rq pathSynchronizer, final ProtectionLevel protectionLevel) {
        this.primaryPath = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).bind(ConfigKeys.PRIMARY_PATH, protectionLevel, true);
        this.secondaryPath = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).bind(ConfigKeys.SECONDARY_PATH, protectionLevel, true);
        this.tertiaryPath = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).bind(ConfigKeys.TERTIARY_PATH, protectionLevel, true);
        pathSynchronizer.addElement(this.primaryPath, true);
        pathSynchronizer.addElement(this.secondaryPath, true);
        pathSynchronizer.addElement(this.tertiaryPath, true);
        pathSynchronizer.removeElement(this.primaryPath);
        pathSynchronizer.removeElement(this.secondaryPath);
        pathSynchronizer.removeElement(this.tertiaryPath);
    }
}
