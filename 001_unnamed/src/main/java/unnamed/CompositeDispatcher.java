/*
 * Fans one click out to a list of child dispatchers. dispatch returns a single handler; when that
 * handler runs, it asks each child in add order for its own handler and runs every non-null one on
 * the same event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeDispatcher implements Dispatchable {
    private List children;

    {
        this.children = new ArrayList();
    }

    public void add(Dispatchable child) {
        this.children.add(child);
    }

    /**
     * Children are asked only when the returned handler runs, so children added after dispatch but
     * before handle still take part.
     */
    public DetailsHandler dispatch(final ClickTarget target) {
        Preconditions.checkNotNull(target);

        return new DetailsHandler() {
            public void handle(AlarmDetailsVisitor evt) {
                Iterator i = children.iterator();

                while (i.hasNext()) {
                    Dispatchable child = (
                        Dispatchable
                    ) i.next();

                    DetailsHandler handler = child.dispatch(target);

                    if (handler == null) {
                        continue;
                    }

                    try {
                        handler.handle(evt);
                    }
                    catch (ClassCastException e) {
                        // A ClassCastException from one child's handler is printed, and the loop
                        // moves on to the next child.
                        e.printStackTrace();
                    }
                }
            }
        };
    }
}
