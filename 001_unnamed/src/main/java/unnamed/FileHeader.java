/*
 * Reads a fixed 170-byte header from a file and decodes fields at set offsets: an 11-byte title
 * from offset 7 and a timestamp in bytes 20 to 26.
 */
package unnamed;

import java.io.FileInputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class FileHeader {
    public final byte[] header = new byte[170];

    public FileHeader(String filename) throws Exception {
        try (FileInputStream filestream = new FileInputStream(filename)) {
            // Any bytes this single read leaves unfilled stay zero.
            filestream.read(header, 0, 170);
        }
    }

    public final String getTitle() {
        byte[] abyte = new byte[11];
        for (int i = 0; i < 11; i++) abyte[i] = header[7 + i];
        return new String(abyte);
    }

    public final Calendar getDate() {
        // the year takes two bytes, high byte first
        int year = (unsignedByte(header[20]) << 8) + (unsignedByte(header[21]) << 0);
        int month = unsignedByte(header[22]);
        int day = unsignedByte(header[23]);
        int hour = unsignedByte(header[24]);
        int minute = unsignedByte(header[25]);
        int second = unsignedByte(header[26]);
        GregorianCalendar gregoriancalendar;
        // The stored month starts at 1 but Calendar months start at 0, so a stored 3 becomes index
        // 2.
        gregoriancalendar = new GregorianCalendar(year, month - 1, day, hour, minute, second);
        return gregoriancalendar;
    }

    private static int unsignedByte(byte byte0) {
        return byte0 & 0xff;
    }
}
