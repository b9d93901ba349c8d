package unnamed;

import java.util.concurrent.Callable;

import wmt.common.framework.EventOID;

/** The stand-in terminal with the models of the performance monitor and history screens' tests. */
final class MonitorFixture extends TerminalFixture {
    private MonitorFixture() {
    }

    /** Waits up to 10 s for the condition. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        // 200 tries 50 ms apart give about 10 s. The condition is called once more after the loop,
        // so its last state decides and it may run up to 202 times.
        for (int i = 0; i < 200 && !condition.call().booleanValue(); i++) Thread.sleep(50);
        if (!condition.call().booleanValue()) throw new AssertionError("timed out: " + what);
    }

    /** Uses the model as a screen does: it and the models it depends on start (on the event thread) and read the terminal. */
    static void use(final Service model) throws Exception {
        // on the event thread, as a screen does: a table's reply listener runs there and expects its request stored first
        java.awt.EventQueue.invokeAndWait(() -> model.register("screen", null));
        // register only starts the models; waiting until they are satisfied ensures the first
        // reads have been answered.
        await(model.getName(), () -> model.isSatisfied());
    }

    static MainFrame frame;
    static ComponentModelManager terminal;

    /** A screen of the factory, shown and started as the program's start does it. */
    static ViewHandler screen(String name) throws Exception {
        // Each call creates a new frame and replaces the shared frame and terminal that pick uses.
        frame = MainFrame.create();
        terminal = manager(ip);
        // The event handler discards screen events; only the screen itself is needed.
        ViewHandler screen = new ScreenFactory(frame, new NullSource(), terminal, event -> { }).getScreen(name);
        java.awt.EventQueue.invokeAndWait(() -> {
            screen.bind(frame, new ScreenIdentifier(name));
            screen.setPanel(event -> { });
            screen.setVisible(true);
        });
        return screen;
    }

    /** Picks the terminal's module of the type in the screen's module picker (the screen is shown again for it). */
    static void pick(ViewHandler screen, ComponentType type) throws Exception {
        ModelIdentifier slots = new ModelIdentifier(ConfigKeys.SLOTS_GROUP, ProtectionLevel.TERMINAL);
        // Every slot module whose range is the given type rebinds the screen, so with several
        // matches the last one stays bound; with none, nothing happens and no error is raised.
        for (Device module : ((SlotsGroup) terminal.buildModelSet(new ModelIdentifier[] { slots }, null).findModel(slots)).getState())
            if (module.getRange() == type)
                java.awt.EventQueue.invokeAndWait(() -> screen.bind(frame, new ScreenIdentifier(screen.getName4(), module)));
    }

    /** Writes a value to the stand-in through the program's connection, as the terminal's own change. */
    static void write(String place, ProtocolMessage value) throws Exception {
        Transaction t = new Transaction();
        t.addEntry(value);
        // The reply listener ignores the answer; the fixed 300 ms sleep below is the only wait
        // before the value is assumed written.
        ConnectionManager2.getInstance().connect(ip).sendMessage(new ItemSelectionListener() {
            public void notifyEvent(ItemSelectionEvent event) {
            }
        }, null, t, 8, 1, 0);
        Thread.sleep(300);
    }

    /** The context of reads and writes at a place. */
    static PortContext view(String place) {
        // Both handlers discard what they receive; only the view's context is used.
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

    /** The terminal's event log with the modules of its events (slot5's fan and the terminal). */
    static AlarmLog alarms() {
        Places places = new Places();
        EventOidEditor log = new EventOidEditor(context("log"));
        log.setModel(new EventLogTable("log", HOST, place("terminal"), log));
        // The same Places serves as both the device registry and the property store.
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

    /** The modules of the log's events: slot5's fan and the terminal (its NCC); no other. */
    static final class Places extends BaseModelController implements DeviceRegistry, PropertyStore {
        Places() {
            super(context("places"));
        }

        /**
         * Only two contexts are known: slot5 maps to a fan at INU_ADDRESS_6 and terminal to an NCC
         * at INU_ADDRESS_1. Any other context throws IllegalArgumentException, and a null context
         * throws NullPointerException.
         */
        public PhysicalComponent getEntry(String context, EventOID oid) {
            ComponentType type = context.equals("slot5") ? ComponentType.FAN : context.equals("terminal") ? ComponentType.NCC : null;
            if (type == null) throw new IllegalArgumentException("No component of " + context);
            Address2 place = type == ComponentType.FAN ? Address2.INU_ADDRESS_6 : Address2.INU_ADDRESS_1;
            return new PhysicalComponent(type, type.label, place, type.getEventRange(), true);
        }

        /**
         * Every context reads as the empty string, and setValue drops what it is given.
         */
        public String getValue(PortContext id) {
            return "";
        }

        public void setValue(PortContext id, String title) {
        }

        /**
         * The port and state members throw, so any test that reaches them fails at once.
         */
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
