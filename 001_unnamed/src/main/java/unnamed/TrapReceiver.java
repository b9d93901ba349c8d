package unnamed;

/**
 * <code>TrapReceiver</code> describes a host to receive traps.
 */
public final class TrapReceiver implements Cloneable {

    /**
     * the address to receive trap.
     */
    public IpAddress2 address;

    /**
     * the port trap requests are sent to.
     */
    public int port;

    /**
     * the amount of retries.
     */
    public int retries;

    /**
     * the timeout.
     */
    public int timeout;

    /**
     * specifies if this address is active.
     */
    public boolean enabled;

    /**
     * defines if traps are sent as inform requests.
     */
    public boolean useInform;

    /**
     * specifies which traps must be sent using this address.
     */
    public TrapMode mode;

    /**
     * <code>DEFAULT</code> holds the default values of a new entry.
     */
    private static final TrapReceiver DEFAULT =
        new TrapReceiver(new IpAddress2("127.0.0.1"), 162, 0, 10,
            true, true, TrapMode.PROVISION_MODE);

    /**
     * ctor for new one.
     *
     * @param address
     * @param port
     * @param retries
     * @param timeout
     * @param enabled
     * @param useInform
     * @param mode
     */
    public TrapReceiver(
            final IpAddress2 address, final int port,
            final int retries, final int timeout,
            final boolean enabled, final boolean useInform,
            final TrapMode mode) {
        super();
        // Address and mode must not be null; equals and hashCode rely on this.
        Preconditions.notNull(address, mode);

        this.address = address;
        this.port = port;
        this.retries = retries;
        this.timeout = timeout;
        this.enabled = enabled;
        this.useInform = useInform;
        this.mode = mode;
    }

    /**
     * default ctor.
     */
    public TrapReceiver() {
        // The address is rebuilt from its text so new entries never share the template's address
        // object.
        this.address = new IpAddress2(DEFAULT.address.getText());
        this.port = DEFAULT.port;
        this.retries = DEFAULT.retries;
        this.timeout = DEFAULT.timeout;
        this.enabled = DEFAULT.enabled;
        this.useInform = DEFAULT.useInform;
        this.mode = TrapMode.PROVISION_MODE;
    }

    /**
     * @param address
     */
    public final void setAddress(final IpAddress2 address) {
        Preconditions.notNull(address);
        this.address = address;
    }

    /**
     * @param mode2
     */
    public final void setMode(final TrapMode mode2) {
        Preconditions.notNull(mode2);
        this.mode = mode2;
    }

    /**
     * @param obj
     * @return
     */
    public final boolean equals(final Object obj) {
        // All seven fields are compared; keep this list in step with hashCode.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrapReceiver)) {
            return false;
        }
        TrapReceiver t = (TrapReceiver) obj;

        if (this.useInform != t.useInform) {
            return false;
        }
        if (this.retries != t.retries) {
            return false;
        }
        if (this.enabled != t.enabled) {
            return false;
        }
        if (this.timeout != t.timeout) {
            return false;
        }
        if (this.port != t.port) {
            return false;
        }
        if (!this.address.equals(t.address)) {

            return false;
        }
        if (!this.mode.equals(t.mode)) {

            return false;
        }

        return true;
    }

    /**
     * @return
     */
    public final int hashCode() {
        // Uses the same fields as equals with multiplier 29, so equal receivers hash alike.
        int result = 0x0;
        result = 29 * result + this.address.hashCode();
        result = 29 * result + this.port;
        result = 29 * result + this.retries;
        result = 29 * result + this.timeout;
        result = 29 * result + (this.enabled ? 1 : 0);
        result = 29 * result + (this.useInform ? 1 : 0);
        result = 29 * result + this.mode.hashCode();

        return result;
    }


    /*****************************************************************
     * Cloneable implementation
     ****************************************************************/

    /**
     * @return
     * @throws CloneNotSupportedException
     * @see java.lang.Object#clone()
     */
    public final Object clone()
            throws CloneNotSupportedException {
        // The address and mode objects are shared with the copy, not duplicated.
        final TrapReceiver tr = (TrapReceiver) super.clone();
        tr.setAddress(this.address);
        tr.enabled = this.enabled;
        tr.port = this.port;
        tr.timeout = this.timeout;
        tr.retries = this.retries;
        tr.useInform = this.useInform;
        tr.setMode(this.mode);

        return tr;
    }
}
