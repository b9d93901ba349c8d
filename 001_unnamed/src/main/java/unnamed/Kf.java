/*
 * Collects table rows in memory and writes them out as a CSV file. addRow stores a copy of each
 * row array. export returns without writing if no separator preference can be set, adds the csv
 * extension, refuses an existing read-only file, then deletes and recreates the file. writeRows
 * then writes each row with every field quoted and joined by the current separator, putting line
 * breaks between rows but not after the last one.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Kf
{
	//Each entry is an Object[] holding one row
	private final List rows = new ArrayList();
	private String separator;

	public static final boolean assertionsDisabled =
		!( Kf.classRef != null ? Kf.classRef : ( Kf.classRef = Kf.class ) ).desiredAssertionStatus();
	public static Class classRef;
	
	public Kf()
	{
		super();
	}

	public final void addRow( Object[] row )
	{
		// A shallow copy: later changes to the caller's array do not affect the stored row, but
		// the element objects are shared.
		Object[] tmpRow = new Object[row.length];
		System.arraycopy( row, 0, tmpRow, 0, tmpRow.length );
		rows.add( tmpRow );
	}

	public final void export( File outputFile ) throws IOException
	{
		// If the separator preference is not set, nothing is written and no error is raised.
		boolean separatorSet = CsvPreferences.ensureSeparator();
		
		if ( !separatorSet )
		{
			return;
		}
		
		Preconditions.checkNotNull( outputFile );
		outputFile = FileUtils.ensureExtension( outputFile, "csv" );

		boolean fileExists = false;
		boolean fileWriteable = false;
		
		try
		{
			fileExists = outputFile.exists();
			fileWriteable = outputFile.canWrite();
		}
		catch ( Exception e )
		{
			// Any exception from these checks, such as a SecurityException, is rethrown as an
			// IOException that keeps only its message.
			throw new IOException( e.getMessage() );
		}

		if ( fileExists )
		{
			if ( !fileWriteable )
			{
				throw new IOException( "File '" + outputFile.getName() + "' is read only." );
			}
		}

		try
		{
			if ( fileExists )
			{
				outputFile.delete();
			}
		}
		catch ( Exception e )
		{
			throw new IOException( e.getMessage() );
		}

		try
		{
			outputFile.createNewFile();
		}
		catch ( Exception e )
		{
			throw new IOException( e.getMessage() );
		}

		writeRows( outputFile );
	}

	private void writeRows( File outputFile ) throws IOException
	{
		if ( !assertionsDisabled )
		{
			if ( outputFile == null )
			{
				throw new AssertionError();
			}
		}

		// The separator is read at write time, so a preference changed after ensureSeparator is
		// the one used.
		separator = CsvPreferences.getSeparator();
		BufferedWriter writer = new BufferedWriter( new FileWriter( outputFile ) );
		
		for ( Iterator iter = rows.listIterator(); iter.hasNext(); )
		{
			Object[] row = (Object[])iter.next();
			writer.write( formatRow( row ) );
			
			if ( iter.hasNext() )
			{
				writer.newLine();
			}
		}
		
		writer.close();
	}

	private String formatRow( Object[] row )
	{
		StringBuffer line = new StringBuffer( "" );
		
		for ( int i = 0; i < row.length; i++ )
		{
			// Each field is converted with toString, so a null element throws
			// NullPointerException.
			line.append( quote( row[i].toString() ) );
			
			if ( i < ( row.length - 1 ) )
			{
				line.append( separator );
			}
		}
		
		return line.toString();
	}

	/**
	 * Worked example: the text 5∞ and a"b become "5Infinity" and "a'b"; double quotes are never
	 * escaped, only swapped for single quotes.
	 */
	private static String quote( String str )
	{
		StringBuffer sb = new StringBuffer( str );
		//Replace the infinity sign with the string "Infinity"
		String infinity = "\u221e";
		String infinityWord = "Infinity";
		
		replaceChars( sb, infinity, infinityWord );
		
		String noDoubleQuotes = "\"";
		String singleQuotes = "'";
		
		replaceChars( sb, noDoubleQuotes, singleQuotes );
		str = sb.toString();
		str = "\"" + str + "\"";

		return str;
	}

	private static StringBuffer replaceChars( StringBuffer buf, String findStr, String replaceStr )
	{
		while ( buf.indexOf( findStr ) >= 0 )
		{
			int pos = buf.indexOf( findStr );
			// Replaces one character at pos, which works because both search strings here are one
			// character long; the loop ends because neither replacement contains its search
			// string.
			buf.replace( pos, pos + 1, replaceStr );
		}

		return buf;
	}

	public final void addEmptyRow()
	{
		// A single empty field, so this row is written as a line holding just "".
		Object[] tmpRow = new Object[1];
		tmpRow[0] = "";
		addRow( tmpRow );
	}

	public static Class classForName( String s )
	{
		Class class1 = null;

		try
		{
			class1 = Class.forName( s );
		}
		catch ( ClassNotFoundException e )
		{
			throw (NoClassDefFoundError) ( new NoClassDefFoundError() ).initCause( e );
		}

		return class1;
	}
}
