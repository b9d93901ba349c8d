package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages a collection of counters that contribute their values to a single counter on the
 * screen.
 */
public final class CompositeCounter implements EntryView
{
//~ Instance fields ----------------------------------------------------------------------

private List children = new ArrayList();

//~ Constructors -------------------------------------------------------------------------

public CompositeCounter(final CounterType type) {}

//~ Methods ------------------------------------------------------------------------------

/**
 * {@inheritDoc}
 */
public final long getCount()
{
    long result = 0;
    for (Iterator k = children.iterator(); k.hasNext();)
    {
        final EntryView e = (EntryView) k.next();
        // The sum is taken over the children's counts at the time of the call, with no guard
        // against overflow.
        result = result + e.getCount();
    }
    return result;
}

/**
 * {@inheritDoc}
 */
public final long getTimestamp()
{
    // The timestamp comes from the first child and throws if no child has been added.
    final EntryView c = (EntryView) children.get(0);
    return c.getTimestamp();
}

/**
 * {@inheritDoc}
 */
public final boolean isMultiValued()
{
    return false;
}

public final Describable createView(final boolean f)
{
    return new Describable() { };
}

/**
 * Adds the entry to the list of children whose values will be added.
 *
 * @param  entry   The entry whose values will have to be managed.
 */
public final void addChild(final DescriptorEntry entry)
{
    // Entries are added without any duplicate check, so adding one twice counts it twice.
    children.add(entry);
}
} // end class CompositeCounter
