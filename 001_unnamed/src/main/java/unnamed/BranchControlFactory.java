package unnamed;

/**
 * Creates the models of an auxiliary module (AUX) for each configuration key; keys not listed fall
 * to createComponent.
 */
public final class BranchControlFactory extends ModelFactory {

    public BranchControlFactory(EventSource source, Category category, MonitorHost monitorHost, Address address,
            RingNode node, Registrar registrar) {
        super(source, category, monitorHost, address, node, registrar);
    }

    public final Describable2 start(ConfigKeys key, ModuleContext context) {
        Describable2 result;
        if (key == ConfigKeys.ALARM_IO) {
            result = new ConditionTablePanel((AlarmIoConfigModel) openDefault(ConfigKeys.ALARM_IO_CONFIG),
                (SlotListPanel) openDefault(ConfigKeys.ALARM_IO_STATE), context);
        } else if (key == ConfigKeys.ALARM_IO_CONFIG) {
            result = createAlarmIoConfig(context);
        } else if (key == ConfigKeys.ALARM_IO_PRESETS) {
            ItemList2 presets = new ItemList2(context);
            presets.setModel(new RawDataCommand(context.getName(), clock, route, presets));
            result = presets;
        } else if (key == ConfigKeys.ALARM_IO_STATE) {
            SlotListPanel state = new SlotListPanel(context, clock, route);
            // The names and states of the alarm inputs are polled every 5 seconds.
            state.setRefreshInterval(5000);
            result = state;
        } else {
            result = createComponent(key, context);
        }
        return result;
    }

    private Describable2 createAlarmIoConfig(ModuleContext context) {
        ItemList2 presets = (ItemList2) openDefault(ConfigKeys.ALARM_IO_PRESETS);
        SlotListPanel state = (SlotListPanel) openDefault(ConfigKeys.ALARM_IO_STATE);
        AlarmIoConfigModel config = new AlarmIoConfigModel(presets, state, context);
        config.setModel(new AlarmSequence(context.getName(), clock, route, config));
        return config;
    }
}
