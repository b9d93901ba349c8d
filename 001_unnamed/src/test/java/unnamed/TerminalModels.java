package unnamed;

import static org.junit.Assert.assertTrue;

/**
 * Test helper: the stand-in terminal, and the terminal-level models of the networking and date/time
 * screens built as TargetControlFactory builds them.
 */
final class TerminalModels extends TerminalFixture {
    static final Address PLACE = place("terminal");

    /** Starts the model and waits until it has read the terminal. */
    static void load(Service model) throws InterruptedException {
        model.start();
        // Waits at most 5 s. A model that is not a Describable2 fails here with
        // ClassCastException.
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
        // One NoComponents serves as every component source the factory and the logical model are
        // given.
        NoComponents none = new NoComponents();
        LogicalComponentModel logical = new LogicalComponentModel(context("logical"), none,
            new ComponentFactory(new DeviceNameFormatter(), none, none, HOST, null, null));
        InterfaceList list = new InterfaceList(context("interfaces"), null, logical);
        InterfaceTable table = new InterfaceTable(context("routeTable"), list);
        table.setModel(new IpInterfaceTable("routeTable", HOST, PLACE, table));
        // Loaded in build order: each model is built over the one before it.
        load(logical);
        load(list);
        load(table);
        return table;
    }

    /** A terminal without plug-ins: no physical component. */
    static final class NoComponents implements DataSource2 {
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
