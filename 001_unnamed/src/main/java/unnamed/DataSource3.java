/*
 * A ChannelListener that also exposes a license status plus an active and a fallback ResourceFile,
 * where only the active one can be replaced.
 */
package unnamed;

public interface DataSource3 extends ChannelListener {
    LicenseStatus getConfig();

    ResourceFile getActive();

    ResourceFile getFallback();

    void setActive(ResourceFile file);
}
