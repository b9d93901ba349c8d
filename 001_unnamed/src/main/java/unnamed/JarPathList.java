package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Utility class for parsing and handling jar files
 */
public final class JarPathList
{
  private String prefix;
  private String[] entries;

  private JarPathList()
  {
    this.prefix = "";
    this.entries = new String[ 0 ];
  }

  /**
   * Creates the list from a prefix ( might be empty ) and a String[] of file names
   * @param prefix a prefix ( might be empty or null )
   * @param fileNames a String[] of filenames
   */
  public JarPathList( String prefix, String[] fileNames )
  {
    this.prefix = "";
    this.entries = new String[ 0 ];
    this.setPrefix( prefix );
    this.entries = fileNames;
    this.entries = this.filterJars( this.entries );
    this.entries = normalizeNames( this.entries );
  }

  private void setPrefix( String prefix )
  {
    this.prefix = prefix == null ? "" : prefix;
  }

  /**
   * Lists the directory's files, each as its name joined to the directory; a null or non-directory
   * argument throws IllegalArgumentException.
   */
  public JarPathList( File dir )
  {
    this( "", listDirectory( dir ) );
  }

  public final String[] entries()
  {
    return copyArray( this.entries );
  }

  private String[] filterJars( String[] fileNames )
  {
    ArrayList jars;
    // Keeps, trimmed, only names ending in ".jar" whose files open as ZIP archives.
    return toStringArray( jars = this.collectJars( fileNames ) );
  }

  /**
   * Sorts the names so that higher versions come first; versions and numbers
   * are padded for the sort and restored afterwards
   */
  private static String[] normalizeNames( String[] fileNames )
  {
    // Works on a copy, so the caller's array is not reordered.
    String[] names = copyArray( fileNames );
    rewriteEach( true, names );
    // Padding every run of digits to ten characters makes the text sort follow the numbers, so
    // "10" comes after "9".
    simplifyEach( true, names );
    Arrays.sort( names );
    simplifyEach( false, names );
    rewriteEach( false, names );
    // The ascending sort is reversed so higher names come first.
    reverseArray( names );
    return names;
  }

    /**
     * Rewrites each element in the provided structure
     * @param encode true to prepare the names for sorting, false to restore them ( see <i>rewriteVersion</i> )
     * @param names the file name(s) that we need to rewrite
     */
  private static void rewriteEach( boolean encode, String[] names )
  {
    for( int i = 0; i < names.length; ++i )
    {
      names[ i ] = rewriteVersion( names[ i ], encode );
    }
  }

    /**
     * Method to remove every '.0$' substring that does not start the string
     * @param s the string we'll remove the substring from
     * @return the string without those substrings, or the original string if none was found
     */
  private static String stripZeroSuffix( String s )
  {
    String s1 = s;

    int i;
    // The search requires index above 0, so a ".0$" at the very start is kept.
    while( ( i = s1.indexOf( ".0$" ) ) > 0 )
    {
      s1 = s1.substring( 0, i ) + s1.substring( i + ".0$".length() );
    }

    return s1;
  }

    /**
     * Swaps the two '_'-separated segments of a name like prefix_one_two.jar and
     * pads or unpads them, if both segments hold a '.'
     * @param fileName the file name to check and rewrite if necessary
     * @param encode true to append the ".0$" suffix, false to strip it
     * @return a new String with the needed modifications or the same string as fileName
     */
  private static String rewriteVersion( String fileName, boolean encode )
  {
    int i = fileName.indexOf( "_" );
    int j = fileName.indexOf( "_", i + 1 );
    int k = fileName.indexOf( ".jar", j );
    int i1 = fileName.indexOf( ".", i );

    if( i >= 0 && j >= 0 && k >= 0 && i1 >= 0 && i1 <= j && fileName.indexOf( ".", j ) < k )
    {
      String head = fileName.substring( 0, i + 1 );
      String first = fileName.substring( i + 1, j );
      String separator = "_";
      String second = fileName.substring( j + 1, k );
      String tail = fileName.substring( k );
      String firstNormalized = normalizeSegment( first, encode );
      String secondNormalized = normalizeSegment( second, encode );
      return head + secondNormalized + separator + firstNormalized + tail;
    }

    return fileName;
  }

  private static String normalizeSegment( String s, boolean encode )
  {
    if( encode )
    {
      s = appendZeroSuffix( s );
    }
    else
    {
      s = stripZeroSuffix( s );
    }

    return s;
  }

    /**
     * Appends ".0$" to a string that holds a second '.' but no further '.'
     * after the character following it, like a three-part version
     * @param s any string
     * @return (string + ".0$") if the string looks like such a version
     * or just the String parameter itself
     */
  private static String appendZeroSuffix( String s )
  {
    String s1;
    s1 = s;
    int i = s1.indexOf( ".", s1.indexOf( "." ) + 1 );
    int j = s1.indexOf( ".", i + 2 );

    if( i > 0 && j < 0 )
    {
      s1 = s1 + ".0$";
    }

    return s1;
  }

    /**
     * Method to copy the elements of the passed array
     * @param fileNames an array to copy
     * @return a new copy of the array passed
     */
  private static String[] copyArray( String[] fileNames)
  {
    String[] names = new String[ fileNames.length ];
    System.arraycopy( fileNames, 0, names, 0, fileNames.length );
    return names;
  }

  private static void simplifyEach( boolean seekShort, String[] names )
  {
    for( int i = 0; i < names.length; ++i )
    {
      names[ i ] = simplifyDigits( names[ i ], seekShort );
    }
  }

    /**
     * Applies findDigitRun until it finds no more digit run to change
     * @param s a String to check
     * @param seekShort a flag - see what the findDigitRun method does with the flag
     * @return the String with all matching digit runs changed
     */
  private static String simplifyDigits( String s, boolean seekShort )
  {
    String result;
    // Loops until no run is left to change; padded runs are ten digits long and are skipped on the
    // next pass, so the loop ends.
    for( ; ( result = findDigitRun( s, seekShort ) ) != null; s = result )
    {
    }

    return s;
  }

    /**
     * Finds a run of digits in a String. A run is one or more digits in a row, followed by
     * a character that is not a digit
     * @param s a String to check
     * @param seekShort if set, the first run of nine or fewer digits is padded to ten digits ( see padNumber ), <br />
     *                  otherwise the first padded run of exactly ten digits is trimmed back ( see trimNumber )
     * @return the changed string, or null if no such run was found
     */
  private static String findDigitRun( String s, boolean seekShort )
  {
    int state = 0;
    int start = 0;
    int end = 0;
    char[] chars = s.toCharArray();
    boolean isDigit = false;

    for( int index = 0; index < chars.length; ++index )
    {
      char element = chars[ index ];
      // A run ends only at a non-digit character, so digits at the very end of the string are
      // never changed.
      if( ( isDigit = Character.isDigit(element) ) || state != 0 )
      {
        if( isDigit && state == 0 )
        {
          state = 1;
          start = index;
        }
        else if( !isDigit && state != 0 )
        {
          state = 0;
          end = index;
          int digits = index - start;

          if( digits <= 9 )
          {
            if( seekShort )
            {
              return padNumber( s, start, end );
            }

            if( !seekShort )
            {
              state = 0;
            }
          }

          if( digits == 10 )
          {
            if( seekShort )
            {
              state = 0;
            }

            if( !seekShort && isPadded( s.substring( start, end ) ) )
            {
                return trimNumber( s, start, end );
            }
          }
        }
      }
    }

    return null;
  }

    /**
     * Left-pads the digits from index start to index end with zeros to nine places
     * and appends their count, giving a run of ten digits
     * @return new String with the padded digits.
     */
  private static String padNumber( String input, int start, int end )
  {
    String head = input.substring( 0, start );
    String number = input.substring( start, end );
    String tail = input.substring( end, input.length() );
    // Example: "12" becomes "0000000122", the eight zeros, the digits and the count 2; runs of at
    // most nine digits fit.
    String temp = "00000000000000000000" + number + number.length();
    String padded = temp.substring( temp.length() - 9 - 1 );
    return head + padded + tail;
  }

    /**
     * Reverses padNumber: keeps as many digits before the last one as the last digit says
     */
  private static String trimNumber( String s, int start, int end )
  {
    String head = s.substring( 0, start );
    String middle = s.substring( start, end );
    String tail = s.substring( end, s.length() );
    // The last digit is the count of real digits: "0000000122" keeps the two before the last
    // digit, "12". Only runs in this padded form are passed here.
    int lastDigit = Integer.parseInt( middle.substring( middle.length() - 1 ) );
    int right = middle.length() - 1;
    String kept = middle.substring( right - lastDigit, right );
    String result = head + kept + tail;
    return result;
  }

  private static boolean isPadded( String run )
  {
    int count = run.charAt( run.length() - 1 ) - '0';
    return count > 0 && run.startsWith( "000000000".substring( count ) );
  }

    /**
     * Method to convert a List to a String[] array
     * @param list a List to convert to a String[]
     * @return a new String[] array with the elements of the List
     * or an zero length array if the List was empty
     */
  private static String[] toStringArray( List list )
  {
    Object[] objects = list.toArray();
    String[] result = new String[ objects.length ];

    for( int i = 0; i < result.length; ++i )
    {
      result[ i ] = objects[ i ].toString();
    }

    return result;
  }

  public final String toString()
  {
    StringBuffer sb;
    ( sb = new StringBuffer() ).append( this.prefix );

    for( int i = 0; i < this.entries.length; ++i )
    {
      sb.append( ";" );
      sb.append( this.entries[ i ] );
    }

    return sb.toString();
  }

  private static String[] listDirectory( File directory )
  {
    if( directory == null )
    {
      throw new IllegalArgumentException
        ( BrandingSettings.getApplicationShortName() +
          " has detected an internal error.\n" +
          "Please contact customer support representative.\n" +
          "No directory specified." );
    }
    else if( !directory.isDirectory() )
    {
      throw new IllegalArgumentException
        ( BrandingSettings.getApplicationShortName() +
          " has detected an internal error.\n" +
          "Please contact customer support representative.\n" +
          "Directory does not exist (" + directory + ")." );
    }
    else
    {
      // File.list can return null on an I/O error even for a directory.
      String[] directoryList = directory.list();
      // Each name is joined to the directory, so its file opens whatever the working directory.
      for( int i = 0; i < directoryList.length; ++i )
      {
        directoryList[ i ] = new File( directory, directoryList[ i ] ).getPath();
      }
      return directoryList;
    }
  }

    /**
     * Reverses the order of the entries in a String array in place
     */
  private static void reverseArray( String[] names )
  {
    for( int i = 0; i < names.length / 2; ++i )
    {
      swapElements( i, names.length - i - 1, names );
    }
  }

  private static void swapElements( int first, int second, String[] names )
  {
    String temp = names[ first ];
    names[ first ] = names[ second ];
    names[ second ] = temp;
  }

    /**
     * Collects all the .jar names from the supplied list of file names
     * @param fileNames a list of file names to filter through
     * @return an ArrayList with every trimmed name ending in ".jar" whose file opens as a ZIP archive
     */
  private ArrayList collectJars( String[] fileNames )
  {
    ArrayList jarList = new ArrayList();

    for( int i = 0; i < fileNames.length; i++ )
    {
      // isValidZip returns false when the file opens, so this keeps readable archives.
      if( isJarName( fileNames[ i ] ) && !isValidZip( fileNames[ i ] ) )
      {
        jarList.add( fileNames[ i ].trim() );
      }
    }

    return jarList;
  }

  /**
   * Does a simple String check whether the name looks like a jar name
   * @param maybeAJarName a maybe a jar name
   * @return true if the trimmed string is longer than four characters and ends with ".jar", false in any other case
   */
  private static boolean isJarName( String maybeAJarName )
  {
    if( maybeAJarName == null )
    {
      return false;
    }

    String trimmed = maybeAJarName.trim();
    return trimmed.length() > 4 && trimmed.endsWith( ".jar" );
  }

    /**
     * Tries to open the named file as a ZIP archive
     * @param jar a String of the Jar ( ZIP ) file to check; relative names are resolved
     *            against the working directory
     * @return false if the file opens as a ZIP archive, true if there was a problem with it
     */
  private static boolean isValidZip( String jar )
  {
    Preconditions.checkNotNull( (Object)jar );
    boolean broken = true;

    try
    {
      // Mode 1 is OPEN_READ; a relative name is resolved against the working directory (names
      // listed from a directory come joined to it).
      ZipFile zipFile = new ZipFile( new File( jar ), 1 );
      broken = false;

      try
      {
        zipFile.close();
      }
      catch( IOException e )
      {
        // the archive could be opened, which is all that is checked
      }
    }
    catch( IOException e )
    {
      broken = true;
    }

    return broken;
  }
}
