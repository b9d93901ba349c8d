/*
 * Immutable value made of a host, a port and a mode from 1 to 4. Equality, hashing and ordering
 * all use these three fields, so it can act as a key in hash-based or sorted collections.
 */
package unnamed;

public final class Item implements Comparable
{
    public final IpAddress2 host;
    public final ContextId2 port;
    public final int mode;

    public
    Item( final IpAddress2 host, final ContextId2 port, final int mode )
    {
        Preconditions.checkNonNull( host, port );
        Preconditions.checkRange( mode, 1, 4 );
        this.host = host;
        this.port = port;
        this.mode = mode;
    }


    public final boolean
    equals( final Object o )
    {
        if( this == o )
            return true;

        // Class is final, therefore no need to test o.getClass() != Item.class
        if( !(o instanceof Item ) )
            return false;

        final Item d = (Item)o;

        if( mode != d.mode )
            return false;
        if( !host.equals( d.host ) )
            return false;
        if( !port.equals( d.port ) )
            return false;

        return true;
    }


    public final int
    hashCode()
    {
        int hc;
        hc = host.hashCode();
        // Folds the three fields as 29 * (29 * host + port) + mode, the same fields that equals
        // compares.
        hc = 29 * hc + port.hashCode();
        hc = 29 * hc + mode;
        return hc;
    }


    public final int
    compareTo( final Object o )
    {
        // Any argument that is not an Item, including null, makes this object compare as greater
        // instead of raising ClassCastException.
        if( !( o instanceof Item ) )
            return 1;

        int x;
        final Item d = (Item)o;

        // Class is final, therefore no need to test o.getClass() != Item.class
        x = 0;

        if( ( x = this.host.compareTo( d.host ) ) != 0 )
            return x;

        if( ( x = this.port.compareTo( d.port ) ) != 0 )
            return x;

        // Mode breaks ties only after host and port are equal, and the lower mode sorts first.
        if( ( x = this.mode - d.mode ) != 0 )
            return x;

        return 0;
    }


    public final String
    toString()
    {
        StringBuffer buf;

        buf = new StringBuffer();

        // Produces text such as "[Destination] <host> <port> 2".
        buf.append( "[Destination] " );
        buf.append( host );
        buf.append( " " );
        buf.append( port );
        buf.append( " " );
        buf.append( mode );

        return buf.toString();
    }
}
