package stub;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in terminal (test code, not part of the program): one module's software load, fetched
 * for real from the FTP server the program runs. The module logs on as the URL's user, fetches the
 * BDF descriptor (the URL's path), then each file the descriptor lists (one name a line, next to
 * it), passively, reporting the percent done; the version comes from the descriptor's folder name
 * ("NAME-04_03_00.BDF" gives 04.03.00). Ends with the version in the inactive bank, or a failure.
 */
final class SoftwareLoad extends Thread {
    interface Progress {
        void percent(int ctx, int percent);

        void loaded(int ctx, String version, boolean activate);

        void failed(int ctx, String message, boolean cancelled);
    }

    private final int ctx;
    private final URI url;
    private final boolean activate;
    private final Progress progress;
    volatile boolean cancelled;

    SoftwareLoad(int ctx, String url, boolean activate, Progress progress) {
        super("terminal-software-load");
        setDaemon(true);
        this.ctx = ctx;
        this.url = URI.create(url);
        this.activate = activate;
        this.progress = progress;
        if (!"ftp".equals(this.url.getScheme()) || this.url.getPath() == null) throw new IllegalArgumentException("not an ftp URL: " + url);
    }

    public void run() {
        try (Socket control = new Socket(url.getHost(), url.getPort())) {
            control.setSoTimeout(20000);
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = control.getOutputStream();
            reply(in, "220");
            String user = url.getUserInfo() == null ? "anonymous" : url.getUserInfo();
            if (command(in, out, "USER " + user).startsWith("331")) expect(command(in, out, "PASS terminal@"), "230");
            expect(command(in, out, "TYPE I"), "200");
            String path = url.getPath(), folder = path.substring(0, path.lastIndexOf('/') + 1);
            List<String> files = new ArrayList<>();
            for (String line : new String(retrieve(in, out, path), StandardCharsets.ISO_8859_1).split("\\r?\\n")) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) files.add(line.trim());
            }
            for (int i = 0; i < files.size(); i++) {
                retrieve(in, out, folder + files.get(i));
                if (!cancelled) progress.percent(ctx, 100 * (i + 1) / (files.size() + 1));
            }
            command(in, out, "QUIT");
            if (cancelled) throw new IOException("cancelled");
            progress.loaded(ctx, version(folder), activate);
        } catch (IOException | RuntimeException e) {
            progress.failed(ctx, String.valueOf(e.getMessage()), cancelled);
        }
    }

    private byte[] retrieve(BufferedReader in, OutputStream out, String path) throws IOException {
        if (cancelled) throw new IOException("cancelled");
        String pasv = expect(command(in, out, "PASV"), "227");
        String[] n = pasv.substring(pasv.indexOf('(') + 1, pasv.indexOf(')')).split(",");
        try (Socket data = new Socket(n[0] + "." + n[1] + "." + n[2] + "." + n[3], Integer.parseInt(n[4].trim()) * 256 + Integer.parseInt(n[5].trim()))) {
            expect(command(in, out, "RETR " + path), "150");
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            InputStream d = data.getInputStream();
            byte[] buf = new byte[8192];
            for (int r; (r = d.read(buf)) > 0; ) b.write(buf, 0, r);
            data.close();
            reply(in, "226");
            return b.toByteArray();
        }
    }

    private static String command(BufferedReader in, OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        return in.readLine();
    }

    private static String reply(BufferedReader in, String code) throws IOException {
        return expect(in.readLine(), code);
    }

    private static String expect(String reply, String code) throws IOException {
        if (reply == null || !reply.startsWith(code)) throw new IOException("FTP server answered " + reply);
        return reply;
    }

    /** The version in a descriptor folder name: after the last '-', '_' read as '.'. */
    static String version(String folder) {
        String name = folder.replaceAll("/+$", "");
        name = name.substring(name.lastIndexOf('/') + 1).replaceFirst("(?i)\\.BDF$", "");
        return name.lastIndexOf('-') < 0 ? "Unknown" : name.substring(name.lastIndexOf('-') + 1).replace('_', '.');
    }
}
