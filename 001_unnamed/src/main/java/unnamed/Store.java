/*
 * ChannelListener that holds a session TransmissionRate and looks up ItemSets by key.
 */
package unnamed;

public interface Store extends ChannelListener
{
    TransmissionRate getSession();
    void setSession(final TransmissionRate device_oid);
    ItemSet lookup(final Object aObj);
}
