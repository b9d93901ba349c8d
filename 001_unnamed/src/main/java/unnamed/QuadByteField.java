package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads an IPv4 address as four raw bytes in stream order.
 */
public final class QuadByteField extends InstanceIpV4
{
	/**
	 * read the four address bytes from the stream
	 */
	public final void read(DataInputStream reader) throws IOException
	{
		// A new array is made on every read, so arrays handed out by earlier reads are not
		// overwritten.
		v4Address = new byte[4];

		for (int i = 0; i < 4; i++)
		{
			// Fails with an IOException if the stream ends before all four bytes arrive.
			v4Address[i] = reader.readByte();
		}
	}
}
