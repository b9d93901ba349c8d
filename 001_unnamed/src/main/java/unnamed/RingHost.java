/*
 * Describes a ring host through display text, primary and secondary Address2 values, state flags
 * and per-ConnectionType priority and rank, and lets callers create operations from ConfigKeys and
 * ProtectionLevel values and bind a yN settings object.
 */
package unnamed;

public interface RingHost
{

    public abstract Describable2 createOperation(ConfigKeys configkeys, ProtectionLevel protectionlevel, boolean flag);

    public abstract void bind(yN settings);

    public abstract String getName();

    public abstract String getDescription();

    public abstract Address2 getPrimary();

    public abstract Address2 getSecondary();

    public abstract String getLabel();

    public abstract String getTooltip();

    public abstract boolean isActive();

    public abstract int getPriorityOf(ConnectionType connectiontype);

    public abstract boolean isEnabled();

    public abstract int getRankOf(ConnectionType connectiontype);

    public abstract ProtectionType getMode();
}
