/*
 * Pairs a report category with a protection role as a value key; equality and hash both use the
 * two parts.
 */
package unnamed;

public final class KeyPair
{
    public ReportCategory first;

    public ProtectionRole second;


    public KeyPair( ReportCategory first, ProtectionRole second )
    {
        this.first = first;
        this.second = second;
    }


    public boolean equals( Object obj )
    {
        if( this == obj )
            return true;
        
        if( ( obj == null ) || ( this.getClass() != obj.getClass() ) )
            return false;
        
        KeyPair pair = (KeyPair) obj;
        
        // Both fields must be non-null, since equals and hashCode call methods on them.
        if( !this.second.equals( pair.second ) )
            return false;
        
        if( !this.first.equals( pair.first ) )
            return false;
        
        return true;
    }


    public int hashCode()
    {
        int hashCode = 29 * first.hashCode() + second.hashCode();
        
        return hashCode;
    }
}
