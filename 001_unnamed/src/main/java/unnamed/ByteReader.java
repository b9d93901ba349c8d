package unnamed;

import java.math.BigInteger;

/**
 * Reads big-endian numbers at fixed offsets in a byte array.
 */
public final class ByteReader
{
    private byte[] data;
    /**
     * Public constructor for ByteReader.
     *
     * @param args the bytes to read from
     */
    public ByteReader(byte[] args)
    {
        this.data = args;
   	}
    
	/**
	 * Reads a big-endian long at the given offset.
	 * @param offset
	 * @return long
	 */
    public final long readLong(int offset)
    {
   		// BigInteger reads the bytes as two's complement, so a leading 0xff gives a negative long.
   		BigInteger value = new BigInteger(readBytes(offset, 8));
   		return value.longValue();
    }
    
	/**
	 * Reads a big-endian int at the given offset.
	 * @param offset
	 * @return int
	 */
    public final int readInt(int offset)
    {
    	BigInteger value = new BigInteger(readBytes(offset, 4));
    	return value.intValue();
    }    
    
    private byte[] readBytes(final int offset, final int length)
    {
        byte[] bytes = new byte[length];
        // Throws IndexOutOfBoundsException when offset plus length runs past the end of the array.
        System.arraycopy(data, offset, bytes, 0, length);
        return bytes;
    }
}
