package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class VarIntReader extends VarIntInstance {
	private static final int MASK_0 = 0x7f;
	/**
	 * Any bit outside the low 7 is set in a negative byte, so the loop goes on while the top bit
	 * is 1.
	 */
	private static final int MASK_1 = 0xffffff80;

	public final void read(DataInputStream daestream) throws IOException {
		int l = 0;
		byte byte0;
		// Reads 7-bit groups, most significant first, while the continuation bit is set
		for (byte0 = -1; (byte0 & MASK_1) != 0;) {
			byte0 = daestream.readByte();
			// More than five bytes shift early bits out of the int.
			l = l << 7 | byte0 & MASK_0;
		}

		value = l;
	}
}
