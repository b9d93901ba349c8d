package unnamed;

import java.awt.EventQueue;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * The stand-in terminal for the circuit and protection tests, and the terminal's models (a
 * ComponentModelManager). The modules' own factories are not part of these tests: each module
 * gets its ports (the TableSource its factory would build) from Ports.
 */
final class CircuitsFixture extends TerminalFixture {
    /**
     * Shared by all tests of a class; set by start and used by load and refresh.
     */
    static ComponentModelManager manager;

    private CircuitsFixture() {
    }

    static void start() throws Exception {
        // Relative to the working directory the tests run in.
        start(Paths.get("stubs/terminal/terminal.txt"));
    }

    /** With the stand-in's values read from the data file. */
    static void start(Path data) throws Exception {
        TerminalFixture.start(data);
        manager = new ComponentModelManager(ip, PortContext.TERMINAL_DISABLED, new Modules(), context("terminal"));
    }

    /**
     * Loads the terminal's models of the keys, as a screen does on the event thread (where the
     * terminal's replies are handled too), and waits until they are ready.
     */
    static ModelSet load(Object client, ConfigKeys[] keys) throws Exception {
        return load(client, keys, false);
    }

    /**
     * Refresh, as the toolbar's button does it in one event: the terminal's models are reset and
     * the screen's models loaded again.
     */
    static ModelSet refresh(Object client, ConfigKeys[] keys) throws Exception {
        return load(client, keys, true);
    }

    private static ModelSet load(Object client, ConfigKeys[] keys, boolean reset) throws Exception {
        ModelIdentifier[] ids = new ModelIdentifier[keys.length];
        for (int i = 0; i < keys.length; i++) ids[i] = new ModelIdentifier(keys[i], ProtectionLevel.TERMINAL);
        // A one-slot array so the set built on the event thread can be handed back out of the
        // lambda.
        final ModelSet[] models = new ModelSet[1];
        EventQueue.invokeAndWait(() -> {
            // getState resets the models in the same event that reloads them, so no reply is
            // handled in between.
            if (reset) manager.getState();
            models[0] = manager.buildModelSet(ids, null);
            manager.putModelData(client, models[0], new DataListener[0]);
        });
        // Waits off the event thread: the terminal's replies are handled there, and blocking it
        // would keep the models from ever becoming valid.
        eventually("models loaded", models[0]::isAllValid);
        return models[0];
    }

    /** The factories of the terminal: its own (TargetControlFactory) and one for each module. */
    private static final class Modules implements ComponentFactory3 {
        public Lifecycle createView(MonitorHost host, Address place) {
            ModeSource mode = new ModeSource(context("TerminalCapabilitiesModel"));
            mode.setModel(new TerminalModuleSetup("TerminalCapabilitiesModel", host, place, mode));
            return mode;
        }

        public void register(Category category) {
        }

        /**
         * The terminal's own factory; a module's factory comes from createPanelWithExtra.
         */
        public CallFactory createPanel(EventSource source, MonitorHost host, Address place, Registrar registrar) {
            return new TargetControlFactory(source, Category.IDU5, getToolbar(), host, place, registrar);
        }

        public CallFactory createPanelWithExtra(EventSource source, MonitorHost host, Address place, RingNode module,
                Registrar registrar) {
            return new ModuleFactory(source, host, place, module, registrar);
        }

        public ValueFormatter getToolbar() {
            return new ModuleLabels();
        }
    }

    /** A module's part table (PanelFactory) and its ports (TRIBUTARY_PORT). */
    private static final class ModuleFactory extends PanelFactory {
        ModuleFactory(EventSource source, MonitorHost host, Address place, RingNode module, Registrar registrar) {
            super(source, Category.IDU5, host, place, module, registrar);
        }

        /**
         * A RAC's link panel gets the fixed Link. Other keys but TRIBUTARY_PORT go to createPanel,
         * and TRIBUTARY_PORT gets the Ports of the module's type, or null for any type not listed
         * here.
         */
        public Describable2 start(ConfigKeys key, ModuleContext context) {
            ComponentType type = sink.getRange();
            if (key == ConfigKeys.LINK_PANEL && type == ComponentType.RAC) return new LinkPanel2(new Link(context), context);
            if (key != ConfigKeys.TRIBUTARY_PORT) return createPanel(key, context);
            // 16 standard ports and 2 auxiliary channels, with the three protections a link can
            // use.
            if (type == ComponentType.RAC)
                return new Ports(context, "Link", CapacitySetting.e1, new ConnectionType[] {ConnectionType.STANDARD,
                    ConnectionType.AUXILIARY}, new int[] {16, 2}, new ProtectionType[] {ProtectionType.HOT_STANDBY,
                    ProtectionType.SPACE_DIVERSITY, ProtectionType.FREQUENCY_DIVERSITY});
            if (type == ComponentType.DAC)
                return new Ports(context, "Tributary", CapacitySetting.e1, new ConnectionType[] {ConnectionType.STANDARD},
                    new int[] {8}, new ProtectionType[] {ProtectionType.TRIBUTARY_PROTECTION, ProtectionType.TRIBUTARY_ALWAYS_ON});
            if (type == ComponentType.DAC_ES)
                return new Ports(context, "Ethernet", CapacitySetting.ds1, new ConnectionType[] {ConnectionType.STANDARD},
                    new int[] {4}, new ProtectionType[0]);
            if (type == ComponentType.AUX)
                return new Ports(context, "Auxiliary", CapacitySetting.auxiliary, new ConnectionType[] {ConnectionType.AUXILIARY},
                    new int[] {4}, new ProtectionType[0]);
            return null;
        }
    }

    /** The radio link of a RAC: 16xE1 and two auxiliary channels. */
    private static final class Link extends BaseModelController implements LinkModel {
        Link(ModuleContext context) {
            super(context);
        }

        /**
         * Always loaded, with a fixed 16xE1 capacity, two auxiliary ports and no modem profiles.
         */
        public boolean isLoaded() {
            return true;
        }

        public ModemCapacity getLinkInfo() {
            return ModemCapacity.E1_16;
        }

        public int getAuxPortCount() {
            return 2;
        }

        public ModemProfile[] getModemProfiles() {
            return new ModemProfile[0];
        }
    }

    /** The ports of a module, as its factory's TableSource gives them. */
    static final class Ports extends BaseModelController implements TableSource {
        private final String name;
        private final CapacitySetting type;
        private final ConnectionType[] types;
        private final int[] counts;
        private final ProtectionType[] protections;

        Ports(ModuleContext context, String name, CapacitySetting type, ConnectionType[] types, int[] counts,
                ProtectionType[] protections) {
            super(context);
            this.name = name;
            this.type = type;
            this.types = types;
            this.counts = counts;
            this.protections = protections;
        }

        public String getTitle() {
            // Uses only the first count, so the RAC's title starts "16x" and leaves out its two
            // auxiliary channels.
            return counts[0] + "x" + type.name + " " + name;
        }

        public CapacitySetting getDescriptor() {
            return type;
        }

        public ConnectionType[] getState() {
            return types;
        }

        public int indexOfField(ConnectionType field) {
            // Returns a port count, not an index: the count of the field's base type, e.g. 2 for
            // AUXILIARY on a RAC, or 0 when that type is not listed.
            for (int i = 0; i < types.length; i++) if (types[i] == field.getBaseType()) return counts[i];
            return 0;
        }

        public String getFieldValue(ConnectionType field, int row) {
            // Every port is named by its row, e.g. row 5 gives "Port 5".
            return "Port " + row;
        }

        public ProtectionType[] getEntries() {
            return protections;
        }

        /**
         * A new empty set on each call.
         */
        public Set getItems() {
            return new HashSet();
        }
    }
}
