/*
 * Stateless text helpers for padding and hex rendering, for removing repeated blocks of lines
 * separated by blank lines, for wrapping words to a width and for turning line breaks into spaces
 * or HTML breaks. pad is the shared building block behind padLeft and toHex, and dedupeBlocks
 * relies on containsBlock for its comparisons. toStringOrDefault, collapseNewlines and toHtml
 * handle null input explicitly.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class StringUtils
{

    private StringUtils()
    {
    }

    public static String padLeft( String str, int fullLength, char padder )
    {
        return pad( str, fullLength, padder, true );
    }

    public static String pad
            ( String str, int fullLength, char padder, boolean padLeft )
    {

        // Strings that are already long enough come back unchanged, never truncated; pad("7", 3,
        // '0', true) gives "007", and with padLeft false it gives "700".
        if ( str.length() >= fullLength )
            return str;

        int delta = fullLength - str.length();

        assert delta > 0;

        StringBuffer buffer = new StringBuffer();

        for ( int i = 0; i < delta; i++ )
        {
            buffer.append( padder );
        }

        if ( padLeft )
            buffer.append( str );
        else
            buffer.insert( 0, str );

        return buffer.toString();
    }

    public static String toStringOrDefault( Object obj, String def )
    {
        if ( obj == null )
            return def;

        return obj.toString();
    }

    public static String pluralize( long value, String suffix )
    {
        // Only a count of exactly one takes the bare suffix; 0 and negative counts get an s.
        if ( value == 1 )
            return suffix;

        return suffix + "s";
    }

    public static String toHex( byte[] data )
    {
        StringBuffer buf = new StringBuffer();

        for ( int i = 0; i < data.length; i++ )
        {
            if ( i != 0 )
                buf.append( " " );
            // Each byte becomes lowercase base-16 digits padded to two places, joined by spaces,
            // so bytes 10 and 15 give "0a 0f"; an empty array gives an empty string.
            final int unsignedByte = CodecUtil.toUnsignedByte( data[ i ] );
            final BigInteger bigInteger = new BigInteger( unsignedByte + "" );
            final String val = bigInteger.toString( 16 );
            buf.append( pad( val, 2, '0', true ) );
        }

        return buf.toString();
    }

    public static String[] dedupeBlocks( String[] lines )
    {
        List blocks = new ArrayList();

        // Build the list of bloocks of uniques
        List tmpList = new ArrayList();
        for ( int i = 0; i < lines.length; i++ )
        {
            // A blank line closes the current block and is kept as its last line, while blank
            // lines with no open block are dropped; input a, blank, b, blank, a, blank yields a,
            // blank, b, blank.
            if ( lines[ i ].equals( "" ) )
            {
                if ( tmpList.size() > 0 )
                {
                    tmpList.add( lines[ i ] );

                    if ( blocks.size() == 0 )
                    {
                        blocks.add( tmpList.toArray
                                ( new String[ tmpList.size() ]
                                ) );
                    } else
                    {
                        if ( !containsBlock( blocks, tmpList ) )
                        {
                            blocks.add( tmpList.toArray
                                    ( new String[ tmpList.size() ]
                                    ) );
                        }
                    }

                    tmpList.clear();

                }
            } else
            {
                tmpList.add( lines[ i ] );
            }
        }

        // A final block with no closing blank is kept if it is new; because it lacks the blank, it
        // never equals an earlier closed block with the same text.
        if ( tmpList.size() > 0 && !containsBlock( blocks, tmpList ) )
        {
            blocks.add( tmpList.toArray( new String[ tmpList.size() ] ) );
        }

        // Now rebuild a new array that contains each of those unique blocks
        tmpList = new ArrayList();

        for ( int i = 0; i < blocks.size(); i++ )
        {
            String[] list = (String[]) blocks.get( i );

            for ( int j = 0; j < list.length; j++ )
                tmpList.add( list[ j ] );

        }

        String[] ret = (String[]) tmpList.toArray( new String[ tmpList.size() ]
        );

        return ret;

    }

    private static boolean containsBlock( List list, List block )
    {
        String[] blockA = (String[]) block.toArray( new String[ block.size() ]
        );

        for ( int i = 0; i < list.size(); i++ )
        {
            String[] blockB = (String[]) list.get( i );

            // Blocks match only when they have equal length and every line is equal in the same
            // order.
            if ( blockB.length == blockA.length )
            {
                boolean isDifferent = false;

                for ( int j = 0; j < blockB.length; j++ )
                {
                    if ( !blockA[ j ].equals( blockB[ j ] ) )
                        isDifferent = true;
                }

                if ( !isDifferent )
                    return true;
            }
        }

        return false;
    }

    public static String capitalize( String val )
    {
        // An empty string throws StringIndexOutOfBoundsException because it has no first
        // character.
        return val.substring( 0, 1 ).toUpperCase()
                + val.substring( 1, val.length() );
    }

    /**
     * This method replaces newlines embedded in a string with a blank space.
     *
     * @param details      The string we are to filter.
     * @return A filtered string.
     */
    public static String collapseNewlines( Object details )
    {

        if ( details == null )
        {
            return null;
        } else
        {
            StringBuffer filteredString = new StringBuffer();
            // StringTokenizer skips empty tokens, so a, two newlines, then b collapse to "a b"
            // with a single space.
            StringTokenizer tokenizer = new StringTokenizer( details.toString(), "\n" );

            while ( tokenizer.hasMoreTokens() )
            {
                filteredString.append( tokenizer.nextToken() ).append( " " );
            }
            return filteredString.toString().trim();
        }

    }

    public static String wrap( String string, int len )
    {
        // Delimiters come back as tokens, so spaces and newlines are placed like words; wrap("aa
        // bb cc", 5) fills "aa bb", then the space overflows and starts the next line, which trims
        // to "cc".
        StringTokenizer st = new StringTokenizer( string, "\t\n ", true );

        // Words and whitespace in the current line
        StringBuffer line = new StringBuffer();

        // The result of the operation
        StringBuffer result = new StringBuffer();

        while ( st.hasMoreTokens() )
        {
            final String s = st.nextToken();
            // A token longer than the limit is never split; it starts a line of its own that may
            // exceed the limit.
            if ( s.length() > len )
            {
                // Big token - put it on the start of a new line
                if ( line.length() > 0 )
                    result.append( line.toString().trim() ).append( "\n" );
                line = new StringBuffer( s );
            } else if ( line.length() + s.length() > len )
            {
                // Word won't fit on this line - put it on a new one
                result.append( line.toString().trim() ).append( "\n" );
                line = new StringBuffer( s );
            } else
            {
                // Word will fit on this line so put it there
                line.append( s );
                // A newline that fits ends the current line at once.
                if ( s.endsWith( "\n" ) )
                {
                    result.append( line.toString().trim() ).append( "\n" );
                    line = new StringBuffer();
                }
            }
        }

        result.append( line.toString().trim() );

        return result.toString();
    }

    public static String toHtml( String in )
    {

        // Null stays null instead of becoming an empty html string.
        if ( in == null )
            return null;
        else
        {
            // Newlines become <br> and each tab one &nbsp;; other HTML characters are not escaped.
            final String out = in.replaceAll( "\n", "<br>" ).replaceAll( "\t", "&nbsp;"
            );

            return "<html>" + out + "</html>";
        }
    }

}
