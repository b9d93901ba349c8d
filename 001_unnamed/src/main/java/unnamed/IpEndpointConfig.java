/*
 * Holds one interface's address range, an enabled flag, a RipMode and an MtuSize in public mutable
 * fields, with equals and hashCode based on the values of all six fields.
 */
package unnamed;

public final class IpEndpointConfig
{

    public InterfaceId source;
    public IpAddress2 end;
    public IpAddress2 start;
    public boolean enabled;
    public RipMode mode;
    public MtuSize kind;

    public IpEndpointConfig(InterfaceId _source, IpAddress2 _start, IpAddress2 _end)
    {
        this(_source, _start, _end, false, RipMode.DISABLED, MtuSize.mtu1500);
    }

    /**
     * Only source is checked. start, end, mode and kind may be null, which is why equals and
     * hashCode guard those four but dereference source directly.
     */
    public IpEndpointConfig(InterfaceId _source, IpAddress2 _start, IpAddress2 _end, boolean _isEnabled, RipMode _ripMode, MtuSize _mtuSize)
    {
        Preconditions.notNull(_source);
        source = _source;
        start = _start;
        end = _end;
        enabled = _isEnabled;
        mode = _ripMode;
        kind = _mtuSize;
    }

    // Takes the flags of the given config and spans the whole address range.
    public IpEndpointConfig(InterfaceId mayBeSet, IpEndpointConfig config)
    {
        // config must be non-null because its fields are read here; mayBeSet is stored without the
        // check the other constructor makes.
        source = mayBeSet;
        start = new IpAddress2("0.0.0.0");
        end = new IpAddress2("255.255.255.255");
        enabled = config.enabled;
        mode = config.mode;
        kind = config.kind;
    }

    public final void setStart(IpAddress2 address)
    {
        Preconditions.notNull(address);
        start = address;
    }

    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        IpEndpointConfig config = (IpEndpointConfig)obj;
        if(enabled != config.enabled)
            return false;
        if(!source.equals(config.source))
            return false;
        if(start != null ? !start.equals(config.start) : config.start != null)
            return false;
        if(kind != null ? !kind.equals(config.kind) : config.kind != null)
            return false;
        if(mode != null ? !mode.equals(config.mode) : config.mode != null)
            return false;
        return end != null ? end.equals(config.end) : config.end == null;
    }

    /**
     * Mixes the fields in order with multiplier 29, and int overflow wraps silently. enabled adds
     * 1 at the fourth step and is then multiplied by 29 twice more, so two configs that differ
     * only in enabled get hashes 841 apart.
     */
    public final int hashCode()
    {
        int i = source.hashCode();
        i = 29 * i + (start == null ? 0 : start.hashCode());
        i = 29 * i + (end == null ? 0 : end.hashCode());
        i = 29 * i + (enabled ? 1 : 0);
        i = 29 * i + (mode == null ? 0 : mode.hashCode());
        i = 29 * i + (kind == null ? 0 : kind.hashCode());
        return i;
    }
}
