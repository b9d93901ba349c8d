package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the protection pairs of a ProtectionTable in list order; pairs cannot be removed through
 * it (ProtectionTable.removePair does that).
 */
public final class PairIterator implements Iterator {
    private final ProtectionTable table;
    private int next = 0;

    public PairIterator(ProtectionTable table) {
        this.table = table;
    }

    public boolean hasNext() {
        // The size is read on every call, so removing a pair mid-walk shifts later pairs down and
        // one may be skipped.
        return next < table.size();
    }

    public Object next() {
        // Past the end it throws, as Iterator requires; it never returns null for running out.
        if (!hasNext()) throw new NoSuchElementException();
        return table.getPair(next++);
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
