package unnamed;

import java.nio.file.Paths;

/**
 * The stand-in terminal for the diagnostics and plug-in screens' tests: started in this JVM on the loopback
 * address of the system property terminal.host (127.0.0.8 when unset) and connected to.
 */
final class DiagnosticsFixture {
    static stub.Terminal terminal;
    static IpAddress2 ip;

    static final MonitorHost HOST = new MonitorHost() {
        public IpAddress2 getMonitor() {
            return ip;
        }

        public void onStateChanged(HostCallback callback) {
        }
    };

    private DiagnosticsFixture() {
    }

    static void start() throws Exception {
        if (System.getProperty("terminal.host") == null) System.setProperty("terminal.host", "127.0.0.8");
        ip = new IpAddress2(System.getProperty("terminal.host"));
        terminal = new stub.Terminal(Paths.get("stubs/terminal/terminal.txt"), 26003, 80, 26000);
        ObjectDefinitionManager.getInstance().setCurrentObject(ip);
        ConnectionManager2.getInstance().connect(ip, null);
    }

    static void stop() throws Exception {
        ConnectionManager2.getInstance().closeAll();
        terminal.close();
    }

    /** The place of a module, e.g. "terminal" or "slot4". */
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

    /** A module at one location, e.g. a plug-in in its slot. */
    static Device module(final Address2 location) {
        return new Device() {
            public Address2[] getChildren() { return new Address2[] {location}; }
            public String getName3() { return "module"; }
            public String getType() { return ""; }
            public String getTitle() { return ""; }
            public void setTitle(String title) { }
            public boolean isEnabled3() { return true; }
            public String getDisplayName(ConnectionType pcType) { return ""; }
            public ComponentType getRange() { return ComponentType.RAC; }
            public Address2 getStyle() { return location; }
            public Status getDefaults() { return null; }
            public ComponentType lookup(Address2 childType) { return ComponentType.RAC; }
            public ProtectionType getProtection() { return ProtectionType.NON_PROTECTED; }
            public boolean isLoaded() { return true; }
            public Device[] getState() { return new Device[0]; }
            public Device getParentDevice() { return null; }
            public void onStateChanged(LogicalComponentVisitor handler) { }
        };
    }

    static ModuleContext context(String name) {
        return new NamedAddress(name, new EmptyListener());
    }

    /** Starts (loads) the model and waits until it is ready. */
    static void load(ModelController model) throws InterruptedException {
        model.start();
        for (int i = 0; i < 100 && !model.isSelectable(); i++) Thread.sleep(50);
        if (!model.isSelectable()) throw new AssertionError(model + " not loaded");
    }

    /** Writes the model's pending change to the terminal, as Send does. */
    static void send(ModelController model) throws InterruptedException {
        model.onOpen();
        model.onClose();
        Thread.sleep(400);
    }
}
