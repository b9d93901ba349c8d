package unnamed;

/**
 * Binds the five settings for one side of a primary pair at one protection level. Each element is
 * added and then removed again from the controller.
 */
public final class PathEndpoint {
    public ProtectionSwitchable pathConfig;
    public PowerRating radioParams;
    public ThresholdSettings powerConfig;
    public AtpcSettings atpcConfig;
    public SupportAreaSelector polarityConfig;

    public PathEndpoint(final rq pathSynchronizer, final ProtectionLevel protectionLevel) {
        this.radioParams = (PowerRating)rq.getSettings(pathSynchronizer).bind(ConfigKeys.RADIO_PARAMS, protectionLevel, true);
        this.pathConfig = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).bind(ConfigKeys.PATH_CONFIG, protectionLevel, true);
        this.powerConfig = (ThresholdSettings)rq.getSettings(pathSynchronizer).bind(ConfigKeys.POWER_CONFIG, protectionLevel, true);
        this.atpcConfig = (AtpcSettings)rq.getSettings(pathSynchronizer).bind(ConfigKeys.ATPC_CONFIG, protectionLevel, true);
        this.polarityConfig = (SupportAreaSelector)rq.getSettings(pathSynchronizer).bind(ConfigKeys.POLARITY_CONFIG, protectionLevel, true);
        pathSynchronizer.addElement(this.radioParams, true);
        pathSynchronizer.addElement(this.pathConfig, true);
        pathSynchronizer.addElement(this.powerConfig, true);
        pathSynchronizer.addElement(this.atpcConfig, true);
        pathSynchronizer.addElement(this.polarityConfig, true);
        pathSynchronizer.removeElement(this.radioParams);
        pathSynchronizer.removeElement(this.pathConfig);
        pathSynchronizer.removeElement(this.powerConfig);
        pathSynchronizer.removeElement((DescribableItem)this.atpcConfig);
        pathSynchronizer.removeElement(this.polarityConfig);
    }
}
