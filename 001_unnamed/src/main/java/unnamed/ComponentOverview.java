package unnamed;

/**
 * The overview of a RAC plug-in (ConfigKeys.COMPONENT_OVERVIEW): its component panel, polarity
 * selection and port status (the plug-in's type is given too). Loaded once they are; tells its listeners of
 * their changes.
 */
public final class ComponentOverview extends BaseModelController {
    public ComponentOverview(ModuleContext context, ComponentPanel panel, SupportAreaSelector polarity,
            ComponentView ports, String type) {
        super(context);
        // The type is checked but not kept.
        Preconditions.checkAllNotNull(panel, polarity, ports, type);
        ChannelListener[] parts = {panel, polarity, ports};
        for (int i = 0; i < parts.length; i++) {
            // Each part is a dependent and a link, so its events reach onEvent.
            addDependent(parts[i], true);
            addLink(parts[i]);
        }
    }

    public final void onEvent(PropertyEvent event) {
        // Any part's change is passed on as a change of the overview.
        notifyChanged();
    }
}
