package unnamed;

/**
 * receives confirmation on a structure from a terminal.
 */
public final class ConfirmHandler implements ItemSelectionListener {

    /**
     * the host module.
     */
    private final TerminalModule module;

    /**
     * creates a new confirmation handler.
     */
    public ConfirmHandler(TerminalModule register) {
        module = register;
    }

    /**
     * processes the reply of the terminal.
     */
    public final void notifyEvent(ItemSelectionEvent event) {
        if (event.index == 0) {
            Transaction reply;
            reply = event.getItem();
            // Any status outside the module selection fails the module before handleInput runs.
            if (reply.allStatusesIn(module.getSelection(module)) == false) {
                module.processReply(module, reply);
                module.finish();
                return;
            }
            module.handleInput(reply.getEntries());
            if (module.isFinished(module) == true) {
                return;
            }
            // true starts the connect step after a confirmed batch.
            module.sendRequestFor(module, true);
        } else {
            module.reportCorruptDataFor(module);
            module.finish();
        }
    }

}
