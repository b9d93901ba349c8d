/*
 * Holds one Ethernet port's settings as a mutable record with public fields, some of them guarded
 * by setters. Setters reject null enum values with NullPointerException and out-of-range numbers
 * with IllegalArgumentException. The vlan, queue, protection and transceiver setters also return
 * whether the value changed. equals and hashCode cover every field, and clone copies a record and
 * then passes its values back through those setters.
 */
package unnamed;

public final class EthernetPortEntry
        implements Cloneable {
    public int index = 0;
    public String name = "";
    public EthernetPortState mode = EthernetPortState.DISABLED;
    public EthernetSpeed flowControl = EthernetSpeed.AUTO;
    public DuplexMode speed = DuplexMode.AUTO;
    public fI duplex = fI.AUTO;
    public PriorityLevel autoNegotiation = PriorityLevel.LOW;
    public D priority = D.NO_PRIORITY;
    public boolean enabled = false;
    /**
     * learning, autoSpeed, description, connected and ageLimit are private and written here only
     * by clone, yet they take part in equals and hashCode.
     */
    private boolean learning = false;
    private boolean autoSpeed = true;
    private String description = "";
    /**
     * Defaults to 64, the lowest value setBaudRate accepts; as a public field it can also be
     * assigned directly without that check.
     */
    public int baudRate = 64;
    private boolean connected = false;
    private int ageLimit = 0;
    public int vlanId = 0;
    public int queueId = 0;
    public KO protection = KO.TRANSPARENT;
    public VlanAction transceiver = VlanAction.TRANSPARENT;

    /**
     * Upper bound on name length, so setName accepts 60 characters and throws on 61.
     */
    public static int maxNameLength() {
        return 60;
    }

    public final void setName(String name) {
        // A null name fails with NullPointerException from length(), before the range test.
        if (name.length() <= EthernetPortEntry.maxNameLength())
            this.name = name;
        else
            throw new InvalidSettingException();
    }

    public final void setMode(EthernetPortState mode) {
        if (mode != null)
            this.mode = mode;
        else
            throw new NullPointerException();
    }

    /**
     * True for every mode except DISABLED, the default.
     */
    public final boolean hasMode() {
        return (this.mode != EthernetPortState.DISABLED);
    }

    public final void setSpeed(DuplexMode speed) {
        if (speed != null)
            this.speed = speed;
        else
            throw new NullPointerException();
    }

    public final void setFlowControl(EthernetSpeed flowControl) {
        if (flowControl != null)
            this.flowControl = flowControl;
        else
            throw new NullPointerException();
    }

    public final void setDuplex(fI duplex) {
        if (duplex != null)
            this.duplex = duplex;
        else
            throw new NullPointerException();
    }

    public final void setPriority(D priority) {
        if (priority != null)
            this.priority = priority;
        else
            throw new NullPointerException();
    }

    public final void setBaudRate(int baudRate) {
        // Bounds are inclusive: 64 and 9600 are stored, while 63 or 9601 throw
        // IllegalArgumentException.
        if ((baudRate >= 64) && (baudRate <= 9600))
            this.baudRate = baudRate;
        else
            throw new IllegalArgumentException();
    }

    /**
     * Valid ids are 0 to 4095 inclusive. With vlanId 0, setVlanId(100) stores it and returns true,
     * a second call with 100 returns false, and 4096 throws before anything changes.
     */
    public final boolean setVlanId(int vlanId) {
        if ((vlanId < 0) || (vlanId > 4095))
            throw new IllegalArgumentException();

        if (vlanId != this.vlanId) {
            this.vlanId = vlanId;
            return true;
        } else
            return false;
    }

    /**
     * Same pattern as setVlanId with range 0 to 7; the return value tells callers whether the
     * queue actually changed.
     */
    public final boolean setQueueId(int queueId) {
        if ((queueId < 0) || (queueId > 7))
            throw new IllegalArgumentException();

        if (queueId != this.queueId) {
            this.queueId = queueId;
            return true;
        } else
            return false;
    }

    /**
     * Enum references compare by identity; null is rejected before the comparison, so this setter
     * never makes the field null.
     */
    public final boolean setProtection(KO protection) {
        if (protection == null)
            throw new NullPointerException();

        if (this.protection != protection) {
            this.protection = protection;
            return true;
        } else
            return false;
    }

    public final boolean setTransceiver(VlanAction transceiver) {
        if (transceiver == null)
            throw new NullPointerException();

        if (this.transceiver != transceiver) {
            this.transceiver = transceiver;
            return true;
        } else
            return false;
    }

    //----------------------------------------------------------------------------------
    //  Java Overrides
    //----------------------------------------------------------------------------------

    public final boolean equals(Object o) {
        if (this == o)
            return true;

        // Exact class check; since the class is final, this matches only other EthernetPortEntry
        // objects.
        if ((o == null) || (getClass() != o.getClass()))
            return false;

        EthernetPortEntry other0 = (EthernetPortEntry) o;

        if (this.learning != other0.learning) return false;
        if (this.enabled != other0.enabled) return false;
        if (this.index != other0.index) return false;
        if (this.baudRate != other0.baudRate) return false;
        if (this.vlanId != other0.vlanId) return false;
        if (this.autoNegotiation != other0.autoNegotiation) return false;
        if (this.connected != other0.connected) return false;
        if (this.autoSpeed != other0.autoSpeed) return false;
        if (this.ageLimit != other0.ageLimit) return false;
        if (this.queueId != other0.queueId) return false;
        // Reference fields are compared null-safely, since name and the enum fields are public and
        // may have been set to null directly.
        if (this.speed != null ? !this.speed.equals(other0.speed) : other0.speed != null) return false;
        if (this.transceiver != null ? !this.transceiver.equals(other0.transceiver) : other0.transceiver != null)
            return false;
        if (this.protection != null ? !this.protection.equals(other0.protection) : other0.protection != null)
            return false;
        if (this.duplex != null ? !this.duplex.equals(other0.duplex) : other0.duplex != null) return false;
        if (this.name != null ? !this.name.equals(other0.name) : other0.name != null) return false;
        if (this.priority != null ? !this.priority.equals(other0.priority) : other0.priority != null) return false;
        if (this.flowControl != null ? !this.flowControl.equals(other0.flowControl) : other0.flowControl != null)
            return false;
        if (this.mode != null ? !this.mode.equals(other0.mode) : other0.mode != null) return false;
        if (this.description != null ? !this.description.equals(other0.description) : other0.description != null)
            return false;
        return true;
    }

    public final int hashCode() {
        int result;
        // Each step multiplies the running value by 29 and adds the next field, over the same
        // fields equals compares, so equal entries hash alike; null references and false booleans
        // contribute 0.
        result = 29 * this.index + ((this.name != null) ? this.name.hashCode() : 0);
        result = 29 * result + ((this.mode != null) ? this.mode.hashCode() : 0);
        result = 29 * result + ((this.flowControl != null) ? this.flowControl.hashCode() : 0);
        result = 29 * result + ((this.speed != null) ? this.speed.hashCode() : 0);
        result = 29 * result + ((this.duplex != null) ? this.duplex.hashCode() : 0);
        result = 29 * result + ((this.autoNegotiation != null) ? this.autoNegotiation.hashCode() : 0);
        result = 29 * result + ((this.priority != null) ? this.priority.hashCode() : 0);
        result = 29 * result + (this.enabled ? 1 : 0);
        result = 29 * result + (this.learning ? 1 : 0);
        result = 29 * result + (this.autoSpeed ? 1 : 0);
        result = 29 * result + ((this.description != null) ? this.description.hashCode() : 0);
        result = 29 * result + this.baudRate;
        result = 29 * result + (this.connected ? 1 : 0);
        result = 29 * result + this.ageLimit;
        result = 29 * result + this.vlanId;
        result = 29 * result + this.queueId;
        result = 29 * result + ((this.protection != null) ? this.protection.hashCode() : 0);
        result = 29 * result + ((this.transceiver != null) ? this.transceiver.hashCode() : 0);
        return result;
    }

    //----------------------------------------------------------------------------------

    /**
     * Clones the ethernet port entry, passing the settings through their validating setters.
     */
    public final Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field, including description. The assignments below
        // repeat that copy, and the setter calls rerun validation, so a public field left out of
        // range, such as baudRate 10 or a null mode, makes clone throw.
        EthernetPortEntry copy = (EthernetPortEntry) super.clone();

        copy.index = this.index;
        copy.setName(this.name);
        copy.setMode(this.mode);
        copy.setFlowControl(this.flowControl);
        copy.setSpeed(this.speed);
        copy.setDuplex(this.duplex);
        copy.autoNegotiation = this.autoNegotiation;
        copy.setPriority(this.priority);
        copy.enabled = this.enabled;
        copy.learning = this.learning;
        copy.autoSpeed = this.autoSpeed;
        copy.setBaudRate(this.baudRate);
        copy.connected = this.connected;
        copy.ageLimit = this.ageLimit;
        // The change flags returned here are ignored; the values already match after super.clone,
        // so each call returns false.
        copy.setVlanId(this.vlanId);
        copy.setQueueId(this.queueId);
        copy.setProtection(this.protection);
        copy.setTransceiver(this.transceiver);

        return copy;
    }

    public final String toString() {
        // Only index and name appear; for example, index 3 and name uplink give
        // EthernetPortEntry[3;uplink].
        StringBuffer buffer = new StringBuffer();

        buffer.append("EthernetPortEntry[");
        buffer.append(this.index);
        buffer.append(";");
        buffer.append(this.name);
        buffer.append("]");

        return buffer.toString();
    }
}
