/*
 * Implements TextFormatter by passing each call to one wrapped formatter. That formatter is either
 * given directly or built from a property name and format. Equality and hashing rest on that
 * formatter alone.
 */
package unnamed;

public class DelegatingFormatter implements Keyed, TextFormatter
{
	private final TextFormatter delegate;
	
	public DelegatingFormatter( String propertyName, String format )
	{
		Preconditions.notNull( propertyName,format );
		
		// The format comes first and the property name second here, the reverse of this
		// constructor's parameters.
		delegate = new ChoiceOption( format, propertyName );
	}

	public DelegatingFormatter( TextFormatter formatter )
	{
		Preconditions.notNull( formatter );
		
		delegate = formatter;
	}
	
	public final String formatValue( int value, boolean joiner )
	{
		return delegate.formatValue( value, joiner );
	}

	public final String formatName( int value, boolean joiner )
	{
		return delegate.formatName( value, joiner );
	}

	public boolean equals( Object obj )
	{
		if( this == obj ) 
			return true;
		// Class equality, not instanceof, so a subclass instance never equals a plain
		// DelegatingFormatter.
		if( obj == null || getClass() != obj.getClass() )
			return false;
		
		DelegatingFormatter that = (DelegatingFormatter)obj;

		if( !delegate.equals( that.delegate ) )
			return false;

		return true;
	}

	public int hashCode()
	{
		return delegate.hashCode();
	}
}
