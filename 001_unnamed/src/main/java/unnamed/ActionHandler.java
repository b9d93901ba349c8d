package unnamed;

/**
 * receives actions on a structure from a terminal.
 */
public final class ActionHandler implements ItemSelectionListener {

    /**
     * the host module.
     */
    private final TerminalModule module;

    /**
     * creates a new action handler.
     */
    public ActionHandler(TerminalModule register) {
        module = register;
    }

    /**
     * when an action is notified, we must interpret it:
     * if it said that processing is not over then
     * we must send the next request
     * else
     * we are done.
     */
    public final void notifyEvent(ItemSelectionEvent event) {
        // Only index 0 carries a reply; any other index counts as corrupt data.
        if (event.index == 0) {
            Transaction reply;
            reply = event.getItem();
            // In modes 1 and 2, status 33 ends the module through onAborted instead of as a
            // failure, even when the statuses match.
            if ((module.getModeOf(module) == 1) ||
                    (module.getModeOf(module) == 2)) {
                if ((reply.allStatusesIn(module.getSelection(module)) == false) &&
                        (reply.isStatus(33) == false)) {
                    module.processReply(module, reply);
                    module.finish();
                    return;
                } else if (reply.isStatus(33) == true) {
                    module.onAborted();
                    module.finish();
                    return;
                }
            } else {
                // In mode 0 a reply with any status outside the selection fails the module.
                if (reply.allStatusesIn(module.getSelection(module)) == false) {
                    module.processReply(module, reply);
                    module.finish();
                    return;
                }
            }
            module.handleOutput(reply.getEntries());
            // handleOutput may call finish, and no further request may be sent after that.
            if (module.isFinished(module) == true) {
                return;
            }
            // false sends the follow-up step, so a successful reply always leads to the next
            // request.
            module.sendRequestFor(module, false);
        } else {
            module.reportCorruptDataFor(module);
            module.finish();
        }
    }

    /**
     * returns the string representation of this handler.
     */
    public final String toString() {
        StringBuffer result;
        result = new StringBuffer();
        result.append(super.toString());
        result.append("[");
        result.append(module.name);
        result.append("]");
        return result.toString();
    }

}
