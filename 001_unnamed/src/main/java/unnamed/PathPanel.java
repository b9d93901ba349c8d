package unnamed;

/**
 * The state of a protected link's two paths (ConfigKeys.PATH_PANEL): the condition table and
 * source of the port at each end, and the link. It is loaded once all of them are and tells its
 * listeners of every change of any of them.
 */
public final class PathPanel extends BaseModelController {
    public PathPanel(ModuleContext context, ChannelListener port1State, ChannelListener port1Source,
            ChannelListener port2State, ChannelListener port2Source, RouteSource link) {
        super(context);
        ChannelListener[] parts = {port1State, port1Source, port2State, port2Source, link};
        // All five parts must be given; a single null fails before any part is linked.
        Preconditions.checkAllNotNull(parts);
        for (int i = 0; i < parts.length; i++) {
            // Each part is both a dependent and a link: the panel waits for all five to load, and
            // their changes reach onEvent.
            addDependent(parts[i], true);
            addLink(parts[i]);
        }
    }

    public final void onEvent(PropertyEvent event) {
        // A change of any part is passed on as a change of the whole panel, without saying which
        // part changed.
        notifyChanged();
    }
}
