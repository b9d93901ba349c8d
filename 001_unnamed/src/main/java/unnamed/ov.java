/*
 * Registry of event descriptors, kept in insertion order and indexed both by event OID and by
 * numeric code, with a ready flag tied to an optional owner. addComponent keeps the list and both
 * maps in step and refuses a descriptor whose OID or code is already present; clear empties all
 * three and calls notifyChanged. getTable copies the current list into a new tree model on each
 * call. Readiness is true from the start when there is no owner; with an owner it stays false
 * until onAttach asks the owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import wmt.common.framework.EventOID;

public class ov extends ModelController implements EvaluatorModel, ItemMarker {

    private final List components = new ArrayList();
    private final Map byOid = new HashMap();
    private final Map byIndex = new HashMap();
    /**
     * May be null, in which case the model is ready from construction on.
     */
    private ReadyCheckable owner;
    private boolean ready4;
    private RefreshablePanel catalog;

    public ov(ReadyCheckable readycheckable, ModuleContext modulecontext) {
        super(modulecontext);
        owner = readycheckable;
        reportFailureToManager();
        if (readycheckable != null) {
            addDependent(readycheckable);
        } else {
            // With an owner, ready4 keeps its false default until onAttach runs.
            ready4 = true;
        }
    }

    public final EventDescriptor findByOid(EventOID eventoid) {
        if (eventoid == null) {
            throw new NullPointerException();
        } else {
            // Returns null for an OID that was never added.
            return (EventDescriptor) byOid.get(eventoid);
        }
    }

    public final EventDescriptor findByIndex(int i) {
        // Boxes the code to match the Integer keys; an unknown code gives null.
        return (EventDescriptor) byIndex.get(new Integer(i));
    }

    public final EventDescriptor[] getAll() {
        // Returns a fresh array in insertion order, so changing it leaves the registry untouched.
        EventDescriptor aeventdescriptor[] = new EventDescriptor[components.size()];
        components.toArray(aeventdescriptor);
        return aeventdescriptor;
    }

    public final void clear() {
        components.clear();
        byOid.clear();
        byIndex.clear();
        notifyChanged();
    }

    public final void onAttach() {
        super.onAttach();
        ready4 = owner == null || owner.isReady();
    }

    public final void addComponent(EventDescriptor eventdescriptor) {
        if (eventdescriptor == null) {
            throw new NullPointerException();
        }
        // Both keys are checked before anything is inserted, so a rejected descriptor leaves the
        // list and both maps unchanged.
        if (byOid.containsKey(eventdescriptor.id) || byIndex.containsKey(new Integer(eventdescriptor.code))) {
            // The message is the name followed by two flags, for example "X true false" when only
            // the OID is already taken.
            throw new IllegalArgumentException((new StringBuffer()).append(eventdescriptor.name).append(" ").append(byOid.containsKey(eventdescriptor.id)).append(" ").append(byIndex.containsKey(new Integer(eventdescriptor.code))).toString());
        } else {
            components.add(eventdescriptor);
            byOid.put(eventdescriptor.id, eventdescriptor);
            byIndex.put(new Integer(eventdescriptor.code), eventdescriptor);
            return;
        }
    }

    /**
     * Keeps the catalog that filled this table, for as long as the table lives.
     */
    public final void setCatalog(RefreshablePanel catalog) {
        this.catalog = catalog;
    }

    public final EventTreeModel getTable() {
        EventTreeModel eventtreemodel = new EventTreeModel();
        ListIterator listiterator = components.listIterator();
        while (listiterator.hasNext()) {
            EventDescriptor eventdescriptor = (EventDescriptor) listiterator.next();
            // This null check runs only when assertions are enabled for ov.
            if (!assertionsDisabled && eventdescriptor == null) {
                throw new AssertionError();
            }
            eventtreemodel.addItem(new EventEntry(eventdescriptor));
        }
        return eventtreemodel;
    }

    public final void onStarted() {
    }

    /**
     * Selectable only once the owner is ready, on top of the base rules.
     */
    public final boolean isSelectable() {
        return super.isSelectable() && ready4;
    }

    /**
     * The catalog fills the table when it is built; there is nothing to read from the terminal.
     */
    public final boolean needsLoad() {
        return false;
    }

    public static Class cachedClass;

    public static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // A missing class surfaces as a NoClassDefFoundError that carries the
            // ClassNotFoundException as its cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
    /**
     * Initialised last in textual order; cachedClass has no initialiser of its own, so the class
     * stored in it here stays there.
     */
    public static final boolean assertionsDisabled = !(cachedClass == null ? (cachedClass = ov.class) : cachedClass).desiredAssertionStatus();
}
