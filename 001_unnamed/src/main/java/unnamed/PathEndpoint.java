/*
 * Bundles the configuration views one side of a primary-mode pair needs. rq builds one per side,
 * the local at PRIMARY and the remote at SECONDARY level, and reads these public fields directly
 * while matching values.
 */
package unnamed;

/**
 * Binds the five settings for one side of a primary pair at one protection level. Each element is
 * a dependency and a link of the controller.
 */
public final class PathEndpoint {
    public ProtectionSwitchable pathConfig;
    public PowerRating radioParams;
    public ThresholdSettings powerConfig;
    public AtpcSettings atpcConfig;
    public SupportAreaSelector polarityConfig;

    /**
     * Each view comes from the synchronizer's settings through createView at the same level and is
     * cast to its settings type, so a view of another type fails with ClassCastException. All five
     * are created before any is registered. Each is then added as a dependent, and afterwards as a
     * link, in one fixed order.
     */
    public PathEndpoint(final rq pathSynchronizer, final ProtectionLevel protectionLevel) {
        this.radioParams = (PowerRating)rq.getSettings(pathSynchronizer).createView(ConfigKeys.RADIO_PARAMS, protectionLevel, true);
        this.pathConfig = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).createView(ConfigKeys.PATH_CONFIG, protectionLevel, true);
        this.powerConfig = (ThresholdSettings)rq.getSettings(pathSynchronizer).createView(ConfigKeys.POWER_CONFIG, protectionLevel, true);
        this.atpcConfig = (AtpcSettings)rq.getSettings(pathSynchronizer).createView(ConfigKeys.ATPC_CONFIG, protectionLevel, true);
        this.polarityConfig = (SupportAreaSelector)rq.getSettings(pathSynchronizer).createView(ConfigKeys.POLARITY_CONFIG, protectionLevel, true);
        pathSynchronizer.addDependent((DataElement) this.radioParams, true);
        pathSynchronizer.addDependent((DataElement) this.pathConfig, true);
        pathSynchronizer.addDependent((DataElement) this.powerConfig, true);
        pathSynchronizer.addDependent((DataElement) this.atpcConfig, true);
        pathSynchronizer.addDependent((DataElement) this.polarityConfig, true);
        pathSynchronizer.addLink(this.radioParams);
        pathSynchronizer.addLink(this.pathConfig);
        pathSynchronizer.addLink(this.powerConfig);
        pathSynchronizer.addLink(this.atpcConfig);
        pathSynchronizer.addLink(this.polarityConfig);
    }
}
