/*
 * Carries one int in a protocol message and moves it to and from a data stream at a byte width
 * chosen by getSize. Both write and read let the superclass handle its part first, then process
 * the value only when the encode or decode flag is set. readBody checks a received length against
 * the same width.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerDataItem extends ProtocolMessage
{

    public int value;

    public IntegerDataItem( PortContext input, TaggedKey type )
    {

        super( input, type );

    }

    public IntegerDataItem( PortContext input, TaggedKey type, int value )
    {

        // The int is passed to the superclass; the value field itself stays zero until it is set.
        super( input, type, value );

    }

    public IntegerDataItem( PortContext input, TaggedKey type, MultiPartValue data )
    {
        super( input, type, data );
    }

    public final int getSize()
    {

        int size;

        // The superclass size is used unless it reports -1; only then is the width fixed at 4
        // bytes.
        if ( ( size = super.getSize() ) != -1 )
            return size;

        assert getObjectId() == 10000 : getObjectId();

        return 4;
    }

    public String toString()
    {

        return Integer.toString( this.value );

    }

    public final void write( DataOutputStream outputStream, boolean encode ) throws IOException
    {

        super.write( outputStream, encode );

        // Without encoding, a zero length is written and no value follows.
        if ( !encode )
        {
            outputStream.writeShort( 0 );
            return;
        }

        outputStream.writeShort( getSize() );
        switch ( getSize() )
        {

            case 1:
                outputStream.writeByte( (byte) value );
                break;

            case 2:
                outputStream.writeShort( (short) value );
                break;

            case 4:
                outputStream.writeInt( value );
                break;

            // Eight-byte fields are written as a zero int followed by the 32-bit value, and a
            // message is printed.
            case 8:
                // Doesn't currently support 64 bit
                outputStream.writeInt( 0 );
                outputStream.writeInt( value );
                System.out.println( "Encode failure - WMT doesn't currently support 64 bit data types" );
                break;

            default:
                System.out.println( "Encode failure - WMT doesn't support data types of size "
                        + getSize() );
                break;

        }

    }

    public final void read( DataInputStream inputStream, boolean decode ) throws IOException
    {

        super.read( inputStream, decode );

        // Sanity check - is this object being requested?
        if ( !decode )
            return;
        // Values are read signed at their width, so a one-byte field with all bits set yields -1;
        // any width other than 1, 2 or 4 throws DecodeException.
        switch ( getSize() )
        {

            case 1:
                value = inputStream.readByte();
                break;

            case 2:
                value = inputStream.readShort();
                break;

            case 4:
                value = inputStream.readInt();
                break;

            default:
                throw new DecodeException
                        ( "Decode failure (DA_Integer): WMT doesn't support " + getSize()
                                + " byte integer types" );
        }

    }

    public final void readBody() throws DecodeException
    {
        // The received length must equal getSize; a 4-byte item announced with length 2 is
        // rejected.
        if ( this.extra != getSize() )
        {

            throw new DecodeException
                    ( "Received integer object (" + super.type.label
                            + ") has invalid length. Expected: " + getSize() + " Actual: " + this.extra
                    );

        }

    }

    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( !( o instanceof IntegerDataItem ) )
            return false;
        if ( !super.equals( o ) )
            return false;

        final IntegerDataItem integerDataItem = (IntegerDataItem) o;

        if ( value != integerDataItem.value )
            return false;

        return true;
    }

    public int hashCode()
    {
        int result;
        // Uses the same inputs as equals, so equal items have equal hash codes.
        result = 29 * super.hashCode() + value;
        return result;
    }
}
