package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Polls a node by sending repeated transaction requests.
 */
public class PollingTransactionTask extends ViewContext implements UpdateListener {


    /**
     * Request that was submitted that packet is waiting for a response on.
     */
    private Packet pendingRequest = null;

    /**
     * Last request built by the message handler; it is written under this object's lock.
     */
    private Transaction request = null;

    /**
     * Connection that requests are sent down.
     */
    private TerminalConnection connection = null;

    /**
     * Listener for request responses from our connection.
     */
    private ItemSelectionListener responseHandler = new ItemSelectionListener() {
        /**
         * Count of errors seen.
         */
        private int errorCount = 0;

        public final void notifyEvent(ItemSelectionEvent y) {
            Packet r;
            // This lock is the listener object, not the task, so it does not exclude the task's
            // own synchronized blocks.
            synchronized (this) {
                r = pendingRequest;
            }

            // A reply for a packet other than the pending one is treated like an error and
            // restarts the retry cycle.
            if (r != null && r.equals(y.getSource())) {
                // Success or Failure?
                if (y.index == 0) {
                    Transaction transaction;
                    transaction = (Transaction)
                            r.dequeue();

                    // Status 33: close the handler and restart the delay timer.
                    if (transaction.isStatus(33)) {

                        messageHandler.close();

                        // Are we still running?
                        if (!paused) {
                            // Restart timer.
                            synchronized (this) {
                                delayTimer.start();
                            }
                        }
                        return;
                    }

                    // See if the reply contained an error.
                    if (transaction.hasStatus()) {
                        reportError(transaction);

                        fireEvent(transaction);
                        return;

                    } // hasStatus()

                    // Get entries.
                    Object[] os = transaction.getEntries();

                    // Let handler process it.
                    messageHandler.handleReply(os);

                }
                else {
                    // Request error.  Could have undergone retries.
                    // Restart delay
                    restartRetry();

                } // y.index
            }
            // Unknown packet we were not submitting.
            else {
                // Restart delay
                restartRetry();

            } // if..null or match
        } // notifyEvent()


        /**
         * @param transaction transaction whose first entry is checked
         */
        private void reportError(Transaction transaction) {

            ProtocolMessage m;

            m = (ProtocolMessage) transaction.getEntries()[0];

            // Build an error report for the first entry if it has flags set.
            if (m.flags != 0) {

                // The report text is built and counted but not stored or printed; only the error
                // counter advances.
                new StringBuffer()

                        // Report errors with common pad and counter.
                        .append(StringUtils.padLeft(
                        "" + errorCount++, 9, '.'))
                        .append(" Transaction error: [")
                        .append(m.address)
                        .append("] ")
                        .append(m.flags)
                        .toString();

            } // m.flags != 0
        } // reportError()

    };

    /**
     * Handler building requests and handling replies.
     */
    private MessageHandler messageHandler = null;

    /**
     * # ms to pause following successful requests.
     */
    private int delay = 0;

    /**
     * If started and not stopped.
     */
    private boolean running = false;

    /**
     * Whether currently attempting to monitor.
     */
    private boolean connected = false;

    /**
     * Timer for restarting.
     */
    private Timer retryTimer = null;

    /**
     * Timer for sending request after timer expires.
     */
    private Timer delayTimer = null;

    /**
     * Whether poll is paused.
     */
    public boolean paused = false;


    /**
     * Constructor.
     */
    public PollingTransactionTask(
            MessageHandler l,
            Handler view,
            MonitorHost controller,
            Address address
    ) {
        // Intialize super class.
        super(
                controller,
                address, view
        );

        // Setup.
        if (l == null) {
            throw new NullPointerException();
        }
        this.messageHandler = l;

        // Init retry timer.
        this.retryTimer = new Timer(1000,
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        resumeRequest();
                    }
                });
        this.retryTimer.setRepeats(false);

        // Init delay timer.
        this.delayTimer = new Timer(this.delay,
                new ActionListener() {
                    public final void actionPerformed(ActionEvent e) {
                        checkPending();
                    }
                });
        this.delayTimer.setRepeats(false);

    } // PollingTransactionTask()


    /**
     * @pre delay >= 0
     * @post sets delay.
     */
    public final synchronized void setDelay(int delay) {
        assert delay >= 0;
        this.delay = delay;
        // Changing the initial delay affects the next start of the timer only.
        this.delayTimer.setInitialDelay(this.delay);

    } // setDelay()


    /**
     * @pre delay > 0
     * @post sends the request.
     */
    public final void start3() {
        // A delay of zero would send requests back to back, so start3 requires a delay first.
        assert this.delay != 0;

        synchronized (this) {
            // Mark running.
            this.running = true;
        }

        // Try sending request to connection
        connect();

    } // start3()


    /**
     * @post stops further requests, cleans up timers.
     */
    public final void stop() {
        synchronized (this) {
            // Mark not running.
            this.running = false;

            // Clean up timers if started.
            this.retryTimer.stop();
        }

        disconnect();

    } // stop()


    /**
     * @note opens the connection.
     */
    private void connect() {
        // Try connecting.
        TerminalConnection temp;
        temp = ConnectionManager2
                .getInstance().connect(getSourceData());

        synchronized (this) {
            // Assign the new connection.
            this.connection = temp;

        }

        // Was a connection opened?
        if (temp != null) {
            // Subscribe to connection state changes on the new connection.
            temp.addListener(this);

            // Try accessing node
            sendRequest();

            // Note connected.
            synchronized (this) {
                this.connected = true;
            }

            // Retry access in 1 sec if there is an error.
        }
        else {
            // No connection: tries again after the retry timer's 1 second.
            restartRetry();
        }

    } // connect()


    /**
     * Submits a request on the connection.
     *
     * @note requests are separated by the delay timer.
     * @pre connection open.
     * @post submitted request if no exception occurs.
     */
    private void sendRequest() {
        Transaction request;

        // Build up request.
        synchronized (this) {
            this.request = new Transaction();

            // Let the handler fill in the request.
            this.messageHandler.handleCommand(this.request);

            request = this.request;

        } // synch

        // The request could fail on connection close.
        try {
            // Build Packet.
            Packet packet;
            ItemSelectionListener listener;
            TerminalConnection connection;
            synchronized (this) {
                // Cache reference to listener for access outside of synch.
                listener = this.responseHandler;

                // Cache conection.
                connection = this.connection;

            }
            // The connection is read outside the lock; if it is closed meanwhile, the exception
            // lands in the catch and a retry is scheduled.
            packet = connection.sendMessage(
                    listener, null,
                    request,
                    4,
                    Integer.MAX_VALUE,
                    0
            );

            // Cache pending request.
            synchronized (this) {
                this.pendingRequest = packet;
            }

        }
        catch (Exception e) {
            // Restart on error.
            restartRetry();

        }

    } // sendRequest()


    /**
     * @post Closes open connection, cancel pending requests.
     */
    private void disconnect() {
        boolean pending;

        // Cancel delay timer.
        synchronized (this) {
            this.delayTimer.stop();

            // Clear connected flag.
            this.connected = false;

            // Only a pending request needs cancelling; with none, the connection is left
            // untouched.
            pending = (this.pendingRequest != null);
        }

        // Cancel pending request if needed.
        if (pending) {
            try {
                TerminalConnection connection;
                Packet pendingPacket;
                synchronized (this) {
                    connection = this.connection;

                    pendingPacket = this.pendingRequest;

                } // synch
                if (connection != null) {
                    // Cancel any active request.
                    connection.awaitResponse(pendingPacket);
                    connection.removeListener(this);
                }

            }
            catch (Exception e) {
            }

        } // pending != null

    } // disconnect()


    /**
     * Close connection and restart monitoring after a delay.
     */
    private void restartRetry() {
        // Try reconnect.
        disconnect();

        synchronized (this) {
            // Attempt reconnection in 1 sec.
            this.retryTimer.start();
        }

    } // restartRetry()


    /**
     * Restart polling after a break.
     */
    private void resumeRequest() {
        boolean isRunning;
        // The running flag is read under the lock so a concurrent stop wins over a pending retry.
        synchronized (this) {
            isRunning = running;

            // Stop additional timers.
            this.retryTimer.stop();

        } // sync

        // Restart monitoring if still running.
        if (isRunning) {
            connect();
        }

    } // resumeRequest()


    /**
     * Sends the next request once the delay between requests has passed.
     */
    private void checkPending() {
        boolean canSend;
        synchronized (this) {
            // Stop repeated timer.
            delayTimer.stop();

            // See if still running and connected before sending.
            canSend = running && connected;

        } // sync

        // Send request.
        if (canSend) {
            sendRequest();
        }

    } // checkPending()


    //
    // Property Listener implementation.
    //

    /**
     * Restart on connection state changes.
     */
    @Override
    public final void onUpdate(SelectionEvent event) {
        // Any connection state change tears down and reconnects after the retry delay.
        restartRetry();
    }

}
