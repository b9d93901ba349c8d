/*
 * Reads a terminal's identity in two request-and-response rounds and records it on the ModeSource
 * passed in. buildRequest asks for the product name, and handleInput marks the terminal
 * unsupported when that name is ncc or idu 300, ignoring case. buildResetRequest asks for terminal
 * type, protection availability and module type; handleOutput applies them in that order and calls
 * finish. handleOutput relies on the name and flag set by handleInput; without that call, the type
 * name stays null and the category is built with UNKNOWN.
 */
package unnamed;

public final class TerminalModuleSetup
        extends TerminalModule {
    private final ModeSource terminal2;
    private boolean supported;
    private String terminalType;

    public TerminalModuleSetup(String name, MonitorHost connector, Address context, ModeSource mode) {
        super(name, connector, context);
        Preconditions.checkNotNull(mode);

        this.terminal2 = mode;
    }

    public final void buildRequest(Transaction request) {
        this.setMode(0);
        request.addEntry(new DisplayString(this.openReader(), AlarmKind.PRODUCT_NAME, 1));
    }

    public final void handleInput(Object[] args) {
        DisplayString display = (DisplayString) args[0];

        this.terminalType = display.text;
        this.supported = !this.terminalType.equalsIgnoreCase("ncc") && !(display.text.equalsIgnoreCase("idu 300"));
    }

    public final void buildResetRequest(Transaction request) {
        this.setMode(0);
        request.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.TERMINAL_TYPE, 0));
        request.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.PROTECTION_AVAILABILITY, 0));
        request.addEntry(new IntegerDataItem(this.openReader(), AlarmKind.MODULE_TYPE, 0));
    }

    public final void handleOutput(Object[] args) {
        // args follow the order of entries in buildResetRequest: terminal type, protection
        // availability, module type.
        this.applyTerminalType((IntegerDataItem) args[0]);
        this.applyStatus((IntegerDataItem) args[1]);
        this.applyModuleType((IntegerDataItem) args[2]);

        this.finish();
    }

    private void applyModuleType(IntegerDataItem record) {
        PlugInType module;

        try {
            module = PlugInType.fromCode(record.value);
        } catch (Exception e) {
            System.out.println("Terminal Module Type can't be determined (" + record.value + ")");
            module = PlugInType.UNKNOWN;
        }

        this.terminal2.setModuleType(module);
    }

    private void applyTerminalType(IntegerDataItem record) {
        // Example: a product name of IDU 300 makes supported false, so the category is looked up
        // with PlugInType.UNKNOWN and the reported type value.
        Category category = Category.forType((!this.supported) ? PlugInType.UNKNOWN : PlugInType.STANDARD, record.value);
        this.terminal2.setCategory(category);
        this.terminal2.setTypeName(this.terminalType);
        new StringBuffer().append("Terminal Type = ").append(category.description).toString();
    }

    private void applyStatus(IntegerDataItem record) {
        ProtectionAvailability available;
        try {
            available = ProtectionAvailability.fromCode(record.value);
        } catch (Exception e) {
            available = ProtectionAvailability.notAvailable;
        }
        this.terminal2.setAvailable(available == ProtectionAvailability.available);
    }
}
