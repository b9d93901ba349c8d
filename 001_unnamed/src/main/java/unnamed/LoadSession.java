/*
 * Sends one software command, such as a load or a cancel, to each module the loader has selected,
 * and gathers the answers. sendCommand resets the session state under a lock, fires
 * "CommitSending" true and starts one RadioDataHandler per module, each with a Command sink. Each
 * sink reports back through answered, which records failures and counts down pending. The last
 * answer, or an empty selection, fires "CommitSending" false and then "CommitCompletion" with the
 * success flag. setLoader must be called before sendCommand.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a software command (a ConfigAction) to each module the loader selected: the action code
 * and, for a load, the URL the module fetches the software from. Listeners hear "CommitSending"
 * when the commands go out and again when all are answered, then "CommitCompletion".
 */
public final class LoadSession extends BaseModelController {
    private final MonitorHost host;
    private final Address place;
    private SoftwareLoader loader;
    private ConfigAction action;
    /**
     * Failure text: for each failing module a "name:" line followed by its problem lines.
     */
    private final List messages = new ArrayList();
    /**
     * Commands not yet answered; isSending is true while it is above zero.
     */
    private int pending = 0;
    private boolean failed = false;

    public LoadSession(MonitorHost host, Address place, ModuleContext context) {
        super(context);
        Preconditions.checkNotNull(host, place);
        this.host = host;
        this.place = place;
    }

    public final synchronized void setLoader(SoftwareLoader loader) {
        this.loader = loader;
    }

    /** Sends the action to the selected modules; nothing is sent when none is selected. */
    public final void sendCommand(ConfigAction action) {
        PhysicalComponent[] targets;
        // Targets, action and counters are reset under the lock before any sender starts, so every
        // answer counts against this session's pending total.
        synchronized (this) {
            targets = loader.getSelectedItems();
            this.action = action;
            messages.clear();
            failed = false;
            pending = targets.length;
        }
        notifyEvent("CommitSending", Boolean.TRUE);
        // With nothing selected the session finishes at once and, since failed was just cleared,
        // reports success.
        if (targets.length == 0) {
            finish();
            return;
        }
        // The URL is built once and only for load actions; every other command carries only the
        // action code.
        String source = action.isLoad() ? sourceUrl() : null;
        for (int i = 0; i < targets.length; i++) {
            RadioDataHandler sender = new RadioDataHandler(host, place);
            sender.setSink(new Command(targets[i], action, source));
            sender.start();
        }
    }

    /** Tells the selected modules to stop their load. */
    public final void cancel() {
        sendCommand(ConfigAction.CANCEL);
    }

    public final synchronized boolean isSending() {
        return pending > 0;
    }

    public final synchronized boolean hasFailed() {
        return failed;
    }

    public final synchronized ConfigAction getAction() {
        return action;
    }

    public final synchronized String[] getMessages() {
        return (String[]) messages.toArray(new String[messages.size()]);
    }

    private String sourceUrl() {
        InetSocketAddress server = loader.getRemoteAddress();
        return loader.getProtocol() + "://" + loader.getUserName() + "@" + server.getAddress().getHostAddress() + ":"
            + server.getPort() + "/" + loader.getDirectory() + "/" + loader.getFileName();
    }

    private void answered(PhysicalComponent target, Transaction reply) {
        boolean last;
        synchronized (this) {
            // Any reply counts as a failure; a command that finishes without a reply counts as
            // success.
            if (reply != null) {
                failed = true;
                messages.add(target.getLocation().name + ":");
                String[] lines = TransactionErrors.describeTransactionProblems(reply);
                // The problem lines are copied from the second one on; the first is left out.
                for (int i = 1; i < lines.length; i++) messages.add(lines[i]);
            }
            last = --pending == 0;
        }
        // finish runs outside the lock, only for the answer that brings pending to zero.
        if (last) finish();
    }

    private void finish() {
        notifyEvent("CommitSending", Boolean.FALSE);
        // Completion carries true only if no module returned a reply during this session.
        notifyEvent("CommitCompletion", Boolean.valueOf(!hasFailed()));
    }

    /** The command of one module: action code, and the source URL of a load. */
    private final class Command implements Sink {
        private final PhysicalComponent target;
        private final ConfigAction action;
        private final String source;

        Command(PhysicalComponent target, ConfigAction action, String source) {
            this.target = target;
            this.action = action;
            this.source = source;
        }

        public final void fillRequest(Transaction request) {
            // The entries are addressed by the context parsed from the module's location label.
            PortContext context = PortContext.parse(target.getLocation().label, true);
            // A load adds the source URL entry ahead of the action code; other commands send only
            // the code.
            if (source != null) {
                DisplayString url = new DisplayString(context, AlarmKind.SOFTWARE_SOURCE, 0);
                url.text = source;
                request.addEntry(url);
            }
            IntegerDataItem code = new IntegerDataItem(context, AlarmKind.SOFTWARE_ACTION, 0);
            code.value = action.code;
            request.addEntry(code);
        }

        public final void onFinished() {
            answered(target, null);
        }

        public final void onReply(Transaction reply) {
            answered(target, reply);
        }
    }
}
