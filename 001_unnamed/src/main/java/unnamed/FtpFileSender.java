/*
 * Streams a file from the session's file system to the FTP data socket for RETR, either line by
 * line as text or byte by byte as binary. Both methods skip session.restartOffset first, send a
 * 150 reply before copying and a 226 reply after it. On an exception they close the socket and
 * reader, print the error to standard output and return, so the client gets no completion reply.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

/**
 *
 * FtpFileSender sends files over an FTP data connection for RETR.
 */

public abstract class FtpFileSender {

    /**
     * Sends a file in ASCII mode.
     *
     * @param pathName the path name of the file to send
     * @param session the FTPSession object
     */
    public static void sendAsciiFile (String pathName, FtpSession session) {
        // These start as null so the catch block can test the socket before closing it.
        String line = null;
        BufferedReader bufferedReader = null;
        Socket sock = null;

        bufferedReader = new BufferedReader (
          session.fileSystem.openReader (pathName));
        sock = session.openDataSocket();

        session.reply ("150 Opening ASCII mode data connection for " +
                          pathName);

        try {
            // The reader skips characters, not bytes, so an offset of 100 drops the first 100
            // decoded characters.
            if (session.restartOffset > 0) {
                bufferedReader.skip (session.restartOffset);
                }

            PrintWriter writer;
            writer = new PrintWriter (sock.getOutputStream() );
            // readLine strips each line terminator, and println writes the platform line separator
            // in its place.
            while ( (line = bufferedReader.readLine() ) != null) {
                if (line != null) {
                    writer.println (line);
                    // Flushing per line pushes each line onto the socket as soon as it is written.
                    writer.flush();
                }
            }
            writer.close();
            sock.close();
            bufferedReader.close();
        }
        catch (Exception e) {
            // Each close has its own try so a failing socket close still lets the reader close.
            try {
                if (sock != null) {
                    sock.close();
                }
            }
            catch (IOException io) {}

            try {
                bufferedReader.close();
            }
            catch (IOException io) {}

            System.out.println ("Error sending file in ASCII format for RETR");
            System.out.println (e);
            return;
        }

        // This is reached only when the copy loop and all three closes finish without an
        // exception.
        session.reply ("226 ASCII transfer complete");

    } /* End SendAsciiFile */


    /**
     * Copies the file as raw bytes, replying 553 instead of opening a data connection when the
     * stream is null.
     */
    public static void sendBinaryFile (String pathName, FtpSession session) {
        int exceptionLine = 0;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStreamTemp = null;
        BufferedInputStream bufferedInputStream = null;
        Socket sock = null;

        inputStreamTemp = session.fileSystem.openStream (pathName);
        bufferedInputStream = new BufferedInputStream (inputStreamTemp);
        long fileSize = System.currentTimeMillis();

        try {
            if (inputStreamTemp != null) {
                inputStreamTemp.close();
            }
        }
        catch (IOException io) {}

        inputStreamTemp = session.fileSystem.openStream (pathName);
        // Reads go through a 100000-byte buffer, matching the output buffer below.
        bufferedInputStream = new BufferedInputStream (inputStreamTemp,
          100000);

        // Error check:  Check to see if valid file.
        if ( (inputStreamTemp == null) ) {
            System.out.println ("Error sending file in BINARY format for RETR" +
              ", file not found, or object not in child list");
            session.reply ("553 Filename not allowed (" +
                              pathName + ")");
            return;
        }

        sock = session.openDataSocket();

        session.reply ("150 Opening BINARY mode data connection for " +
                          pathName);

        int bytes = 0;

        try {
            if (session.restartOffset > 0) {
                // Unlike the ASCII path, the offset here counts bytes.
                bufferedInputStream.skip (session.restartOffset);
            }

            outputStream = sock.getOutputStream();
            bufferedOutputStream = new BufferedOutputStream (outputStream,
              100000);

            long transferredBytes = 0;
            // read returns -1 at end of stream, which ends the loop; single bytes are cheap
            // because both sides are buffered.
            while ( (bytes = bufferedInputStream.read() ) >= 0) {
                bufferedOutputStream.write (bytes);
            }


            // Flushing sends the last partly filled buffer before the stream and socket close.
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            sock.close();
            bufferedInputStream.close();
        }

        catch (Exception e) {
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            }
            catch (IOException io) {}

            try {
                sock.close();
            }
            catch (IOException io) {}

            try {
                bufferedInputStream.close();
            }
            catch (IOException io) {}

            System.out.println ("Error sending file in BINARY format for RETR");
            System.out.println (e);
            return;
        }

        // The 226 reply follows only a copy that raised no exception.
        session.reply ("226 BINARY transfer complete");

    } /* End SendBinaryFile */

}
