package unnamed;

/**
 * Provides session access and lookup of item sets.
 */
public interface Store extends BaseValue
{
    TransmissionRate getSession();
    void setSession(final TransmissionRate device_oid);
    ItemSet lookup(final Object aObj);
}
