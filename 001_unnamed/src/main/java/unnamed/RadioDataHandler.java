package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public final class RadioDataHandler extends ViewContext implements
        UpdateListener {

    /**
     * Construct a radio data source for the supplied host.  The start() method
     * must be called before you can expect data to show.
     */
    public RadioDataHandler(MonitorHost host, Address slotAddress) {
        super(host, slotAddress, null);
        lastFrame = null;
        currentBuffer = null;
        dataSource = null;
        // Index 0 means good data; any other index is treated as corrupt and starts a retry.
        dataListener = new ItemSelectionListener() {

            public final void notifyEvent(ItemSelectionEvent event) {
                if (event.index == 0) {
                    Transaction data;
                    // Either way collection stops after one answer, so each start() collects a
                    // single sample.
                    synchronized (this) {
                        data = event.getItem();
                    }
                    if (data.hasStatus()) {
                        RadioDataHandler.getSink(RadioDataHandler.this).onReply(data);
                        RadioDataHandler.this.stop();
                    } else {
                        data.getEntries();
                        RadioDataHandler.getSink(RadioDataHandler.this).onFinished();
                        RadioDataHandler.this.stop();
                    }
                } else {
                    System.out
                            .println((new StringBuffer())
                                    .append(this)
                                    .append(": corrupted data is coming from the radio.")
                                    .toString());
                    RadioDataHandler.restart(RadioDataHandler.this);
                }
            }

        };
        sink = null;
        running = false;
        retryTimer = null;
        // After a failure, a new connection is tried one second later.
        retryTimer = new Timer(1000, new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent) {
                RadioDataHandler.onTimerTick(RadioDataHandler.this);
            }

        });
    }

    /**
     * Start the process of collecting data.  This can be called and followed by
     * a later stop() call if you just want to collect a single sample.
     */
    public final void start() {
        synchronized (this) {
            running = true;
        }
        // connect() runs outside the lock so a slow connect does not block stop().
        connect();
    }

    /**
     * Stops the collection of data, if running.  
     */
    public final void stop() {
        synchronized (this) {
            running = false;
            retryTimer.stop();
        }
        disconnect();
    }

    /**
     * Sets the data destination that will be used. 
     */
    public final void setSink(Sink sink) {
        Preconditions.checkNotNull(sink);
        this.sink = sink;
    }

    private void connect() {
        TerminalConnection source = ConnectionManager2.getInstance()
                .connect(getSourceData());
        synchronized (this) {
            dataSource = source;
        }
        if (source != null) {
            // unhook first so that this handler is never registered twice
            source.removeListener(this);
            source.addListener(this);
            requestData();
            synchronized (this) {
            }
        } else {
            // When no connection is available, the timer tries again later.
            restartRetry();
        }
    }

    /**
     * Starts a new transaction buffer and requests the data from the connection.
     */
    
    private void requestData() {
        Transaction filter;
        synchronized (this) {
            
            currentBuffer = new Transaction();
            // Needs setSink() first; the sink sees each new buffer before the request is sent.
            sink.fillRequest(currentBuffer);
            
            filter = currentBuffer;
        }
        try {
            ItemSelectionListener listener;
            SocketConnection source;
            
            synchronized (this) {
                listener = dataListener;
                source = dataSource;
            }
            
            // Field values are copied under the lock, so the send itself runs without holding it.
            Packet frame = source.sendMessage(listener, null, filter, 8, 1, 0);

            //Remember the last frame that was sent to the SocketConnection
            synchronized (this) {
                lastFrame = frame;
            }
            
        } catch (Exception exception) {
            restartRetry();
        }
    }
    
    private void disconnect() {
        boolean hasFrame;
        synchronized (this) {
            hasFrame = lastFrame != null;
        }
        if (hasFrame) {
            try {
                
                SocketConnection source;
                Packet frame;
                
                synchronized (this) {
                    source = dataSource;
                    frame = lastFrame;
                }
                if (source != null) {
                    // Waits for the last request to finish before it unhooks, so its reply is not
                    // lost halfway.
                    source.awaitResponse(frame);
                    source.removeListener(this);
                }
            } catch (Exception exception) {
            }
        }
    }

    
    private void restartRetry() {
        disconnect();
        synchronized (this) {
            retryTimer.start();
        }
    }

    
    private void retry() {
        boolean shouldConnect;
        synchronized (this) {
            retryTimer.stop();
            // Reconnects only if stop() has not been called in the meantime.
            shouldConnect = running;
        }
        if (shouldConnect) {
            connect();
        }
    }

    /**
     * Any connection error from the reader restarts the retry cycle.
     */
    public final void onUpdate(SelectionEvent event) {
        restartRetry();
    }

    public static void onTimerTick(RadioDataHandler radiodatahandler) {
        radiodatahandler.retry();
    }

    /* accessors used by the anonymous inner classes */
    public static Sink getSink(RadioDataHandler radiodatahandler) {
        return radiodatahandler.sink;
    }

    public static void restart(RadioDataHandler radiodatahandler) {
        radiodatahandler.restartRetry();
    }

    /** The last request packet sent to the data source */
    private Packet lastFrame;

    private Transaction currentBuffer;

    private SocketConnection dataSource;

    private ItemSelectionListener dataListener;

    private Sink sink;

    private boolean running;

    private Timer retryTimer;
}
