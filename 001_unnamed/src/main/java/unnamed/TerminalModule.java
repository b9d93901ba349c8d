package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * terminal modules can manipulate a terminal.
 */
public abstract class TerminalModule extends StatefulTask implements UpdateListener {

    /**
     * the pending transaction.
     */
    private Packet transaction = null;

    /**
     * the request confirmation handler.
     */
    private ConfirmHandler confirmHandler = new ConfirmHandler(this);

    /**
     * the reply handler.
     */
    private ActionHandler actionHandler = new ActionHandler(this);

    /**
     * the reset handler.
     */
    private ResetHandler resetHandler = new ResetHandler(this);

    /**
     * the connection.
     */
    private TerminalConnection terminal = null;

    /**
     * the known issues list.
     */
    private List messages = new ArrayList();

    /**
     * the known errors list.
     */
    private List errors = new ArrayList();

    /**
     * true if the terminal has not yet replied for the first time,
     * false if the terminal has replied at least once.
     */
    public boolean waiting = true;

    /**
     * true to open-close the context all at once,
     * false to work with it repeatedly.
     */
    private boolean synchronous = true;

    /**
     * true once the module has finished,
     * false otherwise.
     */
    private boolean finished = false;

    /**
     * the statuses to expect for the completion of the module.
     */
    private int[] selection = new int[0];

    /**
     * the mode of operation.
     */
    private int mode = 0;

    /**
     * what contexts the module monitors.
     */
    private final Address context;

    /**
     * the host running the module.
     */
    private final MonitorHost source;

    /**
     * true when the module is not reacting on the terminal any more.
     */
    private boolean notResponding;

    /**
     * the time to wait for an answer for long transactions.
     */
    public int timeout = Integer.MAX_VALUE;

    /**
     * creates a new terminal module.
     *
     * @param id      the thread diagnostic id.
     * @param source  the source of the monitor.
     * @param context the context the module
     *                operates on.
     */
    public TerminalModule(String id, MonitorHost source,
                          Address context) {
        // The id goes to the parent task before the checks, so a null source or context is only
        // rejected after the parent constructor has already run.
        super(id);
        if (source == null || context == null) {
            throw new NullPointerException();
        }
        this.source = source;
        this.context = context;
    }

    /**
     * called when the thread is started.
     */
    public final void onStart() {
        // isReady decides the whole run: when it is false the module never connects and finish
        // reports an empty, successful result.
        if (isReady() == true) {
            begin(false);
        } else {
            // Empty: the errors of the last run (a refused write) are not this start's.
            clearLog();
            finish();
        }
    }

    /**
     * called when the thread is paused.
     */
    public final void onPause() {
        // A pause runs the synchronous flow (connect, then off) rather than the batch flow; when
        // isSynchronousReady is false the module finishes without connecting.
        if (isSynchronousReady() == true) {
            begin(true);
        } else {
            clearLog();
            finish();
        }
    }

    /**
     * starts the thread processing.
     */
    private void begin(boolean synchronous) {
        // Every run starts from a blank state: the flags, the pending transaction and both logs
        // are reset, so results from an earlier run never leak into this one.
        finished = false;
        this.synchronous = synchronous;
        waiting = true;
        transaction = null;
        clearLog();
        terminal = null;
        // The old connection is dropped before reconnecting, so a failed connect leaves terminal
        // null and later detach, attach and cancel calls do nothing.
        terminal = ConnectionManager2.getInstance().connect(getAddress());
        if (terminal == null) {
            reportConnectFailure();
            finish();
        } else {
            // The module stops listening for connection updates while its own requests are in
            // flight; finish attaches it again.
            detach();
            // An empty selection means no reply status is accepted, unless a subclass sets
            // statuses in its build methods before the reply arrives.
            selection = new int[0];
            if (this.synchronous == false) {
                sendTransaction();
            } else {
                sendRequest(true);
            }
        }
    }

    /**
     * cuts the link with the terminal.
     */
    private void detach() {
        if (terminal != null) {
            terminal.removeListener(this);
        }
    }

    /**
     * officially links to the terminal.
     */
    private void attach() {
        if (terminal != null) {
            terminal.addListener(this);
        }
    }

    /**
     * the method for building and sending a
     * batch all at once.
     */
    private void sendTransaction() {
        if (terminal != null) {
            Transaction request = new Transaction();
            buildRequest(request);
            // A batch with no entries is never sent; the module falls back to the connect request
            // instead.
            if (request.getEntries().length > 0) {
                try {
                    // The reply goes to the confirm handler, which starts the connect request on
                    // success.
                    transaction =
                            terminal.sendMessage(confirmHandler,
                                    null,
                                    request,
                                    2,
                                    1,
                                    0);
                    // done sending, now just wait for thread to get run
                } catch (Exception e) {
                    reportError(ConnectionStatus.commDisrupted);
                    finish();
                }
            } else {
                sendRequest(true);
            }
        }
    }

    /**
     * initiates the request process.
     */
    private void sendRequest(boolean beginning) {
        // beginning is true for the connect or reset step and false for the follow-up step; the
        // handlers read it back through waiting.
        waiting = beginning;
        if (terminal != null) {
            Transaction request = new Transaction();
            if (synchronous) {
                // The build methods call finish by default, so a subclass that does not override
                // them ends the module here.
                if (waiting == true) { // connect Request
                    buildConnectRequest(request);
                } else { // off request
                    buildOffRequest(request);
                }
                // A build method may have finished the module; sending after that would leave a
                // transaction open after the final report.
                if (finished == true) {
                    return;
                }
                try {
                    // Synchronous replies always go to the reset handler, which sends the off
                    // request next.
                    transaction =
                            terminal.sendMessage(resetHandler,
                                    null,
                                    request,
                                    8,
                                    1,
                                    0);
                    // done sending, now just wait for thread to get run
                } catch (Exception e) {
                    reportError(ConnectionStatus.commDisrupted);
                    finish();
                }
            } else {
                try {
                    // The reset request is only built on the first step; later steps add only the
                    // mode's own entries.
                    if (waiting == true) { // reset Request
                        buildResetRequest(request);
                    }
                    if (finished == true) {
                        return;
                    }
                    // Modes 0 and 1 differ only in the fourth sendMessage argument (2 or 4); mode
                    // 2 sends only on the first step and uses the module timeout.
                    switch (mode) {
                        case 0:
                            if (waiting == false) { // init Request
                                buildInitRequest(request);
                            }
                            if (finished == true) {
                                return;
                            }
                            if (request.getEntryCount() == 0) {
                                System.out.println(this + " I am trying to make an empty transation!");
                            }
                            transaction =
                                    terminal.sendMessage(actionHandler,
                                            null,
                                            request,
                                            2,
                                            1,
                                            0);
                            // done sending, now just wait for thread to get run
                            break;

                        case 1:
                            if (waiting == false) { // init Request
                                buildInitRequest(request);
                            }
                            if (finished == true) {
                                return;
                            }
                            if (request.getEntryCount() == 0) {
                                System.out.println(this + " I am trying to make an empty transation!");
                            }
                            transaction =
                                    terminal.sendMessage(actionHandler,
                                            null,
                                            request,
                                            4,
                                            1,
                                            0);
                            // done sending, now just wait for thread to get run
                            break;

                        case 2:
                            // In mode 2 the follow-up step sends nothing, so the module waits with
                            // no pending request until something else finishes it.
                            if (waiting == true) { // action Request
                                if (request.getEntryCount() == 0) {
                                    System.out.println(this + " I am trying to make an empty transation!");
                                }
                                transaction =
                                        terminal.sendMessage(actionHandler,
                                                null,
                                                request,
                                                4,
                                                timeout,
                                                0);
                                // done sending, now just wait for thread to get run
                            }
                            break;

                        // setMode keeps mode within 0 to 2, so this branch only runs if mode is
                        // changed by some other path.
                        default:
                            reportError(ConnectionStatus.commDisrupted);
                            finish();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportError(ConnectionStatus.commDisrupted);
                    finish();
                }
            }
        }
    }

    /**
     * called when the thread needs to manually abort.
     */
    public final void onReset() {
        // A reset only cancels the pending transaction; it does not finish the module or report
        // anything.
        cancelTransaction();
    }

    /**
     * cancels any running transaction.
     */
    private void cancelTransaction() {
        if (terminal != null) {
            if (transaction != null) {
                try {
                    // Cancel failures are ignored so that finish can always go on to report.
                    terminal.awaitResponse(transaction);
                } catch (Exception e) {
                }
                transaction = null;
            }
        }
    }

    /**
     * a non-synchronous module overrides this method
     * to fill the batch with nodes.
     */
    public void buildRequest(Transaction request) {
    }

    /**
     * a synchronous module overrides this method
     * (to register its mode of operation)
     * to process the beginning of a transaction.
     *
     * @param request the batch under construction.
     */
    public void buildConnectRequest(Transaction request) {
        // The default build methods end the module, so a subclass must override every step its
        // mode reaches.
        finish();
    }

    /**
     * a synchronous module overrides this method
     * (to register its mode of operation)
     * to process resetting an already started module.
     *
     * @param request the batch under construction.
     */
    public void buildResetRequest(Transaction request) {
        finish();
    }

    /**
     * a synchronous module overrides this method
     * to process the actual close-open event.
     *
     * @param request the batch under construction.
     */
    public void buildOffRequest(Transaction request) {
        finish();
    }

    /**
     * a synchronous module overrides this method
     * (to register its mode of operation)
     * to initialize the session.
     *
     * @param request the batch under construction.
     */
    public void buildInitRequest(Transaction request) {
        finish();
    }

    /**
     * override this method to let the
     * monitor know whether it should run.
     */
    public boolean isReady() {
        return true;
    }

    /**
     * override this method to let the
     * monitor know whether it should run AND work on its context,
     * or just simply run when the context is not available.
     */
    public boolean isSynchronousReady() {
        return true;
    }

    /**
     * cleans up the thread at the end of processing.
     */
    public final void finish() {
        // The order matters: attach first so status updates are heard again, then cancel so no
        // late reply arrives after the report.
        attach();
        cancelTransaction();
        // The report priority is not-responding, then errors, then any messages, then nothing;
        // only the first two count as failures.
        if (notResponding == true) {
            addError("Module is not responding.");
            fireTertiary(collectMessages());
            onFinished(synchronous, false);
        } else if (hasErrors()) {
            fireSecondary(collectMessages());
            onFinished(synchronous, false);
        } else if (hasOutput()) {
            firePrimary(collectMessages());
            onFinished(synchronous, true);
        } else {
            fireDefault();
            onFinished(synchronous, true);
        }
        // This is set last, so the build methods and the handlers can only see the flag once the
        // report has been fired.
        finished = true;
    }

    /**
     * adds a value change to the log.
     *
     * @param name the label selecting what has changed.
     * @param from the old value.
     * @param to   the new value.
     */
    public final String logChange
    (String name, String from, String to) {
        // from and to must be non-null; for example ("speed", "1000", "100") logs Changed 'speed'
        // from '1000' to '100'.
        Preconditions.checkNotNull(name, from, to);
        StringBuffer result;
        result = new StringBuffer();
        result.append("Changed '");
        result.append(name);
        result.append("' from '");
        result.append(from);
        result.append("' to '");
        result.append(to);
        result.append("'");
        addBufferMessage(result);
        return to;
    }

    /**
     * adds a message to the known issues.
     *
     * @param message the text of the issue.
     */
    public final void addMessage(String message) {
        assert message != null;
        messages.add(message);
    }

    /**
     * adds a message to the known issues.
     *
     * @param message the text of the issue.
     */
    private void addBufferMessage(StringBuffer message) {
        addMessage(message.toString());
    }

    /**
     * adds an error to the known errors.
     *
     * @param error the text of the error.
     */
    public final void addError(String error) {
        assert error != null;
        errors.add(error);
    }

    /**
     * adds some errors to the known errors.
     *
     * @param list the errors to add.
     */
    public final void addErrors(String[] list) {
        assert list != null;
        errors.addAll(Arrays.asList(list));
    }

    /**
     * adds a text buffer to the appropriate list.
     *
     * @param buffer the buffer to parse.
     */
    public final void addResult(TextBuffer buffer) {
        // A terminated buffer counts as errors, one per line; anything else is one plain message.
        if (buffer.terminated == true) {
            addErrors(buffer.toLines());
        } else {
            addMessage(buffer.toString());
        }
    }

    /**
     * opens the current context for reading.
     */
    public final PortContext openReader() {
        return PortContext.parse(getSettings().getLabel(),
                true);
    }

    /**
     * opens the current context for writing.
     */
    public final PortContext openWriter() {
        return PortContext.parse(getSettings().getLabel(),
                false);
    }

    /**
     * returns true when the monitor has output to report.
     */
    private boolean hasOutput() {
        // Errors alone also count as output, but finish checks hasErrors first, so this only
        // decides between messages and nothing.
        if (messages.isEmpty() && errors.isEmpty()) {
            return false;
        }
        return true;
    }


    /**
     * returns true when the monitor has errors to report.
     */
    private boolean hasErrors() {
        if (!errors.isEmpty()) {
            return true;
        }
        return false;
    }


    /**
     * resets the issues and errors lists
     * for a new connection.
     */
    private void clearLog() {
        errors.clear();
        messages.clear();
        notResponding = false;
    }

    /**
     * compiles all the collected issues and errors
     * into a string table.
     */
    private String[] collectMessages() {
        if (hasErrors()) {
            // The first argument is true unless the inherited state equals 2.
            return TextBuffer.buildFailureReport(super.state != 2,
                    getSettings().toString(),
                    errors);
        } else {
            return TextBuffer.buildInconsistencyReport(getSettings(),
                    messages);
        }
    }

    /**
     * override this method to process
     * the result of a confirmOnly request.
     */
    public void handleInput(Object[] input) {
    }

    /**
     * override this method to process
     * the result of an actionOnly request.
     */
    public void handleOutput(Object[] output) {
    }

    /**
     * called when a reply carries status 33, before the module finishes.
     */
    public void onAborted() {
    }

    /**
     * called when the thread finishes.
     */
    public void onFinished(boolean complete, boolean success) {
    }

    /**
     * truncate a string to a certain length
     * and add an appropriate message.
     *
     * @param name   the label describing the string.
     * @param actual the actual value of the string.
     * @param length the new length of the string.
     * @return the truncated string.
     */
    public final String truncateTo
    (String name, String actual, int length) {
        assert name != null;
        assert actual != null;
        assert length > 0;
        String result;
        // A length longer than actual throws; the change is logged even when the text is already
        // shorter than length.
        result = actual.substring(0, length);
        logChange(name, actual, result);
        return result;
    }

    /**
     * gets the settings of this thread in a friendly format.
     */
    public final Labeled getSettings() {
        return context.getLocator();
    }

    /**
     * gets the address of this thread.
     */
    public final IpAddress2 getAddress() {
        return source.getMonitor();
    }

    /**
     * sets the statuses to terminate the processing.
     *
     * @param values the integer values.
     */
    public final void setSelection(int[] values) {
        assert values != null;
        // The array is kept as given, so later changes by the caller also change the accepted
        // statuses.
        selection = values;
    }

    /**
     * sets the mode of reporting for a synchronous module.
     *
     * @param value one of 0, 1 or 2; anything else selects 0.
     */
    public final void setMode(int value) {
        switch (value) {
            case 0:
            case 1:
            case 2:
                mode = value;
                break;

            default:
                mode = 0;
        }
    }

    /**
     * finishes the module on any status other than connection up.
     */
    public final void onUpdate(SelectionEvent selection) {
        // Any update except connection-up counts as a failure and ends the module.
        if (selection.selection == ConnectionStatus.connectionUp) {
            return;
        }
        reportError(selection.selection);
        finish();
    }

    /**
     * reports a broken connection.
     *
     * @param before the status selected.
     */
    private void reportError(ConnectionStatus before) {
        addError(before.message);
    }

    /**
     * flags a missing reply or records the problems of the reply.
     */
    private void checkReply(Transaction reply) {
        // Statuses 71 and 13 mark the module as not responding instead of adding a reply
        // description.
        if (reply.status == 71 ||
                reply.status == 13) {
            notResponding = true;
        } else {
            addErrors(TransactionErrors.describeTransactionProblems(reply));
        }
    }

    /**
     * reports corrupted data coming from the terminal.
     */
    private void reportCorruptData() {
        addError("Corrupted data is coming from the terminal.");
    }

    /**
     * reports a connection that could not be established.
     */
    private void reportConnectFailure() {
        addError("Cannot connect to the terminal.");
    }

    /**
     * gives the reply handlers the statuses to expect.
     */
    public static int[] getSelection(TerminalModule module) {
        // These static accessors let the handlers reach private state; each one only forwards to
        // the given module.
        return module.selection;
    }

    /**
     * lets the reply handlers check a reply.
     */
    public static void processReply(TerminalModule module, Transaction reply) {
        module.checkReply(reply);
    }

    /**
     * tells the reply handlers whether the module has finished.
     */
    public static boolean isFinished(TerminalModule module) {
        return module.finished;
    }

    /**
     * lets the reply handlers send the next request.
     */
    public static void sendRequestFor(TerminalModule module, boolean beginning) {
        module.sendRequest(beginning);
    }

    /**
     * lets the reply handlers report corrupted data.
     */
    public static void reportCorruptDataFor(TerminalModule module) {
        module.reportCorruptData();
    }

    /**
     * gives the reply handlers the mode of operation.
     */
    public static int getModeOf(TerminalModule module) {
        return module.mode;
    }

}
