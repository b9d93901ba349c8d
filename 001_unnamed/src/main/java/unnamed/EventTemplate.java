package unnamed;

import wmt.common.framework.EventOID;

/**
 * Alarm panel that binds a set of events to alarm conditions for each of a
 * number of signals.
 */
public abstract class EventTemplate extends AlarmPanel {

    /**
     * The default is 32 signals unless setSize is called before initIndicators.
     */
    private int size = 32; // number of signals

    public EventTemplate(
        String name,
        EventObjectSet parent,
        ActivatableView view,
        ModuleContext ctx
    ) {
        super(name, parent, view, ctx);
    }

    /**
     * Sets the number of signals.
     */
    public final void setSize(int size) {
        // This is only an assert; with assertions off, a zero or negative size just binds no
        // signals.
        assert size > 0;
        this.size = size;
    }
    
    /**
     * Binds the events of each signal to their alarm roles.
     */
    @Override
    public final void initIndicators() {
        super.initIndicators();
        // Each signal index gets its own set of alarm conditions.
        for (int i=0; i < size; i++) {
            EventOID txs = getTxStart(i);
            EventOID txe = getTxEnd(i);
            EventOID rxs = getRxStart(i);
            EventOID rxe = getRxEnd(i);
            EventOID txa = getTxAlarm(i);
            EventOID rxa = getRxAlarm(i);
            
            EventOID ofc = getOverflowEvent(i);
   
            // Several events are bound twice: once as a paired condition under a PAIRED_ role, and
            // once unpaired under their own role.
            bindEvent(i, txa, EventRole.PAIRED_ALARM, true);
            bindEvent(i, rxe, EventRole.PAIRED_ALARM, true);
            bindEvent(i, rxe, EventRole.RX_END, false);
            bindEvent(i, txa, EventRole.TX_ALARM, false);
            bindEvent(i, txs, EventRole.PAIRED_START, true);
            // Overflow shares the PAIRED_START role with the tx start event, but only when a
            // subclass returns an overflow event.
            bindEvent(i, ofc, EventRole.PAIRED_START, true);
            bindEvent(i, txs, EventRole.TX_START, false); 
            bindEvent(i, ofc, EventRole.OVERFLOW, false);
            bindEvent(i, rxs, EventRole.RX_START, false);
            bindEvent(i, txe, EventRole.TX_END, false);
            bindEvent(i, rxa, EventRole.RX_ALARM, false);
        }
    }

    /**
     * For the given EventRole and index create an Alarm instance that
     * monitors the given event; absent events are skipped.
     */
    private void bindEvent(
        int indexNumInGroup,
        EventOID monitoredEvent,
        EventRole role,
        boolean paired
    ) {
        // A null event means the signal has no such event, so no condition is created for it.
        if (monitoredEvent != null) {
            AlarmCondition newEvent = createAlarmCondition(monitoredEvent, paired);
            addIndicator(indexNumInGroup, role, newEvent);
        }
    }
    
    /**
     * Overflow event for the given signal; none by default.
     */
    public EventOID getOverflowEvent(int index) { 
        return null;
    }

    public abstract EventOID getTxStart(int index);
    public abstract EventOID getTxEnd(int index);
    public abstract EventOID getRxStart(int index);
    public abstract EventOID getRxEnd(int index);
    public abstract EventOID getTxAlarm(int index);
    public abstract EventOID getRxAlarm(int index);
}
