/*
 * Polls a terminal connection for the source data and forwards replies to an EventHandler. start
 * marks the controller running and attaches, which opens a connection, registers as listener and
 * sends a repeating request. Bad replies, send failures, a missing connection and update events
 * all call reconnect. reconnect detaches and starts a one-second Swing timer. The timer's tick
 * calls resume, which stops the timer and re-attaches only while still running. State shared
 * between threads is copied under the controller's lock, and the connection calls run outside it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class PollingController extends ViewContext implements UpdateListener {
    private Packet currentTask = null;
    private Transaction pendingRequest = null;
    private TerminalConnection provider = null;
    /**
     * An index of 0 carries a reply. A reply with a status goes through handleStatusResponse, and
     * any other reply hands its entries to the output handler. Any other index triggers reconnect.
     */
    private ItemSelectionListener dataListener = new ItemSelectionListener() {
        public final void notifyEvent(final ItemSelectionEvent value) {
            if (value.index == 0) {
                Transaction data;
                synchronized (this) {
                    data = value.getItem();
                }
                if (data.hasStatus()) {
                    PollingController.this.handleStatusResponse(data);
                } else {
                    final Object[] dataIn = data.getEntries();
                    getOutput(PollingController.this).handleArgs(dataIn);
                }
            } else {
                System.out.println("" + this + ": corrupted data is coming from the radio.");
                PollingController.this.reconnect();
            }
        }
    };
    private EventHandler output = null;
    private int interval = 0;
    private boolean running = false;
    private Timer refreshTimer = null;
    public boolean persistent = false;

    public PollingController(final EventHandler output, final Handler parmSet,
                             final MonitorHost pollState, final Address address) {
        super(pollState, address, parmSet);
        Preconditions.checkAllNotNull(output, parmSet);
        this.output = output;

        // Swing timers repeat, so resume stops this one first; each reconnect therefore leads to
        // one re-attach attempt.
        refreshTimer = new Timer(1000 /* 1 second*/, new ActionListener() {
            public final void actionPerformed(final ActionEvent evt2) {
                tick(PollingController.this);
            }
        });
    }

    /**
     * The interval is the last argument of sendMessage and takes effect from the next submitted
     * request onward.
     */
    public final synchronized void setInterval(final int interval) {
        Assert.assertTrue(interval >= 0);
        this.interval = interval;
    }

    public final void start() {
        synchronized (this) {
            running = true;
        }

        attach();
    }

    /**
     * Clearing running first means a tick that is still pending finds running false in resume and
     * does not re-attach.
     */
    public final void stop() {
        synchronized (this) {
            running = false;
            refreshTimer.stop();
        }

        detach();
    }

    /**
     * The listener is removed before it is added, so attaching again never registers this
     * controller twice. A null connection schedules a retry through reconnect.
     */
    private void attach() {
        final TerminalConnection newProvider =
                ConnectionManager2.getInstance()
                                  .connect(this.getSourceData());

        synchronized (this) {
            provider = newProvider;
        }

        if (newProvider != null) {
            newProvider.removeListener(this);
            newProvider.addListener(this);
            submitRequest();

            synchronized (this) {
            }
        } else {
            reconnect(); // try again later
        }
    }

    /**
     * The output handler receives the new Transaction before it is sent. Any exception from the
     * send leads to reconnect.
     */
    private void submitRequest() {
        Transaction request;

        synchronized (this) {
            pendingRequest = new Transaction();
            output.handleEvent(pendingRequest);
            request = pendingRequest;
        }

        try {
            ItemSelectionListener listener;
            TerminalConnection connection;

            synchronized (this) {
                listener = dataListener;
                connection = provider;
            }

            // a persistent controller requests only once, otherwise without limit
            final Packet newTask = connection.sendMessage(listener, null, request, 2,
                                                persistent ? 1 : Integer.MAX_VALUE, interval);

            synchronized (this) {
                currentTask = newTask;
            }
        } catch (Exception e) {
            reconnect();
        }
    }

    /**
     * Runs only after a request has been sent. It waits on the task before removing the listener,
     * and exceptions from either call are ignored.
     */
    private void detach() {
        boolean hasTask;

        synchronized (this) {
            hasTask = (currentTask != null);
        }

        if (hasTask) {
            try {
                TerminalConnection connection;
                Packet task;

                synchronized (this) {
                    connection = provider;
                    task = currentTask;
                }

                if (connection != null) {
                    connection.awaitResponse(task);
                    connection.removeListener(this);
                }
            } catch (Exception e) {
                // ignore communication problems
            }
        }
    }

    public final void reconnect() {
        detach();

        synchronized (this) {
            refreshTimer.start();
        }
    }

    /**
     * Stopping the timer before reading running keeps a single retry per reconnect; stop() clears
     * running and prevents the re-attach.
     */
    private void resume() {
        boolean shouldRun;

        synchronized (this) {
            refreshTimer.stop();
            shouldRun = running;
        }

        if (shouldRun) {
            attach();
        }
    }

    /**
     * Any update triggers a full detach followed by a timed re-attach.
     */
    public final void onUpdate(final SelectionEvent value) {
        Preconditions.checkNotNull(value);
        reconnect();
    }

    /**
     * An error reply goes to the handler given at construction.
     */
    private void handleStatusResponse(final Transaction data) {
        fireEvent(data);
    }

    public static void tick(final PollingController ctrl) {
        ctrl.resume();
    }

    public static EventHandler getOutput(final PollingController ctrl) {
        return ctrl.output;
    }
}
