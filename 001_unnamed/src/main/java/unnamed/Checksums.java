/*
 * Computes the CRC-32 of a whole file by streaming it through a CheckedInputStream in 128-byte
 * reads, and returns -1 when the file cannot be opened or read.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public final class Checksums {
    private Checksums() {/* empty */}

    public static long computeChecksum( File file ) {
        try {
            final FileInputStream fis = new FileInputStream( file );
            final CheckedInputStream cis = new CheckedInputStream( fis , new CRC32() );
            final byte[] buffer = new byte[ 128 ];
            while( cis.read( buffer ) >= 0 ) {/* empty */}
            fis.close();
            return cis.getChecksum().getValue();
        } catch( FileNotFoundException e ) {
            // A CRC32 value always lies between 0 and 2^32-1, so -1 cannot be mistaken for a real
            // checksum.
            return -1L;
        } catch( IOException e ) {
            return -1L;
        }
    }
}
