/*
 * Holds the primary, secondary and tertiary path views for one side of a ring-mode pair. rq builds
 * one set per side and matches the two sets position by position.
 */
package unnamed;

public final class RingPathSet {
    public ProtectionSwitchable primaryPath;
    public ProtectionSwitchable secondaryPath;
    public ProtectionSwitchable tertiaryPath;

    /**
     * The views are created from the settings for one level and cast to ProtectionSwitchable. Each
     * is then registered as a dependent and as a link, in the same order.
     */
    public RingPathSet(final rq pathSynchronizer, final ProtectionLevel protectionLevel) {
        this.primaryPath = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).createView(ConfigKeys.PRIMARY_PATH, protectionLevel, true);
        this.secondaryPath = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).createView(ConfigKeys.SECONDARY_PATH, protectionLevel, true);
        this.tertiaryPath = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).createView(ConfigKeys.TERTIARY_PATH, protectionLevel, true);
        pathSynchronizer.addDependent((DataElement) this.primaryPath, true);
        pathSynchronizer.addDependent((DataElement) this.secondaryPath, true);
        pathSynchronizer.addDependent((DataElement) this.tertiaryPath, true);
        pathSynchronizer.addLink(this.primaryPath);
        pathSynchronizer.addLink(this.secondaryPath);
        pathSynchronizer.addLink(this.tertiaryPath);
    }
}
