package unnamed;

import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;

/**
 * Test helper: a stand-in terminal started from its data file, and the terminal-level models of
 * the networking and date/time screens built as TargetControlFactory builds them.
 */
final class TerminalModels {
    static final Address PLACE = new Address() {
        public Labeled getLocator() {
            return new Labeled() {
                public String getLabel() {
                    return "terminal";
                }
            };
        }
    };
    static MonitorHost host;
    private static stub.Terminal terminal;

    static void start() throws Exception {
        if (System.getProperty("terminal.host") == null) System.setProperty("terminal.host", "127.0.0.11");
        final IpAddress2 ip = new IpAddress2(System.getProperty("terminal.host"));
        for (int i = 0; terminal == null; i++) {
            try {
                terminal = new stub.Terminal(Paths.get("stubs/terminal/terminal.txt"), 26003, 80, 26000);
            } catch (java.net.BindException e) {
                // the ports of the previous test's stand-in are still being released
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
        ObjectDefinitionManager.getInstance().setCurrentObject(ip);
        ConnectionManager2.getInstance().connect(ip, null);
        host = new MonitorHost() {
            public IpAddress2 getMonitor() {
                return ip;
            }

            public void onStateChanged(HostCallback callback) {
            }
        };
    }

    static void stop() throws Exception {
        ConnectionManager2.getInstance().closeAll();
        terminal.close();
        terminal = null;
    }

    static ModuleContext context(String name) {
        return new NamedAddress(name, new EmptyListener());
    }

    /** Starts the model and waits until it has read the terminal. */
    static void load(Service model) throws InterruptedException {
        model.start();
        for (int i = 0; i < 100 && !((Describable2) model).isSelectable(); i++) Thread.sleep(50);
        assertTrue(model + " read", ((Describable2) model).isSelectable());
    }

    /** Writes the model's changes (Send), then waits for the terminal to take them. */
    static void send(ModelController model) throws InterruptedException {
        model.onOpen();
        model.onClose();
        Thread.sleep(1000);
    }

    /** The interface addressing table over the fixed ports of a terminal without plug-ins. */
    static InterfaceTable interfaces() throws InterruptedException {
        NoComponents none = new NoComponents();
        LogicalComponentModel logical = new LogicalComponentModel(context("logical"), none,
            new ComponentFactory(new DeviceNameFormatter(), none, none, host, null, null));
        InterfaceList list = new InterfaceList(context("interfaces"), null, logical);
        InterfaceTable table = new InterfaceTable(context("routeTable"), list);
        table.setModel(new IpInterfaceTable("routeTable", host, PLACE, table));
        load(logical);
        load(list);
        load(table);
        return table;
    }

    private static final class NoComponents implements DataSource2 {
        public Category getCategory() { return Category.INU; }
        public Address2[] getAddresses() { return new Address2[0]; }
        public PhysicalComponent[] getComponents() { return new PhysicalComponent[0]; }
        public PhysicalComponent getComponent(Address2 address) { return null; }
        public boolean hasFlag(Address2 address) { return false; }
        public void setAll(PhysicalComponent[] components) { }
        public boolean isSelectable() { return true; }
        public String getName() { return "components"; }
        public void itemAdded(EventChangeListener parent) { }
        public void itemRemoved(EventChangeListener parent) { }
        public String getValue(PortContext id) { return null; }
        public void setValue(PortContext id, String title) { }
        public void register(Object caller, SelectionListener listener) { }
        public void unregister(Object dependent) { }
        public void restart() { }
        public boolean isSatisfied() { return true; }
    }
}
