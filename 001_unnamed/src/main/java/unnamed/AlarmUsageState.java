package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventOID;

/**
 * Tracks, per Event OID, whether the alarm at that OID is in use.
 * The state is valid when there is no parent or the parent is ready.
 */
public final class AlarmUsageState extends ModelController implements ReadableTable, Tagged {
    private ChannelSettings parent;
    private boolean valid;
    private final Map alarmUsedByEventOid;

    /**
     * Constructor takes an instance of ChannelSettings and a ModuleContext.
     */
    public AlarmUsageState(ChannelSettings instance, ModuleContext context) {
        super(context);
        alarmUsedByEventOid = new HashMap();
        parent = instance;
        if (parent != null) {
            addDependent(parent);
        } else {
            valid = true;
        }
        reportFailureToManager();
    }

    /**
     * Returns whether the alarm at this EventOID is used.
     * @param oid
     * @throws NullPointerException if oid param is null
     * @return true if alarmUsedByEventOid value at this EventOID is true
     */
    public final boolean isAlarmUsed(EventOID oid) {
        boolean alarmUsed;
        // A null key is refused here so it cannot be confused with an OID that has no recorded
        // value.
        if (oid == null)
            throw new NullPointerException();
        try {
            // An OID never recorded makes get return null, and unboxing it throws; the catch turns
            // that into false.
            alarmUsed = ((Boolean) alarmUsedByEventOid.get(oid)).booleanValue();
        } catch (NullPointerException e) {
            alarmUsed = false;
        }
        return alarmUsed;
    }

    /**
     * Resets alarmUsedByEventOid state
     */
    public final void clearAll5() {
        alarmUsedByEventOid.clear();
        updateState(true);
    }

    /**
     * Records whether the alarm at the given OID is used.
     * @param isUsed
     * @param oid
     * @throws NullPointerException if oid param is null
     * @throws IllegalArgumentException if oid param is already present
     */
    public final void setAlarmUsed(boolean isUsed, EventOID oid) {
        if (oid == null)
            throw new NullPointerException();
        // Each OID may be recorded only once; the map is only emptied as a whole by clearAll5.
        if (alarmUsedByEventOid.containsKey(oid)) {
            throw new IllegalArgumentException("This Event OID: " + oid.getDotString()
                                               + " is already in _alarmUsedByEventOID");
        }
        alarmUsedByEventOid.put(oid, isUsed);
        updateState(true);
    }

    /**
     * Marks this state valid when there is no parent or the parent is ready.
     */
    public final void onAttach() {
        super.onAttach();
        // Rechecked on every attach, so a parent that becomes ready later makes this state valid
        // then.
        valid = null == parent || parent.isReady();
    }

    /**
     * @return true if the superclass's isSelectable() AND this class's valid member are true.
     */
    public final boolean isSelectable() {
        // Both selection and loading are blocked while the parent is not ready.
        return super.isSelectable() && valid;
    }

    /**
     * @return true if the superclass's needsLoad() AND this class's valid member are true.
     */
    public final boolean needsLoad() {
        return super.needsLoad() && valid;
    }
}
