/*
 * Subclasses decide each row through accepts; transform builds a new list and leaves the one
 * passed in untouched. notifyChanged lets a subclass tell the listeners added through itemAdded
 * that its criteria have changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named filter of ReportEntry rows. transform keeps the rows it accepts, in order; listeners are
 * told when the filter changes.
 */
public abstract class ReportFilter implements ListTransformer {
    public final String name;
    private final ModelChangeNotifier listeners;

    protected ReportFilter(String name) {
        this.name = name;
        this.listeners = new ModelChangeNotifier(this, name);
    }

    public abstract boolean accepts(ReportEntry entry);

    /**
     * Each element must be a ReportEntry, or the cast throws ClassCastException; an empty input
     * gives an empty new list.
     */
    public final List transform(List list) {
        List result = new ArrayList();
        for (Iterator i = list.iterator(); i.hasNext();) {
            ReportEntry entry = (ReportEntry) i.next();
            if (accepts(entry)) {
                result.add(entry);
            }
        }
        return result;
    }

    public final void itemAdded(EventChangeListener listener) {
        listeners.addListener(listener);
    }

    public final void itemRemoved(EventChangeListener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Subclasses call this after changing what accepts lets through.
     */
    protected final void notifyChanged() {
        listeners.fireLastEvent();
    }
}
