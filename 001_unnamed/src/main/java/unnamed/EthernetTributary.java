/*
 * Table source for an Ethernet tributary with two slot groups taken from a SlotContainer, whose
 * port counts are getSlotType(0) and getSlotType(1). Only the STANDARD connection type is
 * supported, and its row count is the sum of both counts. Row names number the first group's ports
 * "C1 Port n" and the rest "C2 Port n", starting again at 1. While the tributary is not
 * selectable, the title, descriptor and rows fall back to unknown values.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class EthernetTributary extends BaseModelController implements TableSource {
    private final SlotContainer config;

    public EthernetTributary(ModuleContext context, SlotContainer config) {
        super(context);

        Preconditions.checkNotNull(config);

        this.config = config;
        addLink(this.config);
        addLink(this.config);
    }

    public final String getTitle() {
        // For example, slot counts 2 and 4 with descriptor D give "2xD,4xD Ethernet Tributary".
        StringBuffer ebuf = new StringBuffer();
        if (!this.isSelectable()) {
            ebuf.append("Unknown");
        } else {
            ebuf.append(config.getSlotType(0));
            ebuf.append("x");
            ebuf.append(this.getDescriptor());
            ebuf.append(",");
            ebuf.append(config.getSlotType(1));
            ebuf.append("x");
            ebuf.append(this.getDescriptor());
        }
        ebuf.append(" Ethernet Tributary");
        return ebuf.toString();
    }

    public final CapacitySetting getDescriptor() {
        if (!this.isSelectable()) {
            return CapacitySetting.unknown;
        }
        return config.getMainSlot();
    }

    public final ConnectionType[] getState() {
        return new ConnectionType[] { ConnectionType.STANDARD };
    }

    private static boolean isSupportedType(ConnectionType type) {
        Preconditions.checkNotNull(type);

        if (type == ConnectionType.STANDARD) {
            return true;
        }
        return false;
    }

    public final int indexOfField(ConnectionType type) {
        Preconditions.checkNotNull(type);

		// An unsupported type or an unconfigured tributary yields 0.
        if ((!this.isSelectable()) || type != ConnectionType.STANDARD) {
            return 0;
        }
        return config.getSlotType(0) + config.getSlotType(1);
    }

    public final String getFieldValue(ConnectionType type, int row) {
        Preconditions.checkNotNull(type);
        // checkType throws IllegalArgumentException for any type other than STANDARD, before the
        // selectable check runs.
        checkType(type);
        // Rows are 1-based: row 0, negative rows and rows past the total all name an unknown port.
        if ((!this.isSelectable()) ||
            (row <= 0) ||
            (row > this.getTotalPorts())) {
            return new StringBuffer().append("Unknown Port ").append(row).toString();
        }

        if (row <= config.getSlotType(0)) {
            return new StringBuffer().append("C1 Port ").append(row).toString();
        }
        // With slot counts 2 and 4, row 5 lies past the first group and gives "C2 Port 3".
        return new StringBuffer().append("C2 Port ").
            append(row - config.getSlotType(0)).toString();
    }
    private int getTotalPorts() {
        return config.getSlotType(0) + config.getSlotType(1);
    }
    public final ProtectionType[] getEntries() {
        return new ProtectionType[0    ];
    }

    public final Set getItems() {
        return new HashSet();
    }

    /**
     * Every property event is passed on as a change notification.
     */
    public final void onEvent(PropertyEvent event) {
        this.notifyChanged();
    }

    private void checkType(ConnectionType type) {
        if (!isSupportedType(type)) {
            throw new IllegalArgumentException();
        }
    }
}
