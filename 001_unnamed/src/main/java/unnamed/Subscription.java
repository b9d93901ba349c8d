package unnamed;

/**
 * <code>Subscription</code>
 * associates a {@link ViewHandler}
 * with the <code>DataListener</code>
 * used to track its progress.
 */
public final class Subscription {

    /**
     * the entity.
     */
    public final ViewHandler subscription;

    /**
     * to track progess and such.
     */
    public final DataListener trackerListener;

    /**
     * @param x the owning manager
     * @param mh the entity
     * @param l the tracker listener
     */
    public Subscription(final SubscriptionManager x,
            final ViewHandler mh, final DataListener l) {
        // Null checks run only with assertions enabled; the owning manager argument is not stored.
        assert mh != null;
        assert l != null;

        this.subscription = mh;
        this.trackerListener = l;
    }
}
