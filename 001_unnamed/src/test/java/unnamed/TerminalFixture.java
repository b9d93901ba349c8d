package unnamed;

import static org.junit.Assert.assertTrue;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The stand-in terminal of the tests: started in this JVM on the loopback address of the system
 * property terminal.host (127.0.0.8 when unset) and connected to, as the program connects after the
 * start-up dialog. The screens' fixtures extend it with their own models.
 */
class TerminalFixture {
    /**
     * These are static, so only one terminal runs at a time. Each start needs a stop before the
     * next one, or the fixed ports stay bound.
     */
    static stub.Terminal terminal;
    static IpAddress2 ip;

    static final MonitorHost HOST = new MonitorHost() {
        public IpAddress2 getMonitor() {
            return ip;
        }

        public void onStateChanged(HostCallback callback) {
        }
    };

    TerminalFixture() {
    }

    static void start() throws Exception {
        start(Paths.get("stubs/terminal/terminal.txt"));
    }

    /** With the stand-in's values read from the data file. */
    static void start(Path data) throws Exception {
        // The default is set only when the property is absent, so a run can choose another
        // loopback address.
        if (System.getProperty("terminal.host") == null) System.setProperty("terminal.host", "127.0.0.8");
        ip = new IpAddress2(System.getProperty("terminal.host"));
        // Binding is tried up to 51 times, 100 ms apart (about 5 s). After that the BindException
        // is thrown.
        for (int i = 0; ; i++) {
            try {
                terminal = new stub.Terminal(data, 26003, 80, 26000);
                break;
            } catch (java.net.BindException e) {
                // the ports of the previous test's stand-in are still being released
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
        // The current object is set to the same address the connection uses.
        ObjectDefinitionManager.getInstance().setCurrentObject(ip);
        ConnectionManager2.getInstance().connect(ip, null);
    }

    static void stop() throws Exception {
        ConnectionManager2.getInstance().closeAll();
        terminal.close();
    }

    /** The place of a module, e.g. "terminal" or "slot1". */
    static Address place(final String context) {
        return new Address() {
            public Labeled getLocator() {
                return new Labeled() {
                    public String getLabel() {
                        return context;
                    }
                };
            }
        };
    }

    static ModuleContext context(String name) {
        return new NamedAddress(name, new EmptyListener());
    }

    static void eventually(String what, BooleanSupplier condition) throws InterruptedException {
        // Waits 600 × 50 ms, up to 30 s, then fails with the given message.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(what, condition.getAsBoolean());
    }

    /** Writes the model's pending changes to the terminal, as Send does. */
    static void send(ModelController model) throws InterruptedException {
        // Opening then closing the model writes its pending changes. The fixed 500 ms wait does
        // not check that the terminal took them.
        model.onOpen();
        model.onClose();
        Thread.sleep(500);
    }

    /**
     * The terminal's manager, built as the program's start builds it: the terminal type is read
     * first, then the manager builds the model tree of the whole terminal and loads it.
     */
    static ComponentModelManager manager(IpAddress2 address) throws Exception {
        ComponentFactory7 factory = new ComponentFactory7();
        // The terminal type has to be read before the manager is built, because it is registered
        // in the factory the manager builds its models with.
        final ModeSource capabilities = (ModeSource) factory.createView(HOST, place("terminal"));
        capabilities.register(TerminalFixture.class, event -> { });
        eventually("terminal type", capabilities::isSelectable);
        factory.register(capabilities.getMode());
        capabilities.deactivate();
        final ComponentModelManager m = new ComponentModelManager(address, PortContext.TERMINAL_DISABLED, factory, context("terminal"));
        m.register(TerminalFixture.class, event -> { });
        // a manager of an address without a terminal never loads; the models under test read only its address
        if (address.getText().equals(ip.getText())) eventually("terminal", m::isSelectable);
        return m;
    }

    /** The stand-in's values as its as-built report lists them (context,object,instance,"value"). */
    static String terminalValues() throws Exception {
        // Uses plain HTTP to the terminal's address on the default port.
        return new FileDownloader2().downloadText("http://" + ip.getText() + "/AsBuiltReport.csv");
    }
}
