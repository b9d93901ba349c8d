package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** DiagPerformanceMonitor: the sensors of a module read from the stand-in, and the G.826 counters counted from a start. */
public class PerformancePanelTest {
    @BeforeClass
    public static void start() throws Exception {
        MonitorFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        MonitorFixture.stop();
    }

    /** The NCC's sensor manager, with its sensor models as the NCC factory builds them. */
    private static SensorManager nccSensors() throws Exception {
        final Map models = new HashMap();
        SensorMonitor temperature = new SensorMonitor(MonitorFixture.HOST, MonitorFixture.place("idu"),
            new NamedAddress(MonitorFixture.context("ncc"), "NccTemperature"));
        SensorMonitor supply = new SensorMonitor(MonitorFixture.HOST, MonitorFixture.place("idu"),
            new NamedAddress(MonitorFixture.context("ncc"), "Ncc-48VSupply"));
        models.put(ConfigKeys.TEMPERATURE, temperature);
        models.put(ConfigKeys.SUPPLY_VOLTAGE, supply);
        // Whatever EventSource method is called, the proxy returns the model stored under the
        // call's first argument, so ConfigKeys.TEMPERATURE yields the temperature monitor.
        EventSource factory = (EventSource) java.lang.reflect.Proxy.newProxyInstance(EventSource.class.getClassLoader(),
            new Class[] { EventSource.class }, (proxy, method, args) -> models.get(args[0]));
        return new SensorManager(MonitorFixture.context("sensors"), factory, MonitorFixture.manager(MonitorFixture.ip),
            MonitorFixture.place("idu"), new NccSection(MonitorFixture.context("sensorFactory")));
    }

    /**
     * Searches depth-first for a JLabel with the given component name and returns the first
     * match's text, or null if there is none anywhere below c.
     */
    private static String text(Container c, String name) {
        for (Component x : c.getComponents()) {
            if (x instanceof JLabel && name.equals(x.getName())) return ((JLabel) x).getText();
            if (x instanceof Container) {
                String t = text((Container) x, name);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Clicks every JButton with this text anywhere below c, not just the first one.
     */
    private static void click(Container c, String label) {
        for (Component x : c.getComponents()) {
            if (x instanceof JButton && label.equals(((JButton) x).getText())) ((JButton) x).doClick();
            else if (x instanceof Container) click((Container) x, label);
        }
    }

    @Test
    public void startAllShowsTheReadingsAndStopAllEndsThem() throws Exception {
        final SensorManager manager = nccSensors();
        MonitorFixture.use(manager);
        final PerformancePanel panel = new PerformancePanel();
        // The steps follow a screen's order on the event thread: hand over the model set, start,
        // then unlock with updateCursor.
        SwingUtilities.invokeAndWait(() -> {
            ModelSet models = new ModelSet();
            models.addEntry(panel.computeItems()[0], null, manager);
            panel.onResponse(models);
            panel.onStart();
            panel.updateCursor(true);
        });
        assertEquals("---", text(panel, "NccTemperature"));
        SwingUtilities.invokeAndWait(() -> click(panel, "Start All"));
        MonitorFixture.await("readings", () -> "41".equals(text(panel, "NccTemperature")));
        MonitorFixture.await("readings", () -> "-47.8".equals(text(panel, "Ncc-48VSupply")));
        assertTrue(manager.isInitialized());
        SwingUtilities.invokeAndWait(() -> click(panel, "Stop All"));
        // isInitialized is already false right after Stop All, but the labels go back to "---"
        // only later, so the test waits for them.
        assertFalse(manager.isInitialized());
        MonitorFixture.await("stopped", () -> "---".equals(text(panel, "NccTemperature")));
    }

    @Test
    public void anUnknownSensorIsRefused() throws Exception {
        // fail() throws an AssertionError, which the catch ignores, so the test passes only if
        // findSensor rejects the name with IllegalArgumentException.
        try {
            nccSensors().findSensor("Rsl");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void aSensorTheModuleLacksShowsNoReading() throws Exception {
        SensorMonitor snr = new SensorMonitor(MonitorFixture.HOST, MonitorFixture.place("slot1"),
            new NamedAddress(MonitorFixture.context("rac"), "Snr"));
        snr.setRefreshInterval(500);
        snr.register("screen", null);
        // At a 500 ms refresh, 1.5 s allows about three reads, yet the model is expected to stay
        // not ready, and readingOf then shows "---".
        Thread.sleep(1500);
        assertFalse(snr.isReady());
        assertEquals("---", PerformancePanel.readingOf(new SensorDefinition("Snr", ConfigKeys.SNR, "SNR", NumericModel.class), snr));
        snr.unregister("screen");
    }

    /** G.826 counters at power-up plus the given errored seconds and available seconds. */
    private static OctetStringValue counters(int es, int as) {
        // Each {offset, value} pair is written as a 4-byte big-endian int; for example, es = 3
        // puts 0,0,0,3 into bytes 4 to 7, and offset 47 fills the last bytes, 47 to 50.
        OctetStringValue v = new OctetStringValue(MonitorFixture.view("slot1"), AlarmKind.OCTET_STRING, 1);
        byte[] b = new byte[51];
        int[][] fields = { { 0, 25 }, { 4, es }, { 12, 1 }, { 20, 20 }, { 28, as }, { 32, 10 }, { 47, 800000 } };
        for (int[] f : fields)
            for (int i = 0; i < 4; i++)
                b[f[0] + i] = (byte) (f[1] >>> (24 - 8 * i));
        v.bytes = b;
        return v;
    }

    @Test
    public void errorSecondsCountFromTheStartAndFromZeroAfterClear() throws Exception {
        final StatisticsPanel g826 = new StatisticsPanel(MonitorFixture.HOST, MonitorFixture.place("slot1"), MonitorFixture.context("g826"));
        g826.setRefreshInterval(300);
        g826.addAttribute("Es");
        // The block is written before the model starts, so the first read becomes the baseline and
        // both counts start at 0.
        MonitorFixture.write("slot1", counters(3, 3600));
        MonitorFixture.use(g826);
        MonitorFixture.await("baseline", () -> g826.isReady() && g826.getRawValue() == 0);
        assertEquals(0, g826.getDuration());
        // Against the baseline of 3 and 3600, this block gives 5 − 3 = 2 and 3660 − 3600 = 60,
        // which is why the scale is 2.0 / 60.
        MonitorFixture.write("slot1", counters(5, 3660));
        MonitorFixture.await("counted", () -> g826.getDuration() == 2 && g826.getRawValue() == 60);
        assertEquals("2", PerformancePanel.readingOf(new SensorDefinition("Es", ConfigKeys.PERFORMANCE_STATISTICS, "ES", FormatSource.class), g826));
        assertEquals("---", PerformancePanel.readingOf(new SensorDefinition("Ses", ConfigKeys.PERFORMANCE_STATISTICS, "SES", NumberFormatProvider.class), g826));
        assertEquals(2.0 / 60, g826.getScale(), 1e-6);
        // reset() must bring both counts back to zero, and the test polls until they are.
        g826.reset();
        MonitorFixture.await("cleared", () -> g826.getDuration() == 0 && g826.getRawValue() == 0);
        g826.unregister("screen");
    }

    @Test
    public void countersThatRestartTakeANewBaseline() throws Exception {
        final StatisticsPanel g826 = new StatisticsPanel(MonitorFixture.HOST, MonitorFixture.place("slot1"), MonitorFixture.context("g826"));
        g826.setRefreshInterval(300);
        MonitorFixture.write("slot1", counters(3, 3600));
        MonitorFixture.use(g826);
        MonitorFixture.await("baseline", () -> g826.isReady());
        assertTrue(g826.isIdle());
        // Both values are below the baseline (0 < 3 and 100 < 3600); the model must leave idle and
        // start again from a duration of 0.
        MonitorFixture.write("slot1", counters(0, 100));
        MonitorFixture.await("restarted", () -> !g826.isIdle());
        assertEquals(0, g826.getDuration());
        g826.unregister("screen");
    }

    @Test
    public void theEthernetModulePickedAfterTheStartCountsItsPortsFrames() throws Exception {
        ViewHandler screen = MonitorFixture.screen("DiagPerformanceMonitor");
        MonitorFixture.pick(screen, ComponentType.DAC_ES);
        JButton start = (JButton) InformationConfigPanelTest.find((Container) screen.getComponent(), "StartAllButton");
        JTable table = (JTable) InformationConfigPanelTest.find((Container) screen.getComponent(), "monitorTable");
        MonitorFixture.await("unlocked", start::isEnabled);
        SwingUtilities.invokeAndWait(start::doClick);
        Thread.sleep(1000);
        // port 1 (row 1 of the stand-in's counters) receives 5 more unicast frames
        String port1 = Files.lines(Paths.get("stubs/terminal/terminal.txt")).filter(l -> l.startsWith("slot3 ES_DATA_SOURCE 1 ")).findFirst().get();
        OctetStringValue row = new OctetStringValue(MonitorFixture.view("slot3"), AlarmKind.ES_DATA_SOURCE, 1);
        // The "01" prefix stops BigInteger from dropping leading zero bytes or adding a sign byte,
        // and cutting off that first byte leaves exactly the hex's bytes.
        row.bytes = new java.math.BigInteger("01" + port1.split(" ")[4], 16).toByteArray();
        row.bytes = java.util.Arrays.copyOfRange(row.bytes, 1, row.bytes.length);
        row.bytes[7] += 5;
        MonitorFixture.write("slot3", row);
        // Counting starts from Start All, so only the 5 added frames show in the table's first
        // row.
        MonitorFixture.await("counted", () -> ((CellCount) table.getValueAt(0, 1)).count == 5);
    }
}
