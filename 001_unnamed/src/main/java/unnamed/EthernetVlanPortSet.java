/*
 * Seven-port membership mask in which index 4 is a gap that is always false. It converts to and
 * from an int where port i is bit i, so bit 16 is never used. The constructor is private, so only
 * the predefined tables and fromBits create instances. equals and hashCode compare all seven
 * flags.
 */
package unnamed;

public final class EthernetVlanPortSet
{
    public final static EthernetVlanPortSet[] SINGLE_SET;
    static 
    {
        // Every port except the gap; toBits gives 1+2+4+8+32+64 = 111.
        final boolean[] allports = {
                true, true, true, true, /*gap*/ false, true, true
        };

        SINGLE_SET = new EthernetVlanPortSet[]{
            new EthernetVlanPortSet( allports )
        };
    }


    public final static EthernetVlanPortSet[] TWO_SETS;
    static 
    {
        // Port 0 with port 5 (bits 33), and ports 1 to 3 with port 6 (bits 78).
        final boolean[] firstport = {
                true, false, false, false, /*gap*/ false, true, false
        };
        final boolean[] secondport = {
                false, true, true, true, /*gap*/ false, false, true
        };

        TWO_SETS = new EthernetVlanPortSet[]{
            new EthernetVlanPortSet( firstport ),
            new EthernetVlanPortSet( secondport )
        };
    }


    public final static EthernetVlanPortSet[] FOUR_SETS;
    static 
    {
        // Each of ports 0 to 3 with one upper port: bits 33, 66, 68 and 72.
        final boolean[] firstport = {
                true, false, false, false, /*gap*/ false, true, false
        };
        final boolean[] secondport = {
                false, true, false, false, /*gap*/ false, false, true
        };
        final boolean[] thirdport = {
                false, false, true, false, /*gap*/ false, false, true
        };
        final boolean[] fourthport = {
                false, false, false, true, /*gap*/ false, false, true
        };

        FOUR_SETS = new EthernetVlanPortSet[]{
            new EthernetVlanPortSet( firstport ),
            new EthernetVlanPortSet( secondport ),
            new EthernetVlanPortSet( thirdport ),
            new EthernetVlanPortSet( fourthport )
        };
    }


    // INSTANCE MEMBERS ////////////////////////////////////////////////////////

    private final boolean[] ports;


    // Constructor ////////////////////////////////////////////////////////////

    /**
     * @param ports must be seven boolean values, one per VLAN port
     */
    private EthernetVlanPortSet( final boolean[] ports )
    {
        // Rejects null and wrong lengths; the gap check is an assert and runs only when assertions
        // are enabled.
        if( ports == null )
            throw new NullPointerException();
        if( ports.length != 7 )
            throw new IllegalArgumentException("There has to be seven ports in a EthernetVlanPortSet object!");
        assert( ports[4] == false );

        // Keeps the caller's array itself, so the instance reflects whatever that array holds.
        this.ports = ports;
    }


    // Methods ////////////////////////////////////////////////////////////////

    public final int toBits()
    {
        // Adds 2^i for each set port i; port 4 would be 16, but it is never set.
        int bits = 0;

        if( ports[0] == true )
            bits += 1;
        if( ports[1] == true )
            bits += 2;
        if( ports[2] == true )
            bits += 4;
        if( ports[3] == true )
            bits += 8;
        assert( ports[4] == false );
        if( ports[5] == true )
            bits += 32;
        if( ports[6] == true )
            bits += 64;

        return bits;
    }


    public static EthernetVlanPortSet fromBits( final int bits ) 
    {
        // Accepts 0 to 127, but bit 0x10 is dropped. For example, fromBits(49) (0x31) keeps ports
        // 0 and 5, and toBits then returns 33.
        if ((bits < 0) || (bits > 127)) {
            throw new IllegalArgumentException();
        }

        final boolean[] ports = new boolean[7];
        ports[0] = ((bits & 0x01) == 0x01) ? true : false;
        ports[1] = ((bits & 0x02) == 0x02) ? true : false;
        ports[2] = ((bits & 0x04) == 0x04) ? true : false;
        ports[3] = ((bits & 0x08) == 0x08) ? true : false;
        ports[4] = false;
        ports[5] = ((bits & 0x20) == 0x20) ? true : false;
        ports[6] = ((bits & 0x40) == 0x40) ? true : false;

        return new EthernetVlanPortSet(ports);
    }


    public final String toString()
    {
        final StringBuffer buf;

        buf = new StringBuffer();
        buf.append( "EthernetVlanPortSet[" );
        for( int i = 0; i < ports.length; i++ )
        {
            // One letter per port; SINGLE_SET's entry prints EthernetVlanPortSet[yyyynyy].
            buf.append( ports[i] ? "y" : "n" );
        }
        buf.append( "]" );

        return buf.toString();
    }


    public final boolean equals( Object other )
    {
        assert( this.ports.length == 7 );

        if( this == other )
            return true;
        // instanceof is false for null, so null is never equal.
        if( (other instanceof EthernetVlanPortSet) == false )
            return false;
        
        final EthernetVlanPortSet that;
        that = (EthernetVlanPortSet) other;

        if( this.ports[0] != that.ports[0] )
            return false;
        if( this.ports[1] != that.ports[1] )
            return false;
        if( this.ports[2] != that.ports[2] )
            return false;
        if( this.ports[3] != that.ports[3] )
            return false;
        if( this.ports[4] != that.ports[4] )
            return false;
        if( this.ports[5] != that.ports[5] )
            return false;
        if( this.ports[6] != that.ports[6] )
            return false;
        
        return true;
    }


    public final int hashCode()
    {
        assert( this.ports.length == 7 );

        int result = 0;
        // Treats the flags as digits of a base-29 number with port 0 most significant; equal flags
        // give equal hashes, matching equals.
        result = 29 * result + (ports[0] ? 1 : 0);
        result = 29 * result + (ports[1] ? 1 : 0);
        result = 29 * result + (ports[2] ? 1 : 0);
        result = 29 * result + (ports[3] ? 1 : 0);
        result = 29 * result + (ports[4] ? 1 : 0);
        result = 29 * result + (ports[5] ? 1 : 0);
        result = 29 * result + (ports[6] ? 1 : 0);

        return result;
    }


}
