/*
 * An unchecked IllegalArgumentException subclass that adds only its two constructors.
 */
package unnamed;

public final class InvalidValueException
        extends IllegalArgumentException
{

    public InvalidValueException()
    {
    }

    public InvalidValueException( String s )
    {
        super( s );
    }

}
