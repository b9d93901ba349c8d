package unnamed;

/**
 * receives the reset call from a terminal.
 */
public final class ResetHandler implements ItemSelectionListener {

    /**
     * the host module.
     */
    private final TerminalModule module;

    /**
     * creates a new reset handler.
     */
    public ResetHandler(TerminalModule register) {
        module = register;
    }

    /**
     * processes the reply of the terminal.
     */
    public final void notifyEvent(ItemSelectionEvent event) {
        if (event.index == 0) {
            Transaction reply;
            reply = event.getItem();
            // A reply with all statuses accepted leads to the off step; its entries are not used.
            if (reply.allStatusesIn(module.getSelection(module)) == false) {
                module.processReply(module, reply);
                module.finish();
                return;
            }
            // The entries are fetched but not handed to the module.
            reply.getEntries();
            if (module.isFinished(module) == true) {
                return;
            }
            module.sendRequestFor(module, false);
        } else {
            module.reportCorruptDataFor(module);
            module.finish();
        }
    }

}
