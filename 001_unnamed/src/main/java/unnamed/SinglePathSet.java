package unnamed;

public final class SinglePathSet
{
    public ProtectionSwitchable path;
    
    /**
     * One side of a single pair. It binds only the PRIMARY_PATH key.
     */
    public SinglePathSet(final rq pathSynchronizer, final ProtectionLevel protectionLevel) {
        this.path = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).bind(ConfigKeys.PRIMARY_PATH, protectionLevel, true);
        pathSynchronizer.addElement(this.path, true);
        pathSynchronizer.removeElement(this.path);
    }
}
