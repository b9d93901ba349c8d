/*
 * Builds the view component for a configuration key by checking it against seven ConfigKeys and
 * passing any other key to createPanel. Several builders first open other default components and
 * use them as inputs. For example, ALARM_ACTIONS needs EVENT_OBJECTS, which in turn needs
 * COMPONENT_TABLE and ALARM_USAGE, while HELP_TOPICS and CHECKABLE_TREE both need EVENT_OBJECTS
 * and ALARM_STATE. The clock, route and sink fields come from PanelFactory and are passed to the
 * models and components built here.
 */
package unnamed;

public abstract class ModelFactory extends PanelFactory
{

    public ModelFactory(EventSource eventsource, Category category, MonitorHost monitorhost, Address switch2way, RingNode eventnode, Registrar registrar)
    {
        super(eventsource, category, monitorhost, switch2way, eventnode, registrar);
    }

    public final Describable2 createComponent(ConfigKeys type, ModuleContext modulecontext)
    {
        Describable2 result;
        // Keys are compared by identity, so only these exact constants match.
        if(type == ConfigKeys.ALARM_ACTIONS)
        {
            result = createDefaultPanel(modulecontext);
        } else
        if(type == ConfigKeys.ALARM_STATE)
        {
            result = createAggregate(modulecontext);
        } else
        if(type == ConfigKeys.HELP_TOPICS)
        {
            result = createSynchronizer(modulecontext);
        } else
        if(type == ConfigKeys.EVENT_OBJECTS)
        {
            result = createCombiner(modulecontext);
        } else
        if(type == ConfigKeys.ALARM_USAGE)
        {
            result = createNotifier(modulecontext);
        } else
        if(type == ConfigKeys.POLICY)
        {
            result = createPolicy(modulecontext);
        } else
        if(type == ConfigKeys.CHECKABLE_TREE)
        {
            result = createTracker(modulecontext);
        } else
        {
            // Any key not matched above is handled by createPanel.
            result = createPanel(type, modulecontext);
        }
        return result;
    }

    private Describable2 createDefaultPanel(ModuleContext modulecontext)
    {
        // The cast fails with ClassCastException if the EVENT_OBJECTS default is not an
        // EventObjectSet.
        EventObjectSet config = (EventObjectSet)openDefault(ConfigKeys.EVENT_OBJECTS);
        Slot components = new Slot(config, modulecontext);
        // The table model is given the same Slot it is installed in, so the two refer to each
        // other.
        components.setModel(new AlarmActionTable(modulecontext.getName(), clock, route, components));
        return components;
    }

     private final Describable2 createNotifier(ModuleContext modulecontext)
    {
        AlarmUsageState component = new AlarmUsageState(sink, modulecontext);
        // The handler is built with the component it then becomes the model of.
        component.setModel(new AlarmUsedHandler(modulecontext.getName(), clock, route, component));
        return component;
    }

    private Describable2 createAggregate(ModuleContext modulecontext)
    {
        AlarmStateComponent component = new AlarmStateComponent(clock, route, sink, modulecontext);
        // The name is set before the poll interval.
        component.setName(modulecontext.getName());
        // Polls the alarm state every 4000 ms.
        component.setRefreshInterval(4000);
        return component;
    }

    private Describable2 createSynchronizer(ModuleContext modulecontext)
    {
        EventObjectSet config = (EventObjectSet)openDefault(ConfigKeys.EVENT_OBJECTS);
        // The ALARM_STATE default is the component made by createAggregate in this class, seen
        // here through its ActivatableView type.
        ActivatableView component = (ActivatableView)openDefault(ConfigKeys.ALARM_STATE);
        HelpTopicTree tree = new HelpTopicTree(modulecontext, config, component);
        return tree;
    }

    private Describable2 createCombiner(ModuleContext modulecontext)
    {
        // COMPONENT_TABLE is not one of the keys built here, so it is produced by createPanel.
        ov audiocomponent = (ov)openDefault(ConfigKeys.COMPONENT_TABLE);
        AlarmUsageState config = (AlarmUsageState)openDefault(ConfigKeys.ALARM_USAGE);
        EventObjectSet component = new EventObjectSet(audiocomponent, config, modulecontext);
        return component;
    }

    private Describable2 createPolicy(ModuleContext modulecontext)
    {
        // The policy configuration is opened through openCall with ProtectionLevel.LOCAL_ONLY,
        // unlike the openDefault lookups used elsewhere.
        ChannelListener config = (ChannelListener)openCall(ConfigKeys.POLICY_CONFIG, ProtectionLevel.LOCAL_ONLY);
        PolicyModel component = new PolicyModel(modulecontext, clock, route, sink, config);
        return component;
    }

    private Describable2 createTracker(ModuleContext modulecontext)
    {
        EventObjectSet config = (EventObjectSet)openDefault(ConfigKeys.EVENT_OBJECTS);
        ActivatableView component = (ActivatableView)openDefault(ConfigKeys.ALARM_STATE);
        CheckableTree checktree = new CheckableTree(config, component, modulecontext);
        return checktree;
    }
}
