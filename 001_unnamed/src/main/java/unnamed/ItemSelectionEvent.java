package unnamed;

import java.util.EventObject;

/**
 * Tells a request's listener that its packet has read a reply; index 0 is a normal reply.
 */
public final class ItemSelectionEvent extends EventObject {
    public final int index;

    public ItemSelectionEvent(Packet source, int index) {
        super(source);
        this.index = index;
    }

    /**
     * Takes the oldest reply read into the source packet, or null when none is left.
     */
    public final Transaction getItem() {
        // Each call removes a reply. Once all are taken it returns null.
        return ((Packet) getSource()).dequeue();
    }
}
