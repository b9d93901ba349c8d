package unnamed;

import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The stand-in terminal for the tests of the maintenance screens (software, reset, reports,
 * backup, restore, about): started in this JVM on the loopback address of the system property
 * terminal.host (127.0.0.13 when unset) and connected to; the terminal's modules read from it.
 */
final class MaintenanceFixture {
    static stub.Terminal terminal;
    static IpAddress2 ip;
    static MonitorHost host;
    static PlugInComponents modules;
    static final Address PLACE = new Address() {
        public Labeled getLocator() {
            return PortContext.TERMINAL_DISABLED;
        }
    };

    private MaintenanceFixture() {
    }

    static void start() throws Exception {
        if (System.getProperty("terminal.host") == null) System.setProperty("terminal.host", "127.0.0.13");
        ip = new IpAddress2(System.getProperty("terminal.host"));
        terminal = new stub.Terminal(Paths.get("stubs/terminal/terminal.txt"), 26003, 80, 26000);
        ObjectDefinitionManager.getInstance().setCurrentObject(ip);
        ConnectionManager2.getInstance().connect(ip, null);
        host = new MonitorHost() {
            public IpAddress2 getMonitor() {
                return ip;
            }

            public void onStateChanged(HostCallback callback) {
            }
        };
        modules = new PlugInComponents(context("modules"), Category.IDU5);
        modules.setModel(new PlugInApplicationTask("modules", host, PLACE, modules, new ModuleLabels()));
        modules.start();
        waitFor(modules);
    }

    static void stop() throws Exception {
        ConnectionManager2.getInstance().closeAll();
        terminal.close();
    }

    static ModuleContext context(String name) {
        return new NamedAddress(name, new EmptyListener());
    }

    static void waitFor(Describable2 model) throws InterruptedException {
        eventually(model.getName() + " loaded", model::isSelectable);
    }

    static void eventually(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(what, condition.getAsBoolean());
    }

    /** The module at the place, e.g. "slot1". */
    static PhysicalComponent module(String place) {
        PhysicalComponent[] all = modules.getComponents();
        for (int i = 0; i < all.length; i++) if (all[i].getLocation().label.equals(place)) return all[i];
        throw new AssertionError("no module at " + place);
    }

    /**
     * The terminal's manager, built as the program's start builds it: the terminal type is read
     * first, then the manager builds the model tree of the whole terminal and loads it.
     */
    static ComponentModelManager manager(IpAddress2 address) throws Exception {
        ComponentFactory7 factory = new ComponentFactory7();
        ModeSource capabilities = (ModeSource) factory.createView(host, PLACE);
        capabilities.register(MaintenanceFixture.class, event -> { });
        waitFor(capabilities);
        factory.register(capabilities.getMode());
        capabilities.deactivate();
        ComponentModelManager m = new ComponentModelManager(address, PortContext.TERMINAL_DISABLED, factory, context("terminal"));
        m.register(MaintenanceFixture.class, event -> { });
        // a manager of an address without a terminal never loads; the models under test read only its address
        if (address.getText().equals(ip.getText())) waitFor(m);
        return m;
    }

    /** The stand-in's values as its as-built report lists them (context,object,instance,"value"). */
    static String terminalValues() throws Exception {
        return new FileDownloader2().downloadText("http://" + ip.getText() + "/AsBuiltReport.csv");
    }
}
