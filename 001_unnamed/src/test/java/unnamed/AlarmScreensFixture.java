package unnamed;

import java.nio.file.Paths;

/**
 * The stand-in terminal for the tests of the alarm and event screens: started in this JVM on the
 * loopback address of the system property terminal.host (127.0.0.6 when unset) and connected to.
 */
final class AlarmScreensFixture {
    static stub.Terminal terminal;
    static IpAddress2 ip;

    static final MonitorHost HOST = new MonitorHost() {
        public IpAddress2 getMonitor() {
            return ip;
        }

        public void onStateChanged(HostCallback callback) {
        }
    };

    private AlarmScreensFixture() {
    }

    static void start() throws Exception {
        if (System.getProperty("terminal.host") == null) System.setProperty("terminal.host", "127.0.0.6");
        ip = new IpAddress2(System.getProperty("terminal.host"));
        terminal = new stub.Terminal(Paths.get("stubs/terminal/terminal.txt"), 26003, 80, 26000);
        ObjectDefinitionManager.getInstance().setCurrentObject(ip);
        ConnectionManager2.getInstance().connect(ip, null);
    }

    static void stop() throws Exception {
        ConnectionManager2.getInstance().closeAll();
        terminal.close();
    }

    /** The place of a module, e.g. "terminal" or "slot5". */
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

    /** Waits up to 5 s for the condition. */
    static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call().booleanValue(); i++) Thread.sleep(50);
        if (!condition.call().booleanValue()) throw new AssertionError("timed out");
    }

    /** Starts (loads) the model from the terminal and waits until it is ready. */
    static void load(final ModelController model) throws Exception {
        model.start();
        await(() -> model.isSelectable());
    }

    /**
     * Starts the models in the order given (each after the ones it depends on), as the services
     * start once their dependents are ready, and waits for each to be ready; a model with a
     * module loads from the terminal.
     */
    static void up(Service[] models) throws Exception {
        for (int i = 0; i < models.length; i++) {
            final Service model = models[i];
            model.onStart();
            model.start();
            await(() -> model.isSatisfied());
        }
    }

    static KeyValueStore loadStore() throws Exception {
        KeyValueStore store = new KeyValueStore(context("history store"));
        store.setModel(new KeyValueTable("history store", HOST, place("terminal"), store));
        load(store);
        return store;
    }

    /** The history model over the store, with the terminal's time settings read from it. */
    static HistoryPanel history(KeyValueStore store) throws Exception {
        TimeModel clock = new TimeModel(HOST, place("terminal"), context("clock"));
        clock.start();
        TimeZoneModel time = new TimeZoneModel(clock, context("time"));
        time.setModel(new DateTimeCommand("time", HOST, place("terminal"), time));
        load(time);
        HistoryPanel history = new HistoryPanel(context("history"), store, time);
        history.start();
        return history;
    }

    /** Writes the model's pending changes to the terminal, as Send does. */
    static void send(ModelController model) throws InterruptedException {
        model.onOpen();
        model.onClose();
        Thread.sleep(500);
    }
}
