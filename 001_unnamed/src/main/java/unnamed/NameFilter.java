package unnamed;

/**
 * Match records whose names equal a given string, ignoring case.
 */
public final class NameFilter extends ReportFilter {
    private final String expectedName;
    public NameFilter(final String column, final String expectedName) {
        super(column);
        this.expectedName = expectedName;
    }
    public final boolean accepts(final ReportEntry row) {
        // row.getName() must not be null.
        if (row.getName().equalsIgnoreCase(expectedName)) {
            return true;
        } else {
            return false;
        }
    }
}
