package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wmt.common.framework.EventOID;

/**
 * Holds, for each position (a port, a channel, or 0 for the whole module), indicators: a status
 * icon type with a condition. getSlots gives the types whose condition holds. Subclasses register
 * their indicators in initIndicators, which runs on start; the set is re-evaluated on every change
 * of the models this panel depends on. Conditions made by createAlarmCondition hold while an event
 * is raised in the terminal's alarm state.
 */
public abstract class AlarmPanel extends BaseModelController implements ChannelSource {
    /**
     * Positions with no registered indicator have no key here.
     */
    private final Map indicators = new HashMap(); // Integer -> List of Indicator
    /**
     * A position gets a key only once updateIndicators has evaluated it. The arrays stored here
     * are never handed out; getSlots returns copies.
     */
    private final Map active = new HashMap(); // Integer -> IconType[]
    private final EvaluatorModel catalog;
    private final EventObjectSet events;
    private final ActivatableView alarmState;

    /**
     * Without an alarm state, every condition made by createAlarmCondition is false, and start and
     * onStop activate nothing.
     */
    protected AlarmPanel(ModuleContext context) {
        super(context);
        catalog = null;
        events = null;
        alarmState = null;
    }

    protected AlarmPanel(String name, EvaluatorModel catalog, ActivatableView alarmState, ModuleContext context) {
        super(context);
        // Exactly one of catalog and events is set per instance. EventCondition picks its lookup
        // by which one is not null.
        Preconditions.checkNotNull(catalog, alarmState);
        this.catalog = catalog;
        this.events = null;
        this.alarmState = alarmState;
        watch(name, (DataElement) catalog, alarmState);
    }

    protected AlarmPanel(String name, EventObjectSet events, ActivatableView alarmState, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(events, alarmState);
        this.catalog = null;
        this.events = events;
        this.alarmState = alarmState;
        watch(name, events, alarmState);
    }

    private void watch(String name, DataElement source, ActivatableView state) {
        setName(name);
        addDependent(source);
        addDependent((DataElement) state);
        addLink((Describable2) source);
        addLink(state);
    }

    /** Registers the indicators; overriders call this first, which drops the old ones. */
    public void initIndicators() {
        // Clearing active as well makes the next update report a change for every registered
        // position, even one with nothing on, because a missing entry never equals an array.
        indicators.clear();
        active.clear();
    }

    public final void addIndicator(int index, IconType type, AlarmCondition condition) {
        Preconditions.checkNotNull(type, condition);
        Integer key = new Integer(index);
        List list = (List) indicators.get(key);
        if (list == null) {
            indicators.put(key, list = new ArrayList());
        }
        list.add(new Indicator(type, condition));
    }

    /**
     * A condition that holds while the event is raised. A paired condition instead holds while
     * the event's second state bit (set once the event has occurred, until cleared) is set.
     */
    public final AlarmCondition createAlarmCondition(EventOID oid, boolean paired) {
        Preconditions.checkNotNull(oid);
        return new EventCondition(oid, paired);
    }

    /** Evaluates every indicator and tells the listeners when the result changed. */
    public final void updateIndicators() {
        boolean changed = false;
        // A position's array keeps the order in which its indicators were registered.
        Object[] keys = indicators.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            List list = (List) indicators.get(keys[i]);
            List on = new ArrayList();
            for (int j = 0; j < list.size(); j++) {
                Indicator indicator = (Indicator) list.get(j);
                if (indicator.condition.isActive()) {
                    on.add(indicator.type);
                }
            }
            IconType[] types = (IconType[]) on.toArray(new IconType[on.size()]);
            // A position seen for the first time compares against null, so its array is stored and
            // a change is reported once.
            if (!Arrays.equals(types, (Object[]) active.get(keys[i]))) {
                active.put(keys[i], types);
                changed = true;
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    /** The types whose condition held at the last evaluation, in registration order. */
    public IconType[] getSlots(int index) {
        IconType[] types = (IconType[]) active.get(new Integer(index));
        // A copy, so callers can't alter the stored result. An unknown position gives an empty
        // array.
        return types == null ? new IconType[0] : (IconType[]) types.clone();
    }

    /** Gives a HelpFrame visitor the indicators of position 0. */
    public void handle(AlarmDetailsVisitor visitor) {
        // Nothing is set until the panel is selectable.
        if (visitor instanceof HelpFrame && isSelectable()) {
            ((HelpFrame) visitor).setItems(getSlots(0));
        }
    }

    /** The alarm state is polled only while it has a user: this panel is one while started. */
    private final EventChangeListener stateUser = new EventChangeListener() {
        // Nothing to do. Only this instance's identity matters, and the same one must be passed to
        // activate and deactivate.
        public void eventOccurred(PropertyEvent event) {
        }
    };

    public void start() {
        if (alarmState != null) {
            alarmState.activate(stateUser);
        }
        super.start();
    }

    public void onStop() {
        if (alarmState != null) {
            alarmState.deactivate(stateUser);
        }
        super.onStop();
    }

    public void onStart() {
        // Registering before evaluating makes the first result reflect the fresh indicator set.
        initIndicators();
        updateIndicators();
        super.onStart();
    }

    public void onEvent(PropertyEvent event) {
        updateIndicators();
    }

    private static final class Indicator {
        final IconType type;
        final AlarmCondition condition;

        Indicator(IconType type, AlarmCondition condition) {
            this.type = type;
            this.condition = condition;
        }
    }

    private final class EventCondition implements AlarmCondition {
        private final EventOID oid;
        private final boolean paired;

        EventCondition(EventOID oid, boolean paired) {
            this.oid = oid;
            this.paired = paired;
        }

        public boolean isActive() {
            // Also covers the constructor that sets no sources, so the lookup below never sees
            // both catalog and events null.
            if (alarmState == null) {
                return false;
            }
            EventDescriptor descriptor = catalog != null ? catalog.findByOid(oid) : events.findByOid(oid);
            if (descriptor == null) {
                return false;
            }
            EventEntry entry = new EventEntry(descriptor);
            // Fills the entry's flags from the terminal's alarm state. With flags 3, a paired
            // condition holds because bit value 2 is set.
            alarmState.handleEvent(entry);
            return paired ? (entry.flags & 2) != 0 : entry.isFlagged();
        }
    }
}
