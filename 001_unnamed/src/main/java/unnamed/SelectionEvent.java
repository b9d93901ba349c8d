/*
 * Event carrying a source object and a public, mutable ConnectionStatus selection.
 */
package unnamed;

import java.util.EventObject;

public final class SelectionEvent extends EventObject {
    public ConnectionStatus selection;

    public SelectionEvent(Object source, ConnectionStatus status) {
        super(source);
        selection = status;
    }
}
