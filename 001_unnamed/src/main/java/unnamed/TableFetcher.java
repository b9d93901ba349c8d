/*
 * Keeps a table value in step with a terminal through a small state machine. Index-source changes,
 * update notifications, a Swing timer and two response handlers all feed handleEvent, which reads
 * the state under the object lock and switches on it. In idle, a positive index lookup makes
 * requestTable send a request bound to the current value, and entryHandler stores the returned
 * value. When a response leads to eventEndOfTable, the machine returns to idle and polls through
 * target.reset. Update notifications move to waiting and start the timer, whose expiry sends the
 * unbind request answered by fetchHandler.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Fetches table entries through a terminal connection. Change notifications start a delay timer;
 * when it expires the index is requested, and entries are fetched while the index source reports
 * new ones.
 */
public final class TableFetcher
        extends ViewContext
        implements UpdateListener {

    /** FSM states */
    private static final int stateFetching = 0;
    private static final int stateIdle = 2;
    private static final int stateWaiting = 3;
    private static final int stateStopped = 4;

    /** FSM events */
    private static final int eventNoSuccess = 0;
    private static final int eventChanged = 1;
    private static final int eventSuccess = 2;
    private static final int eventEndOfTable = 3;
    private static final int eventNewEntries = 4;
    private static final int eventUnchanged = 5;
    private static final int eventTimerExpired = 6;
    private static final int eventStop = 7;
    private static final int eventStart = 8;

    /**
     * Starts stopped, so every event except eventStart is ignored until stop() is called, since
     * stop() is the method that feeds eventStart.
     */
    private int state = stateStopped;
    private Timer timer;
    private final int delay;
    private ProtocolHandler target;
    private final IndexSource indexSource;
    private final IndexResolver valueSource;
    private MultiPartValue current;
    /**
     * Set by sendPoll so target.reset runs at most once until the flag is cleared by
     * eventNewEntries or eventStart.
     */
    private boolean requestPending = false;
    /**
     * Last packets sent by requestTable and requestEvents. Each handler treats a response whose
     * source is not its own packet as a failure.
     */
    private Packet entryRequest = null;
    private Packet fetchRequest = null;

    public TableFetcher(ProtocolHandler target, Handler owner, MonitorHost connector, Address context,
                        int delay, IndexSource source, IndexResolver valueSource) {
        super(connector, context, owner);

        this.indexSource = source;
        this.valueSource = valueSource;

        if (target == null)
            throw new NullPointerException();

        if (delay < 0)
            throw new IllegalArgumentException();

        this.target = target;
        this.delay = delay;
        // The timer's action stops the timer and raises eventTimerExpired, so each start of the
        // timer yields one expiry event after delay.
        this.timer = new Timer(this.delay, new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                TableFetcher.stopPolling(TableFetcher.this);
            }
        });

        // Each index change is evaluated against current immediately, whatever the state;
        // handleEvent then filters the resulting event.
        indexSource.addListener(new ValueChangeListener() {
            public final void onEvent(ValueChangeEvent changeEvent) {
                TableFetcher.evaluateWith(TableFetcher.this, TableFetcher.getSource(TableFetcher.this).readValue());
            }
        });

        // init the Value
        this.current = this.valueSource.getHandle();
    }

    public final void stop() {
        // Feeds eventStart. From stopped, this clears requestPending, enters idle and evaluates
        // the index source's current value; in any other state it has no effect.
        this.handleEvent(eventStart);
    }

    public final void restart() {
        // Feeds eventStop, which moves to stopped from any state. A later timer expiry is then
        // ignored, because stopped reacts only to eventStart.
        this.handleEvent(eventStop);
    }

    private void handleEvent(int event) {
        int state;
        synchronized (this) {
            state = this.state;
        }

        // eventStop is checked before the state switch so that it applies in every state.
        if (event == eventStop) {
            this.setState(stateStopped);
            return;
        }

        switch (state) {
            // Fetching: success keeps fetching with the stored value, eventEndOfTable returns to
            // idle and polls, a failure returns to idle, and a change defers to the timer.
            case stateFetching:
                switch (event) {
                    case eventNoSuccess:
                        this.setState(stateIdle);
                        break;

                    case eventChanged:
                        this.setState(stateWaiting);
                        this.startTimer();
                        break;

                    case eventSuccess:
                        break;

                    case eventEndOfTable:
                        this.setState(stateIdle);
                        this.sendPoll();
                        break;

                    default:
                        break;
                }

                break;

            // Idle: a positive index lookup starts a fetch, an unchanged lookup polls, and a
            // change starts the timer; failures and stray expiries are ignored.
            case stateIdle:
                switch (event) {
                    case eventNoSuccess:
                        break;

                    case eventChanged:
                        this.setState(stateWaiting);
                        this.startTimer();
                        break;

                    case eventNewEntries:
                        this.requestPending = false;
                        this.setState(stateFetching);
                        this.requestTable();
                        break;

                    case eventUnchanged:
                        this.sendPoll();
                        break;

                    case eventTimerExpired:
                        break;

                    default:
                        break;
                }
                break;

            // Waiting: failures and further changes call startTimer again, and success returns to
            // idle. Expiry sends the unbind request without changing state, so its response
            // decides whether the machine goes idle or the timer restarts.
            case stateWaiting:
                switch (event) {
                    case eventNoSuccess:
                        this.startTimer();
                        break;

                    case eventChanged:
                        this.startTimer();
                        break;

                    case eventSuccess:
                        this.setState(stateIdle);
                        break;

                    case eventTimerExpired:
                        this.requestEvents();
                        break;

                    default:
                        break;
                }
                break;

            case stateStopped:
                switch (event) {
                    case eventStart:
                        this.requestPending = false;
                        this.setState(stateIdle);
                        this.evaluate(this.indexSource.readValue());
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    private void sendPoll() {
        // Example: two unchanged lookups in idle call target.reset once, because the second sees
        // requestPending already true.
        if (!this.requestPending) {
            this.requestPending = true;
            this.target.reset();
        }
    }

    private void setState(int newState) {
        synchronized (this) {
            this.state = newState;
        }
    }

    /**
     * applyValue and updateValue behave the same: store the value under the lock, then report
     * eventSuccess.
     */
    private void applyValue(MultiPartValue value) {
        this.storeValue(value);
        this.handleEvent(eventSuccess);
    }

    private void storeValue(MultiPartValue current) {
        synchronized (this) {
            this.current = current;
        }
    }

    private void updateValue(MultiPartValue value) {
        this.storeValue(value);
        this.handleEvent(eventSuccess);
    }

    private void evaluate(int index) {
        MultiPartValue current;
        synchronized (this) {
            current = this.current;
        }

        // The sign of lookupIndex selects the event. Positive reports new entries and zero reports
        // no change; negative restores the initial handle and reports failure.
        int result = this.valueSource.lookupIndex(current, index);
        if (result > 0) {
            this.handleEvent(eventNewEntries);
        } else if (result == 0) {
            this.handleEvent(eventUnchanged);
        } else if (result < 0) {
            // reset to the initial value before reporting the failure
            this.storeValue(this.valueSource.getHandle());
            this.handleEvent(eventNoSuccess);
        }
    }

    private void resume() {
        this.handleEvent(eventEndOfTable);
    }

    private void requestTable() {
        MultiPartValue current;
        synchronized (this) {
            current = this.current;
        }

        // A null connection and any exception from sendMessage both end in eventNoSuccess, which
        // returns a fetching machine to idle.
        TerminalConnection connection = ConnectionManager2.getInstance().connect(this.getSourceData());
        if (connection != null) {
            connection.addListener(this);
            connection.removeListener(this);

            Transaction request = new Transaction();

            // The request is built from the value captured above, so a value stored while sending
            // does not affect it.
            this.target.bind(request, current);

            try {
                ItemSelectionListener handler;
                synchronized (this) {
                    handler = this.entryHandler;
                }

                Packet sent = connection.sendMessage(handler, null, request, 4, Integer.MAX_VALUE, 0);

                synchronized (this) {
                    // Recorded so entryHandler can match the response to this packet; a response
                    // from an older packet is then handled as a failure.
                    this.entryRequest = sent;
                }

            } catch (Exception e) {
                System.out.println(this.target + " table entry request send failed.");
                this.handleEvent(eventNoSuccess);
            }
        } else {
            this.handleEvent(eventNoSuccess);
        }
    }

    private ItemSelectionListener entryHandler = new ItemSelectionListener() {
        public final void notifyEvent(ItemSelectionEvent y) {
            if ((TableFetcher.getEntryRequest(TableFetcher.this) != null) && TableFetcher.getEntryRequest(TableFetcher.this).equals(y.getSource())) {
                // Only index 0 is processed; any other index is a failure.
                if (y.index == 0) {
                    Transaction request;
                    request = TableFetcher.getEntryRequest(TableFetcher.this).dequeue();

                    // Three outcomes. If not all statuses are in the set holding 33, the request
                    // is passed to fireEvent and failure follows. Status 33 resumes through
                    // eventEndOfTable. Otherwise the entries go to target.setArguments, and the
                    // data of the first one becomes the new value.
                    if (!request.allStatusesIn(new int[]{33})) {
                        TableFetcher.this.fireEvent(request);
                        TableFetcher.dispatch(TableFetcher.this, eventNoSuccess);
                    } else if (request.isStatus(33)) {
                        TableFetcher.resumeTask(TableFetcher.this);
                    } else {
                        Object[] args = request.getEntries();
                        TableFetcher.getOwner(TableFetcher.this).setArguments(args);

                        MultiPartValue value = ((ProtocolMessage) args[0]).data;
                        TableFetcher.applyValueTo(TableFetcher.this, value);
                    }
                } else {
                    TableFetcher.dispatch(TableFetcher.this, eventNoSuccess);
                }
            } else {
                TableFetcher.this.handleEvent(eventNoSuccess);
            }
        }
    };

    private void requestEvents() {
        TerminalConnection connection = ConnectionManager2.getInstance().connect(this.getSourceData());
        if (connection != null) {
            connection.addListener(this);
            connection.removeListener(this);

            Transaction request = new Transaction();

            // Unlike requestTable, this request is built by target.unbind without the current
            // value.
            this.target.unbind(request);

            try {
                ItemSelectionListener handler;
                synchronized (this) {
                    handler = this.fetchHandler;
                }

                Packet sent = connection.sendMessage(handler, null, request, 2, 1, 0);

                synchronized (this) {
                    this.fetchRequest = sent;
                }
            } catch (Exception e) {
                this.handleEvent(eventNoSuccess);
            }
        } else {
            this.handleEvent(eventNoSuccess);
        }
    }

    private ItemSelectionListener fetchHandler = new ItemSelectionListener() {
        public final void notifyEvent(ItemSelectionEvent y) {
            if ((TableFetcher.getFetchRequest(TableFetcher.this) != null) && TableFetcher.getFetchRequest(TableFetcher.this).equals(y.getSource())) {
                if (y.index == 0) {
                    // process response
                    Transaction request;
                    request = TableFetcher.getFetchRequest(TableFetcher.this).dequeue();

                    if (!request.allStatusesIn(new int[]{33})) {
                        TableFetcher.this.fireEvent(request);
                        TableFetcher.dispatch(TableFetcher.this, eventNoSuccess);
                    } else if (request.isStatus(33)) {
                        TableFetcher.resumeTask(TableFetcher.this);
                    } else {
                        Object[] args = request.getEntries();

                        // The new value is computed by target.invoke from the current value and
                        // the response entries, then stored with eventSuccess.
                        MultiPartValue value = TableFetcher.getOwner(TableFetcher.this).invoke(TableFetcher.getCurrent(TableFetcher.this), args);
                        TableFetcher.updateValueTo(TableFetcher.this, value);
                    }
                } else {
                    TableFetcher.dispatch(TableFetcher.this, eventNoSuccess);
                }
            } else {
                TableFetcher.this.handleEvent(eventNoSuccess);
            }
        }
    };

    private synchronized void startTimer() {
        this.timer.start();
    }

    /**
     * Stops the timer before raising eventTimerExpired, so the repeating Swing timer fires once
     * per start.
     */
    private void stopTimer() {
        synchronized (this) {
            this.timer.stop();
        }
        this.handleEvent(eventTimerExpired);
    }

    public final void onUpdate(SelectionEvent event) {
        // Every update notification maps to eventChanged, whatever the event holds.
        this.handleEvent(eventChanged);
    }

    /**
     * These static helpers give the anonymous listeners access to private members; each one
     * forwards to the instance.
     */
    public static void stopPolling(TableFetcher v) {
        v.stopTimer();
    }

    public static IndexSource getSource(TableFetcher v) {
        return v.indexSource;
    }

    public static void evaluateWith(TableFetcher v, int index) {
        v.evaluate(index);
    }

    public static Packet getEntryRequest(TableFetcher v) {
        return v.entryRequest;
    }

    public static void dispatch(TableFetcher v, int event) {
        v.handleEvent(event);
    }

    public static void resumeTask(TableFetcher v) {
        v.resume();
    }

    public static ProtocolHandler getOwner(TableFetcher v) {
        return v.target;
    }

    public static void applyValueTo(TableFetcher v, MultiPartValue value) {
        v.applyValue(value);
    }

    public static Packet getFetchRequest(TableFetcher v) {
        return v.fetchRequest;
    }

    public static MultiPartValue getCurrent(TableFetcher v) {
        return v.current;
    }

    public static void updateValueTo(TableFetcher v, MultiPartValue value) {
        v.updateValue(value);
    }
}
