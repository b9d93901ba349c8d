package unnamed;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Maintains a list of labels associated with values (such as an alias) that can be saved up and
 * flushed at a later point.
 */
public class ValueTable
{
    //~ Instance fields ----------------------------------------------------------------------

    private final PropertyStore store;

    /**
     * The sorted map makes flush write the entries in key order.
     */
    private final SortedMap pending = new TreeMap();

    private final TaggedKey resolver;

    //~ Constructors -------------------------------------------------------------------------

    /**
     * Creates an instance of this class.
     *
     * @param  targetStore   The container whose values are being saved or restored.
     * @param  keyTag  The source of the tuple.
     */
    public ValueTable(final PropertyStore targetStore,
                      final TaggedKey keyTag)
    {
        Preconditions.checkNotNull(targetStore);
        store = targetStore;
        resolver = keyTag;
    }

    //~ Methods ------------------------------------------------------------------------------

    /**
     * Empties the pending value table.
     */
    public final void clearPending()
    {
        pending.clear();
    }

    /**
     * Iterates through the values and places them in the supplied container.
     */
    public final void flush()
    {
        final Set keys = pending.keySet();
        for (Iterator i = keys.iterator(); i.hasNext();)
        {
            final PortContext contextId = (PortContext) i.next();
            // Flush does not clear the map, so the same values are written again until
            // clearPending is called.
            store.setValue(contextId,
                                (String) pending.get(contextId));
        }
    }

    /**
     * Reads the display string from the items and adds it to the pending values under the key.
     *
     * @param  key    The key of the value.
     * @param  items  The items holding the display string.
     */
    public final void addValue(final PortContext key,
                             final Object[] items)
    {
        final ProtocolMessage displayString = MessageSender
                .findObject(items, resolver);
        final String label = nameOf((DisplayString) displayString);
        putValue(key,
                      label);
    }

    /**
     * Adds the value to the internal list.
     *
     * @param  key    The identifier of the value.
     * @param  label  The name of the value to save.
     */
    private void putValue(final PortContext key,
                               final String label)
    {
        // With assertions off, a duplicate key silently replaces the earlier label.
        assert(!pending.containsKey(key));
        pending.put(key,
                         label);
    }

    /**
     * Resolves the name of the given <tt>m</tt>, or "Unnamed" if it has none.
     *
     * @param  m  identifies the display name.
     */
    private static String nameOf(final DisplayString m)
    {
        // A missing text becomes "Unnamed"; a null message throws here.
        String result = m.text;
        if (result == null)
        {
            result = "Unnamed";
        }
        return result;
    }

    /**
     * Adds the display string request for the given key.
     *
     * @param  es   The sender that is packaging the request.  The request is added to this sender.
     * @param  key  The identifier of a display string.
     */
    public final void writeKey(final MessageSender es,
                                    final PortContext key)
    {
        final String value = store.getValue(key);
        // The value is read from the store at the time of the call, not taken from the pending
        // table.
        es.sendDisplayString(resolver,
                     value);
    }

    /**
     * Adds all display string request to the sender.
     *
     * @param  es  the sender to add the request to.
     */
    public final void writeAll(final MessageSender es)
    {
        // One request for the resolver covers all keys.
        es.sendRequest(resolver);
    }
} // end class ValueTable
