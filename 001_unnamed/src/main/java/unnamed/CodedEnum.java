/*
 * Keeps a shared registry of enumerated constants, keyed first by concrete class and then by
 * integer code. Each constructor call takes the next creation ordinal and registers the instance
 * under its class, so lookups by code, iteration and sorted listing all read the same per-class
 * map. The registry forces class initialisation before its first lookup, so constants declared as
 * static fields exist before forCode or valuesOf reads them. Sorting and compareTo follow creation
 * order, not code order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
* Generic class which uses reflection to implement an
* enumerated type.  This can be extended for a wide range
* of enumerated type applications.
*/
public abstract class CodedEnum implements Comparable
{
	private static final Map registry = Collections.synchronizedMap( new HashMap() );
	/**
	 * Shared by every subclass, so ordinals rise across all enum classes together; only their
	 * relative order matters.
	 */
	private	static int nextOrdinal = 1;
	
	public final String name;
	public final int code;
	private final int ordinal;
	
	public CodedEnum( String name, int code )
	{
		Preconditions.notNull( (Object)name );
		
		this.name = name;
		this.code = code;
		this.ordinal = nextOrdinal++;
		
		register( code, this );
	}
	
	public final String getName()
	{
		return name;
	}
	
	public String toString()
	{
		return this.name;
	}
	
	public int compareTo( Object obj )
	{
		if( !(obj instanceof CodedEnum) )
			return 1;
		
		CodedEnum that = (CodedEnum)obj;
		
		// Ordering is by creation, so constants declared earlier sort first. Any object that is
		// not a CodedEnum compares as smaller than this one.
		return this.ordinal - that.ordinal;
	}
				
	public static final CodedEnum forCode( Class clazz, int code )
	{
		Map m = getRegistry( clazz );
		Object x = m.get( new Integer( code ) );
		
		if( x != null )
			return (CodedEnum)x;
		
		// An unregistered code is an error rather than a null result.
		throw new IllegalArgumentException( "Unknown encoding " + code + " for class " + clazz );
	}
	
	private static Map getRegistry( Class clazz )
	{
		// The instances register themselves when the class is initialised; a class literal alone does not do that.
		if( !registry.containsKey( clazz ) )
			try { Class.forName( clazz.getName(), true, clazz.getClassLoader() ); } catch( ClassNotFoundException e ) { throw new IllegalArgumentException( clazz.getName() ); }
		Map m;
		synchronized( registry )
		{
			// Lookup and creation of the per-class map happen under one lock, so two threads
			// cannot install separate maps for the same class.
			m = (Map)registry.get( clazz );
			if( m == null )
			{
				m = Collections.synchronizedMap( new HashMap() );
				registry.put( clazz, m );
			}
		}
		return m;
	}
	
	public static Iterator iterateValues( Class clazz )
	{
		return getRegistry( clazz ).values().iterator();
	}
	
	private static void register( int code, CodedEnum instance )
	{
		// The key is the runtime class, which is the class later passed to forCode or valuesOf.
		Map m = getRegistry( instance.getClass() );
		Integer key = new Integer( code );
		
		assert !m.containsKey( key );
		
		// With assertions off, a duplicate code silently replaces the earlier instance in the map.
		m.put( key, instance );
	}
	
	public static CodedEnum[] valuesOf( Class clazz )
	{
		Collection c = getRegistry( clazz ).values();
		// The map holds values in hash order, so sorting restores creation order. For example,
		// codes 7, 3 and 5 created in that order come back as 7, 3, 5.
		CodedEnum[] result = (CodedEnum[])c.toArray( new CodedEnum[c.size()] );
		Arrays.sort( result );
		return result;
	}
}
