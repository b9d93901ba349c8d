/*
 * Orders ReportEntry objects by one of six keys, 0 to 5, in either direction, and tells registered
 * listeners when the key or the direction changes. Listeners are added and removed through
 * itemAdded and itemRemoved. Every change fires the same reused PropertyEvent, whose source is
 * this comparator.
 */
package unnamed;

import java.util.Comparator;

public class rv implements Comparator, ItemChangeListener {
    private String name;
    private ModelChangeNotifier listeners;
    private final PropertyEvent notifier;
    /**
     * Defaults to key 4, which sorts by sort order and then date, ascending.
     */
    public int sortKey;
    public boolean ascending;
    // true when assertions are disabled for this class
    public static final boolean assertionsDisabled;
    public static Class class$rv;

    public rv(final String name) {
        this.listeners = new ModelChangeNotifier();
        this.sortKey = 4;
        this.ascending = true;
        this.name = name;
        this.notifier = new PropertyEvent(this, this.name);
    }

    /**
     * A key outside 0 to 5 throws IllegalArgumentException. Setting the current key and direction
     * again fires no event.
     */
    public final void setSortOrder(final int sortKey, final boolean flag) {
        if (sortKey >= 0 && sortKey <= 5) {
            if (this.sortKey != sortKey || this.ascending != flag) {
                this.sortKey = sortKey;
                this.ascending = flag;
                this.notifyChanged();
            }
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Key 0 compares source, 1 kind, 2 status, 3 title, 4 sort order and then date, and 5 whether
     * a note exists. Remaining ties fall back to index, which is always ascending because the
     * direction flip happens before it. Anything other than two ReportEntry objects is rejected.
     */
    public int compare(final Object o, final Object o2) {
        if (o instanceof ReportEntry && o2 instanceof ReportEntry) {
            final ReportEntry value = (ReportEntry)o;
            final ReportEntry value2 = (ReportEntry)o2;
            int i = 0;
            switch (this.sortKey) {
                case 0: {
                    i = value.source.compareTo(value2.source);
                    break;
                }
                case 1: {
                    i = value.getKind().compareTo(value2.getKind());
                    break;
                }
                case 2: {
                    i = value.status.compareTo(value2.status);
                    break;
                }
                case 3: {
                    i = value.title.compareTo(value2.title);
                    break;
                }
                case 4: {
                    i = compareInts(value.sortOrder, value2.sortOrder);
                    if (i == 0) {
                        i = value.date.date.compareTo(value2.date.date);
                        break;
                    }
                    break;
                }
                case 5: {
                    // In ascending order, entries without a note come first: no note minus note
                    // gives -1.
                    i = (value.hasNote() ? 1 : 0) - (value2.hasNote() ? 1 : 0);
                    break;
                }
                default: {
                    // Reached only if the public sortKey field is set outside 0 to 5 directly.
                    // With assertions off, such entries compare as 0 and index decides.
                    if (!rv.assertionsDisabled) {
                        throw new AssertionError();
                    }
                    break;
                }
            }
            if (!this.ascending) {
                i *= -1;
            }
            if (i == 0) {
                i = new Integer(value.index).compareTo(new Integer(value2.index));
            }
            return i;
        }
        throw new IllegalArgumentException(new StringBuffer().append("This shouldn't happen ").append(o.getClass()).append(" ").append(o2.getClass()).toString());
    }

    /**
     * Uses relational tests rather than subtraction, which could overflow: MIN_VALUE minus 1 wraps
     * to a positive number.
     */
    private static int compareInts(final int n, final int n2) {
        int n3 = 0;
        if (n < n2) {
            n3 = -1;
        }
        else if (n > n2) {
            n3 = 1;
        }
        return n3;
    }

    @Override
    public final void itemAdded(final EventChangeListener changeListener) {
        this.listeners.addListener(changeListener);
    }

    @Override
    public final void itemRemoved(final EventChangeListener changeListener) {
        this.listeners.removeListener(changeListener);
    }

    private void notifyChanged() {
        this.listeners.fireEvent(this.notifier);
    }

    public static Class class$(final String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex2) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex2);
        }
    }

    static {
        // The assertion status is read once when the class loads.
        assertionsDisabled = !((rv.class$rv == null) ? (rv.class$rv = rv.class) : rv.class$rv).desiredAssertionStatus();
    }
}
