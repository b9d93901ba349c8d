/*
 * Wraps one final string, passing it to Preconditions.checkNotNull before storing it.
 */
package unnamed;

public final class NonNullString
{

    public final String text;

    public NonNullString( String text )
    {
        Preconditions.checkNotNull( (Object) text );
        this.text = text;
    }

}
