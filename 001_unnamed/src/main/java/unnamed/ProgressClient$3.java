/*
 * An EventChangeListener whose eventOccurred does nothing. The public constructor takes a
 * ProgressClient$2 argument it ignores and delegates to the private one, which does not keep the
 * SubscriptionManager either.
 */
package unnamed;

/**
 * listener that ignores the events it receives.
 */
public final class ProgressClient$3 implements EventChangeListener {

    private ProgressClient$3(final SubscriptionManager owner) {
        super();
    }

    /*****************************************************************
     * EventChangeListener implementation
     ****************************************************************/

    /**
     * @param ev
     */
    public final void eventOccurred(final PropertyEvent ev) {
    }

    public ProgressClient$3(final SubscriptionManager owner, final ProgressClient$2 tag) {
        this(owner);
    }
}
