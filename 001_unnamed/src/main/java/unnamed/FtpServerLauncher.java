package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The FTP server a software load runs: the terminal logs on anonymously and fetches the files of
 * the software bundle. fileName stands for the bundle's BDF descriptor, every other path for the
 * bundle entry of that name (or of that name next to the descriptor). It also serves as the file
 * system of its sessions.
 */
public final class FtpServerLauncher implements Runnable {
    private final String fileName;
    private final SoftwareBundle bundle;
    private final List sessions = new ArrayList();
    private ServerSocket server;

    public FtpServerLauncher(String fileName, SoftwareBundle bundle) {
        this.fileName = fileName;
        this.bundle = bundle;
    }

    /**
     * Listens on the given local address (any when null) on a free port.
     */
    public final void start(InetAddress local) throws ResolveException {
        // Checked before the socket opens, so no server listens without a bundle to serve.
        if (bundle == null) {
            throw new ProblemException("No software", new String[] {"No software pack has been chosen."});
        }
        try {
            // Port 0 takes any free port, with a backlog of 5; getPort tells which port was
            // chosen.
            server = new ServerSocket(0, 5, local);
        } catch (IOException e) {
            throw new ProblemException("FTP server", new String[] {"The FTP server could not be started: " + e.getMessage()});
        }
        Thread t = new Thread(this, "FTP server");
        // Daemon threads, so a running server never keeps the program from exiting.
        t.setDaemon(true);
        t.start();
    }

    public final void run() {
        try {
            // Runs until stop closes the server socket; accept then throws, which ends the loop.
            while (true) {
                Socket control = server.accept();
                FtpSession session = new FtpSession(control, this);
                synchronized (sessions) {
                    sessions.add(session);
                }
                Thread t = new Thread(session, "FTP session");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // stopped
        }
    }

    public final void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException e) {
            // already closed
        }
        // Sessions are closed under the same lock the accept loop holds to add them.
        synchronized (sessions) {
            for (int i = 0; i < sessions.size(); i++) {
                ((FtpSession) sessions.get(i)).close();
            }
            sessions.clear();
        }
    }

    /**
     * Valid only after start has succeeded, since server is null before.
     */
    public final InetAddress getAddress() {
        return server.getInetAddress();
    }

    public final int getPort() {
        return server.getLocalPort();
    }

    /**
     * The content of a path, or null when the bundle holds no such file.
     */
    public final InputStream openStream(String path) {
        try {
            // Each call opens its own JarFile, which the returned stream closes, so callers must
            // close the stream.
            final JarFile jar = new JarFile(bundle.file);
            JarEntry entry = jar.getJarEntry(entryName(path));
            if (entry == null) {
                jar.close();
                return null;
            }
            return new java.io.FilterInputStream(jar.getInputStream(entry)) {
                public void close() throws IOException {
                    super.close();
                    jar.close();
                }
            };
        } catch (IOException e) {
            return null;
        }
    }

    public final Reader openReader(String path) {
        InputStream in = openStream(path);
        return in == null ? null : new InputStreamReader(in);
    }

    /**
     * Size of a path in bytes, -1 when missing.
     */
    public final long size(String path) {
        try {
            JarFile jar = new JarFile(bundle.file);
            try {
                JarEntry entry = jar.getJarEntry(entryName(path));
                return entry == null ? -1 : entry.getSize();
            } finally {
                jar.close();
            }
        } catch (IOException e) {
            return -1;
        }
    }

    private String entryName(String path) {
        String name = path.replace('\\', '/');
        while (name.startsWith("/")) name = name.substring(1);
        // A request for fileName at any depth maps to the descriptor, e.g. "pub/x.bdf" when
        // fileName is "x.bdf".
        if (name.equals(fileName) || name.endsWith("/" + fileName)) {
            return bundle.bdfFileName;
        }
        try {
            JarFile jar = new JarFile(bundle.file);
            try {
                if (jar.getJarEntry(name) == null) {
                    // A name missing from the bundle is tried by its last segment next to the
                    // descriptor: with descriptor "sw/a.bdf", "img/b.bin" becomes "sw/b.bin". If
                    // the descriptor has no slash, the prefix is empty.
                    int slash = bundle.bdfFileName.lastIndexOf('/');
                    String sibling = bundle.bdfFileName.substring(0, slash + 1) + name.substring(name.lastIndexOf('/') + 1);
                    if (jar.getJarEntry(sibling) != null) return sibling;
                }
            } finally {
                jar.close();
            }
        } catch (IOException e) {
            // fall back to the name as given
        }
        return name;
    }
}
