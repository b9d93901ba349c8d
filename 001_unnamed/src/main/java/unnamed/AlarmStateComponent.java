/*
 * Keeps the last byte array of alarm states received from a PollingController and answers
 * per-entry lookups from it by indexing with each entry's severity. handleEvent(Transaction) adds
 * an ALARM_STATE request entry, handleArgs takes an answer, and handle takes a failure. Each
 * answer or failure flips monitorReady and triggers updateView. Polling runs only while the source
 * is ready (or absent) and at least one user is registered through activate; onEvent starts or
 * stops the poller when either condition changes. Selection is refused while suspended, before the
 * first answer, or after a failure.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class AlarmStateComponent extends AbstractModelPanel implements ActivatableView, EventHandler, Handler {
    /**
     * Starts empty, so every lookup before the first answer falls into the out-of-range branch of
     * handleEvent(EventEntry).
     */
    private byte[] cachedData = new byte[0];
    private PollingController alarmMonitor = null;
    private ChannelSettings source;
    private boolean sourceActive;
    private boolean activated;
    private boolean suspended;
    private boolean visible;
    private boolean monitorReady;
    /**
     * Distinct users registered through activate; the change from empty to one user and back again
     * drives visible.
     */
    private final Set users = new HashSet();

    public AlarmStateComponent(MonitorHost parent, Address group, ChannelSettings source, ModuleContext model) {
        super(model);
        this.source = source;
        alarmMonitor = new PollingController(this, this, parent, group);
        reportFailureToManager();
        if (source != null) {
            addDependent(source);
            addLink(source);
        } else {
            // With no source there is nothing to wait for, so the view counts as active from the
            // start.
            sourceActive = true;
        }
        refreshSourceState();
    }

    public final synchronized void handleEvent(EventEntry entry) {
        try {
            // The severity is an index into the cached states, so severity 2 reads cachedData[2],
            // which becomes the entry's flags.
            entry.flags = CodecUtil.toUnsignedByte(cachedData[entry.getSeverity()]);
        } catch (IndexOutOfBoundsException ex) {
            // An index outside the array, including any index before the first answer, leaves
            // flags untouched; with assertions on, the entry must then not already be flagged.
            assert !entry.isFlagged() : "Can not find alarm state, assuming it should be off.";
        }
    }

    public final void setRefreshInterval(int interval) {
        alarmMonitor.setInterval(interval);
    }

    public final void onReset() {
    }

    public final void setSuppressed(boolean state) {
        // Sets the poller's persistent field directly; nothing is restarted here.
        alarmMonitor.persistent = state;
    }

    public final void onStart() {
        // Without a ready source nothing is polled; the view is marked suspended and forced ready
        // so it still redraws.
        if (sourceActive) {
            activated = true;
            alarmMonitor.start();
            suspended = false;
        } else {
            suspended = true;
            refreshPanel();
            updateView();
        }
    }

    public final void onStop() {
        if (activated) {
            activated = false;
            alarmMonitor.stop();
        }
    }

    public final void handleEvent(Transaction transaction) {
        transaction.addEntry(new OctetStringValue(alarmMonitor.getView(), AlarmKind.ALARM_STATE, 0));
    }

    public final void handleArgs(Object[] data) {
        // data[0] must be an OctetStringValue, or the cast throws.
        OctetStringValue alarmStateOctetString = (OctetStringValue) data[0];
        byte[] newData = alarmStateOctetString.bytes;
        // Only a change in length or in any byte triggers a redraw, but the ready flag is
        // refreshed on every answer.
        if (isDataChanged(newData)) {
            cachedData = newData;
            updateView();
        }
        refreshPanel();
    }

    private boolean isDataChanged(byte[] newData) {
        boolean result = false;
        if (newData.length != cachedData.length) {
            result = true;
        } else {
            for (int i = 0; i < newData.length; i++) {
                if (newData[i] != cachedData[i]) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public final boolean isSelectable() {
        // Selectable only when the parent allows it, the view isn't suspended, the source is
        // active and an answer has arrived since the last failure.
        return (!super.isSelectable() || suspended || !sourceActive || !isMonitorReady()) ? false : true;
    }

    public final void onEvent(PropertyEvent event) {
        // Readiness is re-read first so the start or stop choice below uses the current value; the
        // activated flag makes start and stop run only on a real transition.
        refreshAlarmState();
        if (sourceActive && visible) {
            if (!activated) {
                activated = true;
                alarmMonitor.start();
            }
        } else {
            if (activated) {
                activated = false;
                alarmMonitor.stop();
            }
        }
    }

    public final void refreshSourceState() {
        sourceActive = (source == null || source.isReady());
        updateView();
    }

    /** Polling runs while at least one user keeps this view active; users hear of changes. */
    public final void activate(EventChangeListener user) {
        itemAdded(user);
        // Only the first distinct user turns polling on; adding a user already in the set changes
        // nothing beyond itemAdded.
        if (users.add(user) && users.size() == 1) {
            visible = true;
            onEvent(null);
        }
    }

    public final void deactivate(EventChangeListener user) {
        itemRemoved(user);
        // Only removing the last registered user stops polling; removing an unknown user does
        // nothing beyond itemRemoved.
        if (users.remove(user) && users.isEmpty()) {
            visible = false;
            onEvent(null);
        }
    }

    public final boolean isActive() {
        return visible;
    }

    /** A failed poll leaves the states unknown until the next answer. */
    public final void handle(Transaction transaction, Labeled context) {
        monitorReady = false;
        updateView();
    }

    private boolean isMonitorReady() {
        return monitorReady;
    }

    /** The first answer makes the states usable. */
    private void refreshPanel() {
        if (!monitorReady) {
            monitorReady = true;
            updateView();
        }
    }

    private void refreshAlarmState() {
        // Unlike refreshSourceState, this redraws only when readiness actually changes.
        boolean active = (source == null) || source.isReady();
        if (active != sourceActive) {
            sourceActive = active;
            updateView();
        }
    }
}
