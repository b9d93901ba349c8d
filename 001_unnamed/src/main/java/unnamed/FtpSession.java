/*
 * Runs one client's FTP control connection on its own thread. run reads command lines and command
 * answers each one, keeping per-session state: the transfer type, the PORT address or a PASV
 * listener, and the REST offset. For RETR, the session is handed to FtpFileSender, which gets its
 * data socket back through openDataSocket. The launcher's file system decides which paths exist.
 * close ends both the passive listener and the control socket, whether the client quits, drops the
 * line or the launcher stops.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.StringTokenizer;

/**
 * One FTP control connection of the software-load server: anonymous log-on, binary or ASCII
 * type, active (PORT) or passive (PASV) data connections, REST, SIZE and RETR.
 */
public final class FtpSession implements Runnable {
    public final FtpServerLauncher fileSystem;
    /**
     * Set by REST and reset to 0 after every RETR, found or not, so an offset applies to the next
     * retrieval only.
     */
    public long restartOffset;
    private final Socket control;
    private final PrintWriter out;
    /**
     * Starts as image (binary) type; TYPE changes it for later RETRs.
     */
    private boolean binary = true;
    private String dataHost;
    private int dataPort;
    private ServerSocket passive;

    FtpSession(Socket control, FtpServerLauncher fileSystem) throws IOException {
        this.control = control;
        this.fileSystem = fileSystem;
        this.out = new PrintWriter(control.getOutputStream(), true);
    }

    /**
     * Writes CRLF explicitly because FTP replies need it whatever the platform's line separator
     * is. The PrintWriter only flushes by itself on println, hence the explicit flush.
     */
    public final void reply(String line) {
        out.print(line + "\r\n");
        out.flush();
    }

    public final void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), "ISO-8859-1"));
            reply("220 Software load server ready");
            for (String line; (line = in.readLine()) != null; ) {
                int space = line.indexOf(' ');
                // The command is the text before the first space, upper-cased so that "retr" also
                // works; the argument is the rest, trimmed, or "" when there is no space.
                String cmd = (space < 0 ? line : line.substring(0, space)).toUpperCase();
                String arg = space < 0 ? "" : line.substring(space + 1).trim();
                // command returns false only for QUIT, which ends the loop; end of stream ends it
                // too, and both paths reach close in the finally block.
                if (!command(cmd, arg)) break;
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            close();
        }
    }

    private boolean command(String cmd, String arg) {
        if (cmd.equals("USER")) reply("331 Any password will do");
        else if (cmd.equals("PASS")) reply("230 Logged on");
        else if (cmd.equals("SYST")) reply("215 UNIX Type: L8");
        else if (cmd.equals("TYPE")) {
            // Only an argument starting with A, in either case, selects ASCII; "TYPE I", "TYPE L
            // 8" or an empty argument all mean binary.
            binary = !arg.toUpperCase().startsWith("A");
            reply("200 Type set to " + (binary ? "I" : "A"));
        } else if (cmd.equals("MODE") || cmd.equals("STRU") || cmd.equals("NOOP")) reply("200 OK");
        else if (cmd.equals("PWD") || cmd.equals("XPWD")) reply("257 \"/\"");
        else if (cmd.equals("CWD") || cmd.equals("CDUP")) reply("250 OK");
        else if (cmd.equals("REST")) {
            try {
                restartOffset = Long.parseLong(arg);
                reply("350 Restarting at " + restartOffset);
            } catch (NumberFormatException e) {
                reply("501 Bad offset");
            }
        } else if (cmd.equals("PORT")) {
            StringTokenizer t = new StringTokenizer(arg, ",");
            if (t.countTokens() != 6) {
                reply("501 Bad PORT");
            } else {
                dataHost = t.nextToken() + "." + t.nextToken() + "." + t.nextToken() + "." + t.nextToken();
                dataPort = Integer.parseInt(t.nextToken()) * 256 + Integer.parseInt(t.nextToken());
                // Dropping a pending passive listener makes openDataSocket use this active address
                // instead.
                closePassive();
                reply("200 PORT OK");
            }
        } else if (cmd.equals("PASV")) {
            try {
                closePassive();
                // Port 0 picks a free port on the address the client already reached; a backlog of
                // 1 suffices since one data connection is expected.
                passive = new ServerSocket(0, 1, control.getLocalAddress());
                byte[] a = control.getLocalAddress().getAddress();
                int p = passive.getLocalPort();
                // The port is sent as high and low byte: port 50000 is 195*256+80, sent as
                // ...,195,80.
                reply("227 Entering Passive Mode (" + (a[0] & 255) + "," + (a[1] & 255) + "," + (a[2] & 255) + ","
                    + (a[3] & 255) + "," + (p >> 8) + "," + (p & 255) + ")");
            } catch (IOException e) {
                reply("425 Cannot open passive connection");
            }
        } else if (cmd.equals("SIZE")) {
            long size = fileSystem.size(arg);
            reply(size < 0 ? "550 " + arg + ": not found" : "213 " + size);
        } else if (cmd.equals("RETR")) {
            // Checking the size first answers 550 for a missing file before any data connection is
            // opened.
            if (fileSystem.size(arg) < 0) {
                reply("550 " + arg + ": not found");
            } else if (binary) {
                FtpFileSender.sendBinaryFile(arg, this);
            } else {
                FtpFileSender.sendAsciiFile(arg, this);
            }
            restartOffset = 0;
        } else if (cmd.equals("QUIT")) {
            reply("221 Bye");
            return false;
        } else reply("502 " + cmd + " not implemented");
        return true;
    }

    /**
     * The data connection for a transfer, or null (with reply 425) when it cannot be made.
     */
    public final Socket openDataSocket() {
        try {
            if (passive != null) {
                // Blocks until the client connects to the PASV port; the listener is then closed,
                // so each transfer needs a fresh PASV or PORT.
                Socket s = passive.accept();
                closePassive();
                return s;
            }
            return new Socket(InetAddress.getByName(dataHost), dataPort);
        } catch (IOException e) {
            reply("425 Cannot open data connection");
            return null;
        }
    }

    private void closePassive() {
        try {
            if (passive != null) passive.close();
        } catch (IOException e) {
            // already closed
        }
        passive = null;
    }

    final void close() {
        closePassive();
        try {
            control.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
