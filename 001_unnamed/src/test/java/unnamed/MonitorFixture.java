package unnamed;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import wmt.common.framework.EventOID;

/**
 * The stand-in terminal for the tests of the performance monitor and the history screens: started
 * in this JVM on the loopback address of the system property terminal.host (127.0.0.7 when unset)
 * and connected to.
 */
final class MonitorFixture {
    static stub.Terminal terminal;
    static IpAddress2 ip;

    static final MonitorHost HOST = new MonitorHost() {
        public IpAddress2 getMonitor() {
            return ip;
        }

        public void onStateChanged(HostCallback callback) {
        }
    };

    private MonitorFixture() {
    }

    static void start() throws Exception {
        if (System.getProperty("terminal.host") == null) System.setProperty("terminal.host", "127.0.0.7");
        ip = new IpAddress2(System.getProperty("terminal.host"));
        terminal = new stub.Terminal(Paths.get("stubs/terminal/terminal.txt"), 26003, 80, 26000);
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

    /** Waits up to 10 s for the condition. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call().booleanValue(); i++) Thread.sleep(50);
        if (!condition.call().booleanValue()) throw new AssertionError("timed out: " + what);
    }

    /** Uses the model as a screen does: it and the models it depends on start (on the event thread) and read the terminal. */
    static void use(final Service model) throws Exception {
        // on the event thread, as a screen does: a table's reply listener runs there and expects its request stored first
        java.awt.EventQueue.invokeAndWait(() -> model.register("screen", null));
        await(model.getName(), () -> model.isSatisfied());
    }

    /** Writes a value to the stand-in through the program's connection, as the terminal's own change. */
    static void write(String place, ProtocolMessage value) throws Exception {
        Transaction t = new Transaction();
        t.addEntry(value);
        ConnectionManager2.getInstance().connect(ip).sendMessage(new ItemSelectionListener() {
            public void notifyEvent(ItemSelectionEvent event) {
            }
        }, null, t, 8, 1, 0);
        Thread.sleep(300);
    }

    /** The context of reads and writes at a place. */
    static PortContext view(String place) {
        return new PollingController(new EventHandler() {
            public void handleEvent(Transaction tx) {
            }

            public void handleArgs(Object[] args) {
            }
        }, new Handler() {
            public void handle(Transaction transaction, Labeled where) {
            }
        }, HOST, place(place)).getView();
    }

    /** The terminal's manager, built as the program's start builds it: the terminal type first. */
    static ComponentModelManager manager() throws Exception {
        ComponentFactory7 factory = new ComponentFactory7();
        final ModeSource capabilities = (ModeSource) factory.createView(HOST, place("terminal"));
        capabilities.register(MonitorFixture.class, event -> { });
        await("terminal type", () -> capabilities.isSelectable());
        factory.register(capabilities.getMode());
        capabilities.deactivate();
        final ComponentModelManager m = new ComponentModelManager(ip, PortContext.TERMINAL_DISABLED, factory, context("terminal"));
        m.register(MonitorFixture.class, event -> { });
        await("terminal", () -> m.isSelectable());
        return m;
    }

    /** The terminal's event log with the modules of its events (slot5's fan and the terminal). */
    static AlarmLog alarms() {
        Places places = new Places();
        EventOidEditor log = new EventOidEditor(context("log"));
        log.setModel(new EventLogTable("log", HOST, place("terminal"), log));
        return new AlarmLog(context("alarms"), places, log, places);
    }

    /** The history reset model over the terminal's stored data and clock. */
    static HistoryPanel history(TimeModel clock) {
        KeyValueStore store = new KeyValueStore(context("store"));
        store.setModel(new KeyValueTable("store", HOST, place("terminal"), store));
        TimeZoneModel time = new TimeZoneModel(clock, context("time"));
        time.setModel(new DateTimeCommand("time", HOST, place("terminal"), time));
        return new HistoryPanel(context("history"), store, time);
    }

    private static final class Places extends BaseModelController implements DeviceRegistry, PropertyStore {
        Places() {
            super(context("places"));
        }

        public PhysicalComponent getEntry(String context, EventOID oid) {
            ComponentType type = context.equals("slot5") ? ComponentType.FAN : ComponentType.NCC;
            return new PhysicalComponent(type, type.label, type == ComponentType.FAN ? Address2.INU_ADDRESS_6 : Address2.INU_ADDRESS_1,
                type.getEventRange(), true);
        }

        public String getValue(PortContext id) {
            return "";
        }

        public void setValue(PortContext id, String title) {
        }

        public Address2[] getPorts() { throw new UnsupportedOperationException(); }
        public PhysicalComponent getPortInfo(Address2 port) { throw new UnsupportedOperationException(); }
        public PhysicalComponent getPortEntry(Address2 port) { throw new UnsupportedOperationException(); }
        public void removePort(Address2 port) { throw new UnsupportedOperationException(); }
        public boolean isPortEnabled(Address2 port) { throw new UnsupportedOperationException(); }
        public boolean isPortActive(Address2 port) { throw new UnsupportedOperationException(); }
        public boolean isPortLinked(Address2 port) { throw new UnsupportedOperationException(); }
        public boolean isPortLocked(Address2 port) { throw new UnsupportedOperationException(); }
        public PathLabel getPortState(Address2 port) { throw new UnsupportedOperationException(); }
        public boolean isBusy() { throw new UnsupportedOperationException(); }
        public void refresh() { throw new UnsupportedOperationException(); }
    }
}
