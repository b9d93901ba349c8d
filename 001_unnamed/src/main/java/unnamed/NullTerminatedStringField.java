/*
 * Reads at most 30 bytes into a new oidBytes array and stops after a zero byte. Later positions
 * stay zero, and an early end of stream throws EOFException.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class NullTerminatedStringField extends InstanceOid
{
    public final void read(final DataInputStream dataInputStream) throws IOException {
        this.oidBytes = new byte[30];
        for (int i = 0; i < 30; ++i) {
            this.oidBytes[i] = dataInputStream.readByte();
            if (this.oidBytes[i] == 0) {
                break;
            }
        }
    }
}
