package unnamed;

import javax.swing.event.ListDataEvent;

/**
 * The alarm view of the tributaries of a DAC 155oM (ConfigKeys.POLICY): the tributary table and
 * the terminal's slot model it depends on. Loaded once they are; tells its listeners of their
 * changes and of list changes a ContentsListener forwards.
 */
public final class AlarmView extends BaseModelController {
    public AlarmView(ModuleContext context, EventSourceView tributaries, SlotModel slots) {
        super(context);
        Preconditions.checkNotNull(tributaries, slots);
        addDependent(tributaries, true);
        addDependent((DataElement) slots, true);
        addLink(tributaries);
    }

    /**
     * Any change of the tributary table or the slot model is passed on unchanged.
     */
    public final void onEvent(PropertyEvent event) {
        notifyChanged();
    }

    /**
     * The list event is not inspected; every list change notifies the view's listeners.
     */
    public static void onContentsChanged(AlarmView view, ListDataEvent event) {
        view.notifyChanged();
    }
}
