package unnamed;

/**
 * One row of the link history: a metric of one side (primary, secondary) of the link, or of the
 * terminal (no side).
 */
public final class ChannelBinding
{
    public final PerformanceMetric path;
    public final ProtectionRole role;
    /** The side, as a report column shows it. */
    public final String title;

    public ChannelBinding(PerformanceMetric path, ProtectionRole role)
    {
        Preconditions.checkNotNull(path, role);
        this.path = path;
        this.role = role;
        // Fixed at construction from the role.
        this.title = role.toString();
    }

    /** The key of this row's value in a period. */
    public final KeyPair toKey()
    {
        // Rows with the same metric category and role share one key, and so one value.
        return new KeyPair(path.category, role);
    }

    public final String toString()
    {
        // Terminal rows (NONE) show only the metric name, with no side.
        return role == ProtectionRole.NONE ? path.name : path.name + " " + title;
    }
}
