package unnamed;

/**
 * The slot configuration of a RAC plug-in (ConfigKeys.SLOT_CONFIGURATION): where it sits, the
 * terminal's shelf, item container and slot models, and the capabilities of its modem. Loaded once
 * they are; tells its listeners of their changes.
 */
public final class SlotConfiguration extends BaseModelController {
    public SlotConfiguration(ModuleContext context, Labeled place, ChannelListener shelf, ItemContainer items,
            SlotModel slots, ChannelModel capabilities) {
        super(context);
        // The place is only checked for null; it is neither a dependent nor a link.
        Preconditions.checkAllNotNull(place, shelf, items, slots, capabilities);
        addDependent(shelf, true);
        addDependent(items, true);
        // The slot model is a dependent but not a link, unlike the other three.
        addDependent((DataElement) slots, true);
        addDependent((DataElement) capabilities, true);
        addLink(shelf);
        addLink(items);
        addLink(capabilities);
    }

    /**
     * Any change of a link is passed on as one change of the configuration.
     */
    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }
}
