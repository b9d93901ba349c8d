package unnamed;

public class AlarmStateComponent extends AbstractModelPanel implements ActivatableView, EventHandler {
    private byte[] cachedData = new byte[0];
    private PollingController alarmMonitor = null;
    private ChannelSettings source;
    private boolean sourceActive;
    private boolean activated;
    private boolean suspended;

    public AlarmStateComponent(MonitorHost parent, Address group, ChannelSettings source, ModuleContext model) {
        super(model);
        this.source = source;
        alarmMonitor = new PollingController(this, this.model, parent, group);
        initialize();
        if (source != null) {
            bindSource(source);
        } else {
            sourceActive = true;
        }
        setupSource(source);
    }

    /**
     * The severity indexes the cached state bytes; a severity beyond them leaves the flags
     * unchanged.
     */
    public final synchronized void handleEvent(EventEntry entry) {
        try {
            entry.flags = CodecUtil.toUnsignedByte(cachedData[entry.getSeverity()]);
        } catch (IndexOutOfBoundsException ex) {
            assert !entry.isFlagged() : "Can not find alarm state, assuming it should be off.";
        }
    }

    public final void setRefreshInterval(int interval) {
        alarmMonitor.setInterval(interval);
    }

    public final void onReset() {
    }

    public final void setSuppressed(boolean state) {
        alarmMonitor.persistent = state;
    }

    public final void onStart() {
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
        OctetStringValue alarmStateOctetString = (OctetStringValue) data[0];
        byte[] newData = alarmStateOctetString.bytes;
        // The view is redrawn only when the bytes differ, but the panel is refreshed on every
        // response.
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
        // Selectable only when the base allows it, the view is not suspended, the source is active
        // and the monitor is ready.
        return (!super.isSelectable() || suspended || !sourceActive || !isMonitorReady()) ? false : true;
    }

    public final void onEvent(PropertyEvent event) {
        refreshAlarmState();
        // Polling runs only while the source is active and the view is visible; activated stops
        // double start or stop.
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
        sourceActive = (source == null || source.isActive());
        super.refreshSourceState();
    }

    private void refreshAlarmState() {
        // A missing source counts as always active.
        boolean active = (source == null) || source.isActive();
        if (active != sourceActive) {
            sourceActive = active;
            updateView();
        }
    }
}
