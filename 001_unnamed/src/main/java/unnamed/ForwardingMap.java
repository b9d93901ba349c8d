package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A map that forwards all its method calls to another map. Subclasses should override one or
 * more methods to modify the behavior of the backing map as desired per the decorator pattern.
 */
public abstract class ForwardingMap implements Map
{
    //~ Instance fields ----------------------------------------------------------------------

    /** Delegate. */
    public final Map delegate;

    //~ Constructors -------------------------------------------------------------------------

    /**
     * Instantiates the forwarding map.
     *
     * @param  delegate  The Map to forward to.
     */
    public ForwardingMap(final Map delegate)
    {
        // The null check fails when the map is built rather than on its first forwarded call.
        if (delegate == null)
        {
            throw new IllegalArgumentException("Map must not be null");
        }
        this.delegate = delegate;
    }

    //~ Methods ------------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public void clear()
    {
        delegate.clear();
    }

    /**
     * {@inheritDoc}
     */
    public boolean containsKey(final Object key)
    {
        return delegate.containsKey(key);
    }

    /**
     * {@inheritDoc}
     */
    public boolean containsValue(final Object value)
    {
        return delegate.containsValue(value);
    }

    /**
     * {@inheritDoc}
     */
    public Set entrySet()
    {
        // The views are the delegate's own, so changes made through them are not seen by any
        // override in a subclass.
        return delegate.entrySet();
    }

    /**
     * {@inheritDoc}
     */
    public Object get(final Object key)
    {
        return delegate.get(key);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEmpty()
    {
        return delegate.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    public Set keySet()
    {
        return delegate.keySet();
    }

    /**
     * {@inheritDoc}
     */
    public Object put(final Object k,
                      final Object v)
    {
        // Bulk calls go straight to the delegate, so overriding put alone does not catch putAll.
        return delegate.put(k, v);
    }

    /**
     * {@inheritDoc}
     */
    public void putAll(final Map map)
    {
        delegate.putAll(map);
    }

    /**
     * {@inheritDoc}
     */
    public Object remove(final Object key)
    {
        return delegate.remove(key);
    }

    /**
     * {@inheritDoc}
     */
    public int size()
    {
        return delegate.size();
    }

    /**
     * {@inheritDoc}
     */
    public Collection values()
    {
        return delegate.values();
    }

    /**
     * {@inheritDoc} Returns <code>true</code> if the supplied object is this map or
     * <code>equals()</code> the delegate, <code>false</code> otherwise
     */
    public boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        else
        {
            // Equality is checked only from the delegate's side, so a plain map equal to the
            // delegate is equal to this map.
            return delegate.equals(o);
        }
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        return delegate.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        return delegate.toString();
    }
}
