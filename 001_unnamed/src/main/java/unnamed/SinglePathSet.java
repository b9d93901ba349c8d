/*
 * Holds one path view, made from the PRIMARY_PATH key at the given level and registered with the
 * synchronizer as a dependent and a link.
 */
package unnamed;

public final class SinglePathSet
{
    public ProtectionSwitchable path;
    
    public SinglePathSet(final rq pathSynchronizer, final ProtectionLevel protectionLevel) {
        this.path = (ProtectionSwitchable)rq.getSettings(pathSynchronizer).createView(ConfigKeys.PRIMARY_PATH, protectionLevel, true);
        pathSynchronizer.addDependent((DataElement) this.path, true);
        pathSynchronizer.addLink(this.path);
    }
}
