package unnamed;

/**
 * The tributaries of both ends of a protected DAC link (ConfigKeys.SEVERITY): each end's
 * tributary table and status source, with the terminal's slot model. It is loaded once they are
 * and tells its listeners of every change of any of them.
 */
public final class SeverityBlock extends BaseModelController {
    /**
     * The link is checked for null but is neither a dependent nor a link here.
     */
    public SeverityBlock(ModuleContext context, SlotModel slots, RouteSource link, ProcessorView tributaries1,
            ChannelSource status1, ProcessorView tributaries2, ChannelSource status2) {
        super(context);
        Preconditions.checkAllNotNull(slots, link, tributaries1, status1, tributaries2, status2);
        // The slot model is a dependent only; only the four end sources are links.
        addDependent((DataElement) slots, true);
        Describable2[] parts = {tributaries1, status1, tributaries2, status2};
        for (int i = 0; i < parts.length; i++) {
            addDependent((DataElement) parts[i], true);
            addLink(parts[i]);
        }
    }

    /**
     * Any change of any link counts as one change of the whole block.
     */
    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }
}
