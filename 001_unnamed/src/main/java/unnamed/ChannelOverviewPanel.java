package unnamed;

/**
 * The overview of a protected link (ConfigKeys.CHANNEL_OVERVIEW): its unit status, protection
 * mode, alarm link and path state, with the model manager of the terminal. It is loaded once
 * they are and tells its listeners of every change of any of them.
 */
public final class ChannelOverviewPanel extends BaseModelController {
    public ChannelOverviewPanel(ModuleContext context, RouteDetailController detail, ModeController mode,
            ChannelListener alarmLink, ComponentModelManager models, RouteSource link, PathPanel paths) {
        super(context);
        // The model manager is only checked for null. The five parts below are the dependents.
        Preconditions.checkAllNotNull(detail, mode, alarmLink, models, link, paths);
        ChannelListener[] parts = {detail, mode, alarmLink, link, paths};
        for (int i = 0; i < parts.length; i++) {
            // Each part is both a dependent and a link, so its events reach onEvent.
            addDependent(parts[i], true);
            addLink(parts[i]);
        }
    }

    public final void onEvent(PropertyEvent event) {
        // Any event from any part is passed on unchanged.
        notifyChanged();
    }
}
