package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends the pending changes of a ComponentModelManager: writes each changed model in turn, then
 * has the terminal save and switch to the new configuration (ConfigPollMachine). Progress and the
 * outcome go to the listener as ProgressEvents: type 0 while busy, 2 done, 3 done with warnings,
 * 4 stopped, 5 failed with messages.
 */
public final class ModelUpdater implements EventHandler3, StateListener5, MonitorHost {
    private final List entries = new ArrayList();
    private final List warnings = new ArrayList();
    private IpAddress2 newAddress;
    private ComponentModelManager manager;
    private ParentedComponent modified;
    private ParentedComponent original;
    private DataListener listener;
    private ConfigPollMachine commit;
    private TribEventSink current;
    private int done;
    private boolean finished;

    /**
     * @param source the data source of the models written (the updater needs nothing from it)
     */
    public ModelUpdater(Object source) {
    }

    /**
     * Queues the entries that hold changes.
     */
    public final void addEntries(List list) {
        for (int i = 0; i < list.size(); i++) {
            TribEventSink entry = (TribEventSink) list.get(i);
            // Disabled entries and repeats are skipped; entries are written in the order they were
            // queued.
            if (entry.isEnabled() && !entries.contains(entry)) {
                entries.add(entry);
            }
        }
    }

    /**
     * After the switch the manager follows the terminal to its new address.
     */
    public final void addAddressChange(IpAddress2 address, ComponentModelManager owner) {
        newAddress = address;
        manager = owner;
    }

    public final void addParentChange(ParentedComponent changed, ParentedComponent previous) {
        modified = changed;
        original = previous;
    }

    public final void setListener(DataListener l) {
        listener = l;
    }

    public final void execute() {
        // finished is not reset here; once a final report has gone out, writeNext reports nothing
        // and stops.
        done = 0;
        writeNext();
    }

    /**
     * Stops listening; an update still running is reported as stopped.
     */
    public final void finish() {
        if (current != null) {
            current.removeListener(this);
            current = null;
        }
        if (commit != null) {
            commit.onRemoved(this);
            commit.release();
            commit = null;
        }
        // Dropped if a final report has already gone out, so a finished update is not also
        // reported as stopped.
        report(4, null);
    }

    private void writeNext() {
        // Each step first reports progress (type 0); once finished, that report is dropped and
        // nothing more is started.
        report(0, null);
        if (finished) {
            return;
        }
        if (done < entries.size()) {
            current = (TribEventSink) entries.get(done);
            current.addListener(this);
            // Starts writing this entry; the result comes back through handleEvent.
            current.onClose();
        } else {
            // With every entry written, the save and switch runs; its result arrives in
            // onStateChanged.
            commit = new ConfigPollMachine("Commit", this, modified);
            commit.onAdded(this);
            commit.setLevel(2);
        }
    }

    /**
     * The result of writing one model: 0 written, 2 refused.
     */
    public final void handleEvent(ChangeEvent2 e) {
        // Events from any entry other than the one being written are ignored.
        if (e.getSource() != current) {
            return;
        }
        current.removeListener(this);
        current = null;
        // A refused write ends the update with type 5; the entries after it are not written.
        if (e.index == 2) {
            report(5, e.names);
            return;
        }
        done++;
        writeNext();
    }

    /**
     * The result of the save and switch.
     */
    public final void onStateChanged(ConfigChangeEvent e) {
        commit.onRemoved(this);
        commit = null;
        if (e.change == TestResult.SUCCESS || e.change == TestResult.WARNING) {
            if (e.fieldNames != null) {
                warnings.addAll(Arrays.asList(e.fieldNames));
            }
            if (original != null && modified != null) {
                // Only after a successful switch does the original take the modified component's
                // parent.
                original.setParent(modified.getParent());
            }
            if (manager != null) {
                manager.setKey(newAddress);
            }
            // The switch counts as the last step, so done reaches entries.size() + 1, the total
            // that report sends.
            done++;
            report(warnings.isEmpty() ? 2 : 3, warnings.isEmpty() ? null
                : (String[]) warnings.toArray(new String[warnings.size()]));
        } else {
            // When the terminal gives no messages, this single message stands in for them.
            report(5, e.fieldNames != null ? e.fieldNames : new String[] {"The terminal did not respond."});
        }
    }

    private void report(int type, String[] messages) {
        if (finished) {
            return;
        }
        // Any type other than 0 is final, and every later report is dropped. This holds even when
        // there is no listener.
        finished = type != 0;
        if (listener == null) {
            return;
        }
        ProgressEvent event = new ProgressEvent(this);
        event.type = type;
        event.completed = done;
        // Plus one for the save and switch: 3 entries give a total of 4.
        event.totalToComplete = entries.size() + 1;
        event.messages = messages;
        listener.onData(event);
    }

    /**
     * The address the terminal has until the switch.
     */
    public final IpAddress2 getMonitor() {
        IpAddress2 address = original != null ? original.getParent() : null;
        // The original's parent comes first; without an original, or when the original has no
        // parent, the modified component's parent is used.
        return address != null ? address : modified.getParent();
    }

    public final void onStateChanged(HostCallback callback) {
    }
}
