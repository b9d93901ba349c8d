package stub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AlarmKind;

/** Frames through the stand-in terminal (stubs/terminal) over a plain socket. */
public class TerminalTest {
    private static final int TERMINAL = 1;
    private static Terminal terminal;

    @BeforeClass
    public static void start() throws IOException {
        terminal = new Terminal(Paths.get("stubs/terminal/terminal.txt"), 0, 0, 0);
    }

    @AfterClass
    public static void stop() throws IOException {
        terminal.close();
    }

    /** The instance of one part, as MultiPartValue(int) writes it. */
    private static byte[] instance(int row) {
        return new byte[]{8, 1, 0, 1, 0, 1, 0, 1, (byte) row};
    }

    private static DataInputStream exchange(int type, int code, byte[] instance, int id, byte[] value) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeByte(2);
        d.writeByte(type);
        d.writeByte(code);
        d.writeInt(1);
        d.writeInt(0);
        d.writeInt(TERMINAL);
        d.writeShort(0);
        d.writeByte(1);
        d.write(instance);
        d.writeShort(id);
        d.writeShort(value.length);
        d.write(value);
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), terminal.managementPort())) {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.writeShort(b.size() + 2);
            b.writeTo(out);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] reply = new byte[in.readUnsignedShort() - 2];
            in.readFully(reply);
            DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(reply));
            assertEquals(2, r.readByte());
            assertEquals(type, r.readByte());
            assertEquals(code, r.readByte());
            assertEquals(0, r.readInt());
            assertEquals(0, r.readInt());
            assertEquals(TERMINAL, r.readInt());
            return r;
        }
    }

    @Test
    public void getsSeededValue() throws IOException {
        DataInputStream r = exchange(2, 5, instance(1), AlarmKind.PRODUCT_NAME.index, new byte[0]);
        assertEquals(0, r.readShort());
        assertEquals(1, r.readByte());
        r.skipBytes(9);
        assertEquals(AlarmKind.PRODUCT_NAME.index, r.readShort());
        assertEquals(16, r.readShort());
        assertEquals(14, r.readShort());
        byte[] text = new byte[14];
        r.readFully(text);
        assertEquals("Radio Terminal", new String(text, "US-ASCII"));
    }

    @Test
    public void getNextEndsTableWith33() throws IOException {
        byte[] at = instance(1);
        for (int row = 0; row < 50; row++) {
            DataInputStream r = exchange(4, 6 + row, at, AlarmKind.ROUTE_INTERFACE.index, new byte[0]);
            int status = r.readShort();
            if (status == 33) return;
            assertEquals(0, status);
            r.readByte();
            byte[] next = new byte[1 + r.readUnsignedByte()];
            next[0] = (byte) (next.length - 1);
            r.readFully(next, 1, next.length - 1);
            assertFalse(Arrays.equals(at, next));
            at = next;
        }
        fail("the table walk did not end with status 33");
    }

    @Test
    public void refusesWrongLogin() throws IOException {
        byte[] wrong = {0, 3, 'b', 'a', 'd'};
        assertEquals(16, exchange(8, 8, instance(1), AlarmKind.LOGIN_CREDENTIALS.index, wrong).readShort());
        byte[] right = {0, 11, 'm', 'V', 'I', '.', 'P', 'G', 'V', 'R', 'I', 'L', 's'};
        assertEquals(0, exchange(8, 9, instance(1), AlarmKind.LOGIN_CREDENTIALS.index, right).readShort());
    }
}
