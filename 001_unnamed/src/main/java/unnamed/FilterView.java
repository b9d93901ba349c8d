package unnamed;

/**
 * The tributary filter, alarm view and STM-1 interface settings of one DAC 155oM, or of both ends
 * of a protected pair (ConfigKeys.EVALUATOR, FILTER_VIEW); the second end's models are null for a
 * single module. Loaded once the given models are; tells its listeners of their changes.
 */
public final class FilterView extends BaseModelController {
    public FilterView(FilterModel filter1, FilterModel filter2, AlarmView alarms1, AlarmView alarms2,
            ChannelSelector ports1, ChannelSelector ports2, ModuleContext context) {
        super(context);
        // The first end's models are required. The second end's may be null.
        Preconditions.checkNotNull(filter1, alarms1, ports1);
        ChannelListener[] parts = {filter1, filter2, alarms1, alarms2, ports1, ports2};
        for (int i = 0; i < parts.length; i++) {
            // A null model of a single module is skipped.
            if (parts[i] != null) {
                addDependent(parts[i], true);
                addLink(parts[i]);
            }
        }
    }

    public final void onEvent(PropertyEvent event) {
        // A change in any of the parts notifies this model's listeners.
        notifyChanged();
    }
}
