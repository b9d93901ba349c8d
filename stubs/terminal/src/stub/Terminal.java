package stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in terminal (test code, not part of the program): a device stand-in for the radio
 * terminal the program manages, on 127.0.0.1 only. TCP 26003 speaks the management protocol
 * (Session), HTTP 80 serves /version.xml, /AsBuiltReport.csv, /Configuration.txt (the restore lines
 * of the terminal's configuration, for a backup) and the program files of data lines
 * "jar NAME PATH" (listed in /version.xml for auto-update), TCP 26000 takes configuration
 * restore lines and answers each with one line. All answers come from the value store (Store),
 * seeded from stubs/terminal/terminal.txt. Ports and data file can be changed with the system
 * properties terminal.host, terminal.port, terminal.http, terminal.restore and terminal.data.
 */
public final class Terminal implements AutoCloseable {
    /** 127.0.0.1, or the loopback address in the system property terminal.host (127.x.y.z). */
    static final InetAddress HOST = host();

    private static InetAddress host() {
        try {
            InetAddress a = InetAddress.getByName(System.getProperty("terminal.host", "127.0.0.1"));
            if (!a.isLoopbackAddress()) throw new IllegalArgumentException("not a loopback address: " + a);
            return a;
        } catch (java.net.UnknownHostException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private final Store store;
    private final ServerSocket management;
    private final ServerSocket restore;
    private final HttpServer http;

    public Terminal(Path data, int managementPort, int httpPort, int restorePort) throws IOException {
        store = new Store(data);
        management = new ServerSocket(managementPort, 50, HOST);
        restore = new ServerSocket(restorePort, 50, HOST);
        http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        http.createContext("/", this::serve);
        http.start();
        daemon("terminal-management", () -> accept(management, s -> daemon("terminal-session", new Session(s, store))));
        daemon("terminal-restore", () -> accept(restore, s -> daemon("terminal-restore-lines", () -> restoreLines(s))));
    }

    public int managementPort() {
        return management.getLocalPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int restorePort() {
        return restore.getLocalPort();
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private interface Handler {
        void accept(Socket s) throws IOException;
    }

    private static void accept(ServerSocket server, Handler handler) {
        while (!server.isClosed()) {
            Socket s = null;
            try {
                s = server.accept();
                handler.accept(s);
            } catch (IOException e) {
                if (s != null) close(s);
            }
        }
    }

    private void restoreLines(Socket s) {
        try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII))) {
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.US_ASCII);
            for (String line; (line = in.readLine()) != null; ) {
                out.write(store.restore(line) + "\n");
                out.flush();
            }
        } catch (IOException e) {
            // the program closed the link
        }
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), body = null, type = "text/plain";
        Path jar = store.jars.get(path.substring(1));
        if (path.equals("/version.xml")) {
            StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<version");
            store.version.forEach((k, v) -> s.append(' ').append(k).append("=\"").append(v.replace("&", "&amp;").replace("\"", "&quot;")).append('"'));
            s.append(">\n");
            for (Map.Entry<String, Path> j : store.jars.entrySet()) {
                if (!Files.isRegularFile(j.getValue())) continue; // not built yet: not offered
                s.append("  <jar file=\"").append(j.getKey()).append("\" size=\"").append(Files.size(j.getValue())).append("\"/>\n");
            }
            body = s.append("</version>\n").toString();
            type = "text/xml";
        } else if (jar != null) {
            byte[] b = Files.readAllBytes(jar);
            x.getResponseHeaders().set("Content-Type", "application/java-archive");
            x.sendResponseHeaders(200, b.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(b);
            }
            return;
        } else if (path.equals("/AsBuiltReport.csv")) {
            body = store.csv();
            type = "text/csv";
        } else if (path.equals("/Configuration.txt")) {
            body = store.configuration();
        }
        byte[] b = (body == null ? "not found\n" : body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(body == null ? 404 : 200, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public void close() throws IOException {
        http.stop(0);
        management.close();
        restore.close();
    }

    public static void main(String[] args) throws Exception {
        Terminal t = new Terminal(Paths.get(System.getProperty("terminal.data", "stubs/terminal/terminal.txt")),
                Integer.getInteger("terminal.port", 26003), Integer.getInteger("terminal.http", 80),
                Integer.getInteger("terminal.restore", 26000));
        System.out.println("Stand-in terminal on " + HOST.getHostAddress() + ": management " + t.managementPort()
                + ", http " + t.httpPort() + ", restore " + t.restorePort() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
