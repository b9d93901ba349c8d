package unnamed;

/**
 * The stand-in terminal for the tests of the maintenance screens (software, reset, reports,
 * backup, restore, about), and the terminal's modules read from it.
 */
final class MaintenanceFixture extends TerminalFixture {
    static PlugInComponents modules;
    static final Address PLACE = new Address() {
        public Labeled getLocator() {
            return PortContext.TERMINAL_DISABLED;
        }
    };

    private MaintenanceFixture() {
    }

    static void start() throws Exception {
        TerminalFixture.start();
        // Built only after the base fixture has started.
        modules = new PlugInComponents(context("modules"), Category.IDU5);
        modules.setModel(new PlugInApplicationTask("modules", HOST, PLACE, modules, new ModuleLabels()));
        modules.start();
        waitFor(modules);
    }

    /**
     * Polls until the model reports it is selectable; the model's name labels the timeout failure.
     */
    static void waitFor(Describable2 model) throws InterruptedException {
        eventually(model.getName() + " loaded", model::isSelectable);
    }

    /** The module at the place, e.g. "slot1". */
    static PhysicalComponent module(String place) {
        // Linear scan; the first module whose location label matches wins.
        PhysicalComponent[] all = modules.getComponents();
        for (int i = 0; i < all.length; i++) if (all[i].getLocation().label.equals(place)) return all[i];
        // Failing here, rather than returning null, stops a mistyped place at the lookup instead
        // of surfacing later as a NullPointerException.
        throw new AssertionError("no module at " + place);
    }
}
