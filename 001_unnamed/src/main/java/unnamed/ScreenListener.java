package unnamed;

/**
 * Delegates retry events to its loader.
 */
public final class ScreenListener implements RetryListener {
    /** Keep a pointer to the parent so we can make callbacks */
    private final ScreenLoader loader;

    /** Constructor for use by the parent class */

    private ScreenListener(ScreenLoader parent) {
        // The loader must not be null; reset calls it directly.
        this.loader = parent;
    }

    /** Empty method since we have no interest in this event */
    public final void start() { }

    /** Empty method since we have no interest in this event */
    public final void stop() { }

    /** The parent is interested in this event. */
    public final void reset() {
        ScreenLoader.resetFrom(this.loader);
    }

    /**
     * The second argument only picks this public constructor and is unused.
     */
    public ScreenListener(ScreenLoader parent, ScreenListenerArgs ignored) {
        this(parent);
    }

}
