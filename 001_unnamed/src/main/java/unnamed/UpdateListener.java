/*
 * Event listener that receives a SelectionEvent through onUpdate.
 */
package unnamed;

import java.util.EventListener;

public interface UpdateListener extends EventListener {
    public void onUpdate(SelectionEvent e);
}
