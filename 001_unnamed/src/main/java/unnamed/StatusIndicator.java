package unnamed;

/**
 * <code>StatusIndicator</code> is a named
 * {@link PathLabel}.
 */
public interface StatusIndicator extends PathLabel {
    /**
     * Name shown for the status, alongside the PathLabel data.
     */
    public String getName();
}
